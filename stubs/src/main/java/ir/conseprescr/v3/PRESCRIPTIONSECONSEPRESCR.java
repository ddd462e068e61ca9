// Stand-in for the insurer's generated schema type PRESCRIPTION (consultation request).
package ir.conseprescr.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class PRESCRIPTIONSECONSEPRESCR {
    private String numero;
}
