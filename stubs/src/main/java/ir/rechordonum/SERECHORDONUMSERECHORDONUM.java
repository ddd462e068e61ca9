// Stand-in for the insurer's generated schema type SERECHORDONUM (search request).
package ir.rechordonum;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import javax.xml.datatype.XMLGregorianCalendar;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "SERECHORDONUM", namespace = "urn:ir:rechordonum")
public class SERECHORDONUMSERECHORDONUM {
    private String versionNorme;
    private String typePrescription;
    private String sousType;
    private String numNIR;
    private String numNIROD;
    private String dateNai;
    private String matriculeINS;
    private String dateNaiINS;
    private String rang;
    private XMLGregorianCalendar datePrescriptionDebut;
    private XMLGregorianCalendar datePrescriptionFin;
    private XMLGregorianCalendar dateExecutionDebut;
    private XMLGregorianCalendar dateExecutionFin;
    private XMLGregorianCalendar dateModificationDebut;
    private XMLGregorianCalendar dateModificationFin;
    private XMLGregorianCalendar horodatage;
    private PRESCRIPTEURSERECHORDONUM PRESCRIPTEUR;
}
