// Stand-in for the insurer's generated schema type EXECUTANT (creation request).
package ir.creerepresc.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class EXECUTANTSECREEREPRESCR {
    private String nom;
}
