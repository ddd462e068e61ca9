// Stand-in for the insurer's generated schema type INFOEXECUTION (consultation answer).
package ir.e_prescr_inf_exec.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class INFOEXECUTIONSEARCONSEPRESCRINFEXEC {
    private List<EXECUTIONSEARCONSEPRESCRINFEXEC> EXECUTION;

    public List<EXECUTIONSEARCONSEPRESCRINFEXEC> getEXECUTION() {
        if (EXECUTION == null) {
            EXECUTION = new ArrayList<>();
        }
        return EXECUTION;
    }
}
