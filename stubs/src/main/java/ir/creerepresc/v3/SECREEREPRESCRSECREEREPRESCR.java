// Stand-in for the insurer's generated schema type SECREEREPRESCR (creation request).
package ir.creerepresc.v3;

import com.raltafen.clm.eprescription.v3.adapter.EXECUTANTSECREEREPRESCRAdapter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * The PRESCRIPTION list gets a Lombok setter in this stub, unlike a JAXB-generated class, where
 * the list is reached only through getPRESCRIPTION.
 */
@Data
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "SECREEREPRESCR", namespace = "urn:ir:creerepresc:v3")
public class SECREEREPRESCRSECREEREPRESCR {
    private String versionNorme;
    @XmlJavaTypeAdapter(EXECUTANTSECREEREPRESCRAdapter.class)
    private EXECUTANTSECREEREPRESCR EXECUTANT;
    private PATIENTSECREEREPRESCR PATIENT;
    private PRESCRIPTEURSECREEREPRESCR PRESCRIPTEUR;
    private List<PRESCRIPTIONSECREEREPRESCR> PRESCRIPTION;

    public List<PRESCRIPTIONSECREEREPRESCR> getPRESCRIPTION() {
        if (PRESCRIPTION == null) {
            PRESCRIPTION = new ArrayList<>();
        }
        return PRESCRIPTION;
    }
}
