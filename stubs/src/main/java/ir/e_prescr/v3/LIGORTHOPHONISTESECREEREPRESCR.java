// Stand-in for the insurer's generated schema type LIGORTHOPHONISTE (speech therapy line).
package ir.e_prescr.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class LIGORTHOPHONISTESECREEREPRESCR extends LIGAUXILIAIRESECREEREPRESCR {
}
