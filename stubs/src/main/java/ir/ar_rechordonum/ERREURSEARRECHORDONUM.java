// Stand-in for the insurer's generated schema type ERREUR (search answer).
package ir.ar_rechordonum;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class ERREURSEARRECHORDONUM {
    private String code;
    private String libelle;
}
