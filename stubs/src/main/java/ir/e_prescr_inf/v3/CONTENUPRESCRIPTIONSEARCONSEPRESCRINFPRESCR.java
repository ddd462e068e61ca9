// Stand-in for the insurer's generated schema type CONTENUPRESCRIPTION (consultation answer: the lines of each kind).
package ir.e_prescr_inf.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class CONTENUPRESCRIPTIONSEARCONSEPRESCRINFPRESCR {
    private List<LIGMEDICAMENTEUXSEARCONSEPRESCRINFPRESCR> LIGMEDICAMENTEUX;
    private List<LIGDISPOSITIFMEDICALSEARCONSEPRESCRINFPRESCR> LIGDISPOSITIFMEDICAL;
    private List<LIGBIOSEARCONSEPRESCRINFPRESCR> LIGBIO;
    private List<LIGKINESEARCONSEPRESCRINFPRESCR> LIGKINE;
    private List<LIGPEDICURESEARCONSEPRESCRINFPRESCR> LIGPEDICURE;
    private List<LIGINFIRMIERSEARCONSEPRESCRINFPRESCR> LIGINFIRMIER;
    private List<LIGORTHOPHONISTESEARCONSEPRESCRINFPRESCR> LIGORTHOPHONISTE;
    private List<LIGORTHOPTISTESEARCONSEPRESCRINFPRESCR> LIGORTHOPTISTE;

    public List<LIGMEDICAMENTEUXSEARCONSEPRESCRINFPRESCR> getLIGMEDICAMENTEUX() {
        if (LIGMEDICAMENTEUX == null) {
            LIGMEDICAMENTEUX = new ArrayList<>();
        }
        return LIGMEDICAMENTEUX;
    }

    public List<LIGDISPOSITIFMEDICALSEARCONSEPRESCRINFPRESCR> getLIGDISPOSITIFMEDICAL() {
        if (LIGDISPOSITIFMEDICAL == null) {
            LIGDISPOSITIFMEDICAL = new ArrayList<>();
        }
        return LIGDISPOSITIFMEDICAL;
    }

    public List<LIGBIOSEARCONSEPRESCRINFPRESCR> getLIGBIO() {
        if (LIGBIO == null) {
            LIGBIO = new ArrayList<>();
        }
        return LIGBIO;
    }

    public List<LIGKINESEARCONSEPRESCRINFPRESCR> getLIGKINE() {
        if (LIGKINE == null) {
            LIGKINE = new ArrayList<>();
        }
        return LIGKINE;
    }

    public List<LIGPEDICURESEARCONSEPRESCRINFPRESCR> getLIGPEDICURE() {
        if (LIGPEDICURE == null) {
            LIGPEDICURE = new ArrayList<>();
        }
        return LIGPEDICURE;
    }

    public List<LIGINFIRMIERSEARCONSEPRESCRINFPRESCR> getLIGINFIRMIER() {
        if (LIGINFIRMIER == null) {
            LIGINFIRMIER = new ArrayList<>();
        }
        return LIGINFIRMIER;
    }

    public List<LIGORTHOPHONISTESEARCONSEPRESCRINFPRESCR> getLIGORTHOPHONISTE() {
        if (LIGORTHOPHONISTE == null) {
            LIGORTHOPHONISTE = new ArrayList<>();
        }
        return LIGORTHOPHONISTE;
    }

    public List<LIGORTHOPTISTESEARCONSEPRESCRINFPRESCR> getLIGORTHOPTISTE() {
        if (LIGORTHOPTISTE == null) {
            LIGORTHOPTISTE = new ArrayList<>();
        }
        return LIGORTHOPTISTE;
    }
}
