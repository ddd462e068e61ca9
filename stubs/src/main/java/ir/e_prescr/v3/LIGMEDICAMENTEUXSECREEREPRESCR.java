// Stand-in for the insurer's generated schema type LIGMEDICAMENTEUX (medication line).
package ir.e_prescr.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.math.BigInteger;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class LIGMEDICAMENTEUXSECREEREPRESCR extends LIGSECREEREPRESCR {
    private Integer typeEltPrescrit;
    private String CIP;
    private String idMVN;
    private String medicabase;
    private String specialite;
    private String molecules;
    private String posologie;
    private BigInteger nbConditionnement;
    private BigInteger duree;
    private BigInteger nbRenouv;
    private String motifNonSub;
    private String commentairePM;
    private Boolean estHorsAMM;
    private Boolean trtAntiBio;
    private Boolean RTU;
    private Boolean estNonSub;
    private Boolean CPC;

    public Boolean isEstHorsAMM() {
        return estHorsAMM;
    }

    public Boolean isTrtAntiBio() {
        return trtAntiBio;
    }

    public Boolean isRTU() {
        return RTU;
    }

    public Boolean isEstNonSub() {
        return estNonSub;
    }

    public Boolean isCPC() {
        return CPC;
    }
}
