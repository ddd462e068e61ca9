// Stand-in for the insurer's generated schema type SEARCONSEPRESCR (consultation answer).
package ir.ar_conseprescr.v3;

import ir.e_prescr_inf.v3.INFOPRESCRIPTIONSEARCONSEPRESCRINFPRESCR;
import ir.e_prescr_inf_exec.v3.INFOEXECUTIONSEARCONSEPRESCRINFEXEC;
import ir.e_prescr_inf_modif.v3.INFOMODIFICATIONSEARCONSEPRESCRINFMODIF;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "SEARCONSEPRESCR", namespace = "urn:ir:ar_conseprescr:v3")
public class SEARCONSEPRESCRSEARCONSEPRESCR {
    private INFOPRESCRIPTIONSEARCONSEPRESCRINFPRESCR INFOPRESCRIPTION;
    private List<ERREURSEARCONSEPRESCR> ERREUR;
    private List<INFOMODIFICATIONSEARCONSEPRESCRINFMODIF> INFOMODIFICATION;
    private List<INFOEXECUTIONSEARCONSEPRESCRINFEXEC> INFOEXECUTION;

    public List<ERREURSEARCONSEPRESCR> getERREUR() {
        if (ERREUR == null) {
            ERREUR = new ArrayList<>();
        }
        return ERREUR;
    }

    public List<INFOMODIFICATIONSEARCONSEPRESCRINFMODIF> getINFOMODIFICATION() {
        if (INFOMODIFICATION == null) {
            INFOMODIFICATION = new ArrayList<>();
        }
        return INFOMODIFICATION;
    }

    public List<INFOEXECUTIONSEARCONSEPRESCRINFEXEC> getINFOEXECUTION() {
        if (INFOEXECUTION == null) {
            INFOEXECUTION = new ArrayList<>();
        }
        return INFOEXECUTION;
    }
}
