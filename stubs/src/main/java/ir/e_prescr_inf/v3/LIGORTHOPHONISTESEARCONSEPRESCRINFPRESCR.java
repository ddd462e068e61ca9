// Stand-in for the insurer's generated schema type LIGORTHOPHONISTE (consultation answer, speech therapy line).
package ir.e_prescr_inf.v3;

import ir.e_prescr.v3.LIGORTHOPHONISTESECREEREPRESCR;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class LIGORTHOPHONISTESEARCONSEPRESCRINFPRESCR extends LIGORTHOPHONISTESECREEREPRESCR {
}
