// Stand-in for the insurer's generated schema types: prescription data shared by the creation and consultation messages.
package ir.e_prescr.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.math.BigInteger;

import javax.xml.datatype.XMLGregorianCalendar;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class PRESCRIPTIONEPRESCR {
    private String numero;
    private XMLGregorianCalendar date;
    private XMLGregorianCalendar dateExecutionPlusTard;
    private XMLGregorianCalendar dateHeureSouhaiteeActe;
    private String type;
    private String sousType;
    private BigInteger nbLignes;
    private String nbRenouv;
    private String conseil;
    private Boolean consentement;
    private Boolean domicile;
    private Boolean urgence;
    private Boolean militaire;
    private Boolean estRenouvelable;
    private Boolean estDimFerie;
    private Boolean estNuit;
    private Boolean femmeEnceinte;

    public Boolean isConsentement() {
        return consentement;
    }

    public Boolean isDomicile() {
        return domicile;
    }

    public Boolean isUrgence() {
        return urgence;
    }

    public Boolean isMilitaire() {
        return militaire;
    }

    public Boolean isEstRenouvelable() {
        return estRenouvelable;
    }

    public Boolean isEstDimFerie() {
        return estDimFerie;
    }

    public Boolean isEstNuit() {
        return estNuit;
    }

    public Boolean isFemmeEnceinte() {
        return femmeEnceinte;
    }
}
