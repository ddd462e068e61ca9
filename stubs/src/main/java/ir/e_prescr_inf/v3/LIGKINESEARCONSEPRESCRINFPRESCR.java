// Stand-in for the insurer's generated schema type LIGKINE (consultation answer, physiotherapy line).
package ir.e_prescr_inf.v3;

import ir.e_prescr.v3.LIGKINESECREEREPRESCR;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class LIGKINESEARCONSEPRESCRINFPRESCR extends LIGKINESECREEREPRESCR {
}
