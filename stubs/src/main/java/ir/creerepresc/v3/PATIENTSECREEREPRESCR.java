// Stand-in for the insurer's generated schema type PATIENT (creation request).
package ir.creerepresc.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import java.math.BigDecimal;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class PATIENTSECREEREPRESCR {
    private String prenom;
    private String dateNai;
    private BigDecimal poids;
    private BigDecimal taille;
}
