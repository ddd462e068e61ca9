// Stand-in for the insurer's generated schema type LIGKINE (consultation answer, physiotherapy line of an execution).
package ir.e_prescr_inf_exec.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class LIGKINESEARCONSEPRESCRINFEXEC {
    private String commentaireAM;
}
