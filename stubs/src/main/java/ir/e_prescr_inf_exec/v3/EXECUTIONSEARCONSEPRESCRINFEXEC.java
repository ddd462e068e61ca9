// Stand-in for the insurer's generated schema type EXECUTION (consultation answer).
package ir.e_prescr_inf_exec.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class EXECUTIONSEARCONSEPRESCRINFEXEC {
    private List<LIGEXECUTION> LIGEXECUTION;

    public List<LIGEXECUTION> getLIGEXECUTION() {
        if (LIGEXECUTION == null) {
            LIGEXECUTION = new ArrayList<>();
        }
        return LIGEXECUTION;
    }
}
