// Stand-in for the insurer's generated schema type SEARCREEREPRESCR (creation answer).
package ir.ar_creereprescr.v3;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "SEARCREEREPRESCR", namespace = "urn:ir:ar_creereprescr:v3")
public class SEARCREEREPRESCRSEARCREEREPRESCR {
    private List<ARCREEREPRESCRSEARCREEREPRESCR> ARCREEREPRESCR;

    public List<ARCREEREPRESCRSEARCREEREPRESCR> getARCREEREPRESCR() {
        if (ARCREEREPRESCR == null) {
            ARCREEREPRESCR = new ArrayList<>();
        }
        return ARCREEREPRESCR;
    }
}
