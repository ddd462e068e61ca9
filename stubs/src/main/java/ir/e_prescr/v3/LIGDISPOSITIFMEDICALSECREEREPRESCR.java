// Stand-in for the insurer's generated schema type LIGDISPOSITIFMEDICAL (medical device line).
package ir.e_prescr.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.math.BigInteger;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class LIGDISPOSITIFMEDICALSECREEREPRESCR extends LIGSECREEREPRESCR {
    private String codeLPP;
    private String codeACL;
    private String codeREF13;
    private String libelleLPPLibre;
    private String libelleMarque;
    private BigInteger nbConditionnement;
    private BigInteger dureeLocationLPP;
    private BigInteger nbRenouv;
}
