// Stand-in for the insurer's generated schema type ERREUR (creation answer).
package ir.ar_creereprescr.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class ERREURARCREEREPRESCR {
    private String code;
    private String libelle;
}
