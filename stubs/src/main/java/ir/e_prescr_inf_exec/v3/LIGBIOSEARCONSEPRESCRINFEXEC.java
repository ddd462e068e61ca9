// Stand-in for the insurer's generated schema type LIGBIO (consultation answer, biology line of an execution).
package ir.e_prescr_inf_exec.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class LIGBIOSEARCONSEPRESCRINFEXEC {
    private String commentaireAM;
}
