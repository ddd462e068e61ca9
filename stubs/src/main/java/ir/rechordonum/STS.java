// Stand-in for the insurer's generated schema type STS (search request: the prescriber's structure).
package ir.rechordonum;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class STS {
    private IdentiteStringPRESCRIPTEURSERECHORDONUM identifiant;
}
