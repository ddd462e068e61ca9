// Stand-in for the insurer's generated schema type LIGORTHOPTISTE (consultation answer, orthoptics line).
package ir.e_prescr_inf.v3;

import ir.e_prescr.v3.LIGORTHOPTISTESECREEREPRESCR;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class LIGORTHOPTISTESEARCONSEPRESCRINFPRESCR extends LIGORTHOPTISTESECREEREPRESCR {
}
