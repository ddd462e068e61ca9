// Stand-in for the insurer's ContexteLPS v2 SOAP header type (the calling software's identity).
package fr.cnamts.webservice;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
public class ContexteLPS {
    private String nom;
    private String versionCommerciale;
    private String identifiantFacturation;
    private String instance;
}
