// Stand-in for the insurer's generated schema type LIGPEDICURE (consultation answer, chiropody line).
package ir.e_prescr_inf.v3;

import ir.e_prescr.v3.LIGPEDICURESECREEREPRESCR;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class LIGPEDICURESEARCONSEPRESCRINFPRESCR extends LIGPEDICURESECREEREPRESCR {
}
