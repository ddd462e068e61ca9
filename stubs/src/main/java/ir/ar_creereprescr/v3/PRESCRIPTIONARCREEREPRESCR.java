// Stand-in for the insurer's generated schema type PRESCRIPTION (creation answer: the acknowledged prescription).
package ir.ar_creereprescr.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import javax.xml.datatype.XMLGregorianCalendar;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class PRESCRIPTIONARCREEREPRESCR {
    private String numero;
    private XMLGregorianCalendar date;
}
