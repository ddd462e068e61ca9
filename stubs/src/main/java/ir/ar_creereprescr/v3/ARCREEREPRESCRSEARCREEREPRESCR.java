// Stand-in for the insurer's generated schema type ARCREEREPRESCR (acknowledgement of one created prescription).
package ir.ar_creereprescr.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class ARCREEREPRESCRSEARCREEREPRESCR {
    private String empreinteAR;
    private PRESCRIPTIONARCREEREPRESCR PRESCRIPTION;
    private List<ERREURARCREEREPRESCR> ERREUR;

    public List<ERREURARCREEREPRESCR> getERREUR() {
        if (ERREUR == null) {
            ERREUR = new ArrayList<>();
        }
        return ERREUR;
    }
}
