// Stand-in for the insurer's generated schema type ERREUR (consultation answer).
package ir.ar_conseprescr.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class ERREURSEARCONSEPRESCR {
    private String code;
    private String libelle;
}
