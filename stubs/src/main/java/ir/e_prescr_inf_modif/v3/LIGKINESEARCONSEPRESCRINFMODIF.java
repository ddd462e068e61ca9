// Stand-in for the insurer's generated schema type LIGKINE (consultation answer, physiotherapy line of a modification).
package ir.e_prescr_inf_modif.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class LIGKINESEARCONSEPRESCRINFMODIF {
    private String commentaireAM;
}
