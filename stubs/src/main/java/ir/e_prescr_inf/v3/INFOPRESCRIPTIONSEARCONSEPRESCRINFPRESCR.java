// Stand-in for the insurer's generated schema type INFOPRESCRIPTION (consultation answer).
package ir.e_prescr_inf.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class INFOPRESCRIPTIONSEARCONSEPRESCRINFPRESCR {
    private PRESCRIPTIONSEARCONSEPRESCRINFPRESCR PRESCRIPTION;
}
