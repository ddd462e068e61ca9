// Stand-in for the insurer's generated schema types: fields common to the biology, physiotherapy and paramedical line kinds.
package ir.e_prescr.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public abstract class LIGACTESECREEREPRESCR extends LIGSECREEREPRESCR {
    private String detail;
    private Boolean estHN;

    public Boolean isEstHN() {
        return estHN;
    }
}
