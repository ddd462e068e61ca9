// Stand-in for the insurer's digital prescription search web service interface.
package fr.cnamts.webservice;

import ir.ar_rechordonum.SEARRECHORDONUMSEARRECHORDONUM;
import ir.rechordonum.SERECHORDONUMSERECHORDONUM;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;

@WebService(name = "ServiceRechercherOrdonnanceNumeriquePortType", targetNamespace = "urn:fr:cnamts:webservice")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface ServiceRechercherOrdonnanceNumeriquePortType {

    @WebMethod
    @WebResult(name = "SEARRECHORDONUM", targetNamespace = "urn:ir:ar_rechordonum", partName = "reponse")
    SEARRECHORDONUMSEARRECHORDONUM rechercherOrdonnanceNumerique(
            @WebParam(name = "SERECHORDONUM", targetNamespace = "urn:ir:rechordonum", partName = "requete")
            SERECHORDONUMSERECHORDONUM requete,
            @WebParam(name = "EnteteRequete", targetNamespace = "urn:fr:cnamts:webservice", header = true, partName = "enteteRequete")
            EnteteRequete enteteRequete,
            @WebParam(name = "ContexteLPS", targetNamespace = "urn:fr:cnamts:webservice", header = true, partName = "contexteLPS")
            ContexteLPS contexteLPS,
            @WebParam(name = "EnteteSecurite", targetNamespace = "urn:fr:cnamts:webservice", header = true, partName = "enteteSecurite")
            EnteteSecurite enteteSecurite);
}
