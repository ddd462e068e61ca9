// Stand-in for the insurer's generated schema type ARRECHORDONUM (search answer: one prescription found).
package ir.ar_rechordonum;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import javax.xml.datatype.XMLGregorianCalendar;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class ARRECHORDONUMSEARRECHORDONUM {
    private String numero;
    private XMLGregorianCalendar date;
    private String type;
    private String sousType;
}
