// Stand-in for the insurer's generated schema type INFOMODIFICATION (consultation answer).
package ir.e_prescr_inf_modif.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class INFOMODIFICATIONSEARCONSEPRESCRINFMODIF {
    private List<MODIFICATIONSEARCONSEPRESCRINFMODIF> MODIFICATION;

    public List<MODIFICATIONSEARCONSEPRESCRINFMODIF> getMODIFICATION() {
        if (MODIFICATION == null) {
            MODIFICATION = new ArrayList<>();
        }
        return MODIFICATION;
    }
}
