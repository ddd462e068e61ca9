// Stand-in for the insurer's generated schema type SEARRECHORDONUM (search answer).
package ir.ar_rechordonum;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Both list properties get Lombok setters here, unlike JAXB-generated classes, which expose lists
 * through their getters alone.
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "SEARRECHORDONUM", namespace = "urn:ir:ar_rechordonum")
public class SEARRECHORDONUMSEARRECHORDONUM {
    private List<ERREURSEARRECHORDONUM> ERREUR;
    private List<ARRECHORDONUMSEARRECHORDONUM> ARRECHORDONUM;

    public List<ERREURSEARRECHORDONUM> getERREUR() {
        if (ERREUR == null) {
            ERREUR = new ArrayList<>();
        }
        return ERREUR;
    }

    public List<ARRECHORDONUMSEARRECHORDONUM> getARRECHORDONUM() {
        if (ARRECHORDONUM == null) {
            ARRECHORDONUM = new ArrayList<>();
        }
        return ARRECHORDONUM;
    }
}
