// Stand-in for the insurer's generated schema type LIGPEDICURE (consultation answer, chiropody line of an execution).
package ir.e_prescr_inf_exec.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class LIGPEDICURESEARCONSEPRESCRINFEXEC {
    private String commentaireAM;
}
