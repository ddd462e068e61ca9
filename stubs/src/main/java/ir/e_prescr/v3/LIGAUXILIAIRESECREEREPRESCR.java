// Stand-in for the insurer's generated schema types: fields common to the nursing, chiropody, speech therapy and orthoptics line kinds.
package ir.e_prescr.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class LIGAUXILIAIRESECREEREPRESCR extends LIGACTESECREEREPRESCR {
    private String nbRenouv;
}
