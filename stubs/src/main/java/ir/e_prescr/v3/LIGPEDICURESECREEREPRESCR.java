// Stand-in for the insurer's generated schema type LIGPEDICURE (chiropody line).
package ir.e_prescr.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class LIGPEDICURESECREEREPRESCR extends LIGAUXILIAIRESECREEREPRESCR {
}
