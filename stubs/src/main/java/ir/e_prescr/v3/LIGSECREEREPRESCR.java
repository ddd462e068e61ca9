// Stand-in for the insurer's generated schema types: fields common to every prescription line kind.
package ir.e_prescr.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.math.BigInteger;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class LIGSECREEREPRESCR {
    private BigInteger numLigne;
    private String conseil;
    private Boolean estEnRapportALD;
    private Boolean estEnRapportAccident;
    private Boolean estEnRapportPrev;
    private Boolean estNonRemb;
    private Boolean urgence;
    private Boolean estRenouv;

    public Boolean isEstEnRapportALD() {
        return estEnRapportALD;
    }

    public Boolean isEstEnRapportAccident() {
        return estEnRapportAccident;
    }

    public Boolean isEstEnRapportPrev() {
        return estEnRapportPrev;
    }

    public Boolean isEstNonRemb() {
        return estNonRemb;
    }

    public Boolean isUrgence() {
        return urgence;
    }

    public Boolean isEstRenouv() {
        return estRenouv;
    }
}
