// Stand-in for the insurer's generated schema type PRESCRIPTEUR (search request).
package ir.rechordonum;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class PRESCRIPTEURSERECHORDONUM {
    private String identifiantRPPS;
    private String specialite;
    private String role;
    private IdentiteStringPRESCRIPTEURSERECHORDONUM identifiant;
    private STS STS;
}
