// Stand-in for the insurer's generated schema type LIGEXECUTION (consultation answer: one line of an execution, of one kind).
package ir.e_prescr_inf_exec.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class LIGEXECUTION {
    private LIGMEDICAMENTEUXSEARCONSEPRESCRINFEXEC LIGMEDICAMENTEUX;
    private LIGDISPOSITIFMEDICALSEARCONSEPRESCRINFEXEC LIGDISPOSITIFMEDICAL;
    private LIGBIOSEARCONSEPRESCRINFEXEC LIGBIO;
    private LIGKINESEARCONSEPRESCRINFEXEC LIGKINE;
    private LIGPEDICURESEARCONSEPRESCRINFEXEC LIGPEDICURE;
    private LIGINFIRMIERSEARCONSEPRESCRINFEXEC LIGINFIRMIER;
    private LIGORTHOPHONISTESEARCONSEPRESCRINFEXEC LIGORTHOPHONISTE;
    private LIGORTHOPTISTESEARCONSEPRESCRINFEXEC LIGORTHOPTISTE;
}
