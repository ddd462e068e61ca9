// Stand-in for the insurer's ePrescription reception web service interface (create and consult, v3).
package fr.cnamts.webservice.v3;

import fr.cnamts.webservice.ContexteLPS;
import fr.cnamts.webservice.EnteteRequete;
import fr.cnamts.webservice.EnteteSecurite;

import ir.ar_conseprescr.v3.SEARCONSEPRESCRSEARCONSEPRESCR;
import ir.ar_creereprescr.v3.SEARCREEREPRESCRSEARCREEREPRESCR;
import ir.conseprescr.v3.SECONSEPRESCRSECONSEPRESCR;
import ir.creerepresc.v3.SECREEREPRESCRSECREEREPRESCR;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@WebService(name = "ServiceAccueilEPrescriptionPortType", targetNamespace = "urn:fr:cnamts:webservice:v3")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface ServiceAccueilEPrescriptionPortType {

    @WebMethod
    @WebResult(name = "SEARCREEREPRESCR", targetNamespace = "urn:ir:ar_creereprescr:v3", partName = "reponse")
    SEARCREEREPRESCRSEARCREEREPRESCR creerEPrescription(
            @WebParam(name = "SECREEREPRESCR", targetNamespace = "urn:ir:creerepresc:v3", partName = "requete")
            SECREEREPRESCRSECREEREPRESCR requete,
            @WebParam(name = "EnteteRequete", targetNamespace = "urn:fr:cnamts:webservice", header = true, partName = "enteteRequete")
            EnteteRequete enteteRequete,
            @WebParam(name = "ContexteLPS", targetNamespace = "urn:fr:cnamts:webservice", header = true, partName = "contexteLPS")
            ContexteLPS contexteLPS,
            @WebParam(name = "EnteteSecurite", targetNamespace = "urn:fr:cnamts:webservice", header = true, partName = "enteteSecurite")
            EnteteSecurite enteteSecurite);

    @WebMethod
    @WebResult(name = "SEARCONSEPRESCR", targetNamespace = "urn:ir:ar_conseprescr:v3", partName = "reponse")
    SEARCONSEPRESCRSEARCONSEPRESCR consulterEPrescription(
            @WebParam(name = "SECONSEPRESCR", targetNamespace = "urn:ir:conseprescr:v3", partName = "requete")
            SECONSEPRESCRSECONSEPRESCR requete,
            @WebParam(name = "EnteteRequete", targetNamespace = "urn:fr:cnamts:webservice", header = true, partName = "enteteRequete")
            EnteteRequete enteteRequete,
            @WebParam(name = "ContexteLPS", targetNamespace = "urn:fr:cnamts:webservice", header = true, partName = "contexteLPS")
            ContexteLPS contexteLPS,
            @WebParam(name = "EnteteSecurite", targetNamespace = "urn:fr:cnamts:webservice", header = true, partName = "enteteSecurite")
            EnteteSecurite enteteSecurite);
}
