// Stand-in for the insurer's generated schema type LIGBIO (biology line).
package ir.e_prescr.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.math.BigInteger;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class LIGBIOSECREEREPRESCR extends LIGACTESECREEREPRESCR {
    private BigInteger nbRenouv;
}
