// Stand-in for the insurer's generated schema type SECONSEPRESCR (consultation request).
package ir.conseprescr.v3;

import com.raltafen.clm.eprescription.v3.adapter.PRESCRIPTIONSECONSEPRESCRAdapter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "SECONSEPRESCR", namespace = "urn:ir:conseprescr:v3")
public class SECONSEPRESCRSECONSEPRESCR {
    private String versionNorme;
    @XmlJavaTypeAdapter(PRESCRIPTIONSECONSEPRESCRAdapter.class)
    private PRESCRIPTIONSECONSEPRESCR PRESCRIPTION;
    private ACTEURDESANTESECONSEPRESCR ACTEURDESANTE;
}
