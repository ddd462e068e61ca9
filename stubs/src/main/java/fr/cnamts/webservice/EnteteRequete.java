// Stand-in for the insurer's first SOAP header type of the ePrescription services (the client sends none).
package fr.cnamts.webservice;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class EnteteRequete {
}
