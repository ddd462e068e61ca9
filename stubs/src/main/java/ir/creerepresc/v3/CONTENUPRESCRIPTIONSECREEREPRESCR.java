// Stand-in for the insurer's generated schema type CONTENUPRESCRIPTION (creation request: the lines of each kind).
package ir.creerepresc.v3;

import ir.e_prescr.v3.LIGBIOSECREEREPRESCR;
import ir.e_prescr.v3.LIGDISPOSITIFMEDICALSECREEREPRESCR;
import ir.e_prescr.v3.LIGINFIRMIERSECREEREPRESCR;
import ir.e_prescr.v3.LIGKINESECREEREPRESCR;
import ir.e_prescr.v3.LIGMEDICAMENTEUXSECREEREPRESCR;
import ir.e_prescr.v3.LIGORTHOPHONISTESECREEREPRESCR;
import ir.e_prescr.v3.LIGORTHOPTISTESECREEREPRESCR;
import ir.e_prescr.v3.LIGPEDICURESECREEREPRESCR;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class CONTENUPRESCRIPTIONSECREEREPRESCR {
    private List<LIGMEDICAMENTEUXSECREEREPRESCR> LIGMEDICAMENTEUX;
    private List<LIGDISPOSITIFMEDICALSECREEREPRESCR> LIGDISPOSITIFMEDICAL;
    private List<LIGBIOSECREEREPRESCR> LIGBIO;
    private List<LIGKINESECREEREPRESCR> LIGKINE;
    private List<LIGPEDICURESECREEREPRESCR> LIGPEDICURE;
    private List<LIGINFIRMIERSECREEREPRESCR> LIGINFIRMIER;
    private List<LIGORTHOPHONISTESECREEREPRESCR> LIGORTHOPHONISTE;
    private List<LIGORTHOPTISTESECREEREPRESCR> LIGORTHOPTISTE;

    public List<LIGMEDICAMENTEUXSECREEREPRESCR> getLIGMEDICAMENTEUX() {
        if (LIGMEDICAMENTEUX == null) {
            LIGMEDICAMENTEUX = new ArrayList<>();
        }
        return LIGMEDICAMENTEUX;
    }

    public List<LIGDISPOSITIFMEDICALSECREEREPRESCR> getLIGDISPOSITIFMEDICAL() {
        if (LIGDISPOSITIFMEDICAL == null) {
            LIGDISPOSITIFMEDICAL = new ArrayList<>();
        }
        return LIGDISPOSITIFMEDICAL;
    }

    public List<LIGBIOSECREEREPRESCR> getLIGBIO() {
        if (LIGBIO == null) {
            LIGBIO = new ArrayList<>();
        }
        return LIGBIO;
    }

    public List<LIGKINESECREEREPRESCR> getLIGKINE() {
        if (LIGKINE == null) {
            LIGKINE = new ArrayList<>();
        }
        return LIGKINE;
    }

    public List<LIGPEDICURESECREEREPRESCR> getLIGPEDICURE() {
        if (LIGPEDICURE == null) {
            LIGPEDICURE = new ArrayList<>();
        }
        return LIGPEDICURE;
    }

    public List<LIGINFIRMIERSECREEREPRESCR> getLIGINFIRMIER() {
        if (LIGINFIRMIER == null) {
            LIGINFIRMIER = new ArrayList<>();
        }
        return LIGINFIRMIER;
    }

    public List<LIGORTHOPHONISTESECREEREPRESCR> getLIGORTHOPHONISTE() {
        if (LIGORTHOPHONISTE == null) {
            LIGORTHOPHONISTE = new ArrayList<>();
        }
        return LIGORTHOPHONISTE;
    }

    public List<LIGORTHOPTISTESECREEREPRESCR> getLIGORTHOPTISTE() {
        if (LIGORTHOPTISTE == null) {
            LIGORTHOPTISTE = new ArrayList<>();
        }
        return LIGORTHOPTISTE;
    }
}
