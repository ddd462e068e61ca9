// Stand-in for the insurer's generated schema type PRESCRIPTION (creation request).
package ir.creerepresc.v3;

import ir.e_prescr.v3.PRESCRIPTIONEPRESCR;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class PRESCRIPTIONSECREEREPRESCR extends PRESCRIPTIONEPRESCR {
    private CONTENUPRESCRIPTIONSECREEREPRESCR CONTENUPRESCRIPTION;
}
