// Stand-in for the insurer's generated schema type ACTEURDESANTE (consultation request).
package ir.conseprescr.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * The identifiant list also gets a Lombok setter in this stub, which a JAXB-generated class would
 * not offer.
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class ACTEURDESANTESECONSEPRESCR {
    private String identifiantRPPS;
    private String specialite;
    private String role;
    private List<IdentiteStringSECONSEPRESCR> identifiant;

    public List<IdentiteStringSECONSEPRESCR> getIdentifiant() {
        if (identifiant == null) {
            identifiant = new ArrayList<>();
        }
        return identifiant;
    }
}
