// Stand-in for the insurer's generated schema type MODIFICATION (consultation answer).
package ir.e_prescr_inf_modif.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class MODIFICATIONSEARCONSEPRESCRINFMODIF {
    private List<LIGMODIFICATIONSEARCONSEPRESCRINFMODIF> LIGMODIFICATION;

    public List<LIGMODIFICATIONSEARCONSEPRESCRINFMODIF> getLIGMODIFICATION() {
        if (LIGMODIFICATION == null) {
            LIGMODIFICATION = new ArrayList<>();
        }
        return LIGMODIFICATION;
    }
}
