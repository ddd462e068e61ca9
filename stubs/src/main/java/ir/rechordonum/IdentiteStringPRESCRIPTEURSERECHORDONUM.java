// Stand-in for the insurer's generated schema type IdentiteString (search request: an identifier and its kind).
package ir.rechordonum;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlValue;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class IdentiteStringPRESCRIPTEURSERECHORDONUM {
    @XmlValue
    private String value;
    @XmlAttribute
    private String R;
}
