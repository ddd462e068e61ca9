// Stand-in for the insurer's generated schema type PRESCRIPTION (consultation answer).
package ir.e_prescr_inf.v3;

import ir.e_prescr.v3.PRESCRIPTIONEPRESCR;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class PRESCRIPTIONSEARCONSEPRESCRINFPRESCR extends PRESCRIPTIONEPRESCR {
    private CONTENUPRESCRIPTIONSEARCONSEPRESCRINFPRESCR CONTENUPRESCRIPTION;
}
