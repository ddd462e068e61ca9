package com.raltafen.clm.eprescription.v3;

import com.raltafen.clm.beans.BeanConverter;
import com.raltafen.clm.cnam.core.CNAMContext;
import com.raltafen.clm.cnam.core.CNAMContextHolder;
import com.raltafen.clm.cnam.core.CNAMException;
import com.raltafen.clm.cnam.core.impl.TLSActions;
import com.raltafen.clm.cnam.core.util.AnonymizerUtil;
import com.raltafen.clm.cryptolib.exceptions.CryptoLibRuntimeException;
import com.raltafen.clm.eprescription.v3.impl.ObjectManagerImpl;
import com.raltafen.clm.eprescription.v3.output.ErrorResult;

import fr.cnamts.webservice.v3.ServiceAccueilEPrescriptionPortType;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.cxf.endpoint.Client;
import org.apache.cxf.ext.logging.LoggingInInterceptor;
import org.apache.cxf.ext.logging.LoggingOutInterceptor;
import org.apache.cxf.ext.logging.event.EventType;
import org.apache.cxf.ext.logging.event.LogEvent;
import org.apache.cxf.frontend.ClientProxy;
import org.apache.cxf.jaxws.JaxWsProxyFactoryBean;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Socle du client : création des web services, traces SOAP, carte CPS et erreurs.
 */
public abstract class EPrescriptionClientAbs {

    private static final Logger LOGGER = LogManager.getLogger(EPrescriptionClientAbs.class);

    /**
     * Les ports dont les échanges SOAP sont déjà tracés
     */
    private final Set<Object> tracedPorts = Collections.newSetFromMap(new IdentityHashMap<>());

    private final ObjectManagerImpl errorManager = new ObjectManagerImpl();

    protected BeanConverter getBeanConverter() {
        return new BeanConverter();
    }

    /**
     * Crée le client CXF du web service à l'adresse prefixUrl + "/" + nom du service.
     */
    protected Object createService(Class<?> type, String prefixUrl, boolean anonymizeCxfLogs) {
        JaxWsProxyFactoryBean factory = new JaxWsProxyFactoryBean();
        factory.setServiceClass(type);
        factory.setAddress(prefixUrl + (ServiceAccueilEPrescriptionPortType.class.equals(type)
                ? "/ServiceAccueilEPrescription" : "/ServiceRechercherOrdonnanceNumerique"));
        LOGGER.debug("web service {} à {}, traces anonymisées : {}", type.getSimpleName(), factory.getAddress(), anonymizeCxfLogs);
        return factory.create();
    }

    /**
     * Trace la requête SOAP envoyée dans le logOut du contexte courant et la réponse dans son logIn,
     * anonymisées si le contexte le demande. Une seule fois par port.
     */
    protected void initService(Object port, CNAMContext ctx, String prefixUrl) {
        if (!tracedPorts.add(port)) {
            return;
        }
        LOGGER.debug("traces SOAP du port {} vers {}", port, prefixUrl);
        Client client = ClientProxy.getClient(port);
        client.getOutInterceptors().add(new LoggingOutInterceptor(EPrescriptionClientAbs::record));
        client.getInInterceptors().add(new LoggingInInterceptor(EPrescriptionClientAbs::record));
    }

    private static void record(LogEvent event) {
        CNAMContext ctx = CNAMContextHolder.currentContext();
        String message = ctx.shouldAnonymizeCxfLogs() ? AnonymizerUtil.anonymizeSoapMessage(event.getPayload()) : event.getPayload();
        if (event.getType() == EventType.REQ_OUT) {
            ctx.setLogOut(message);
        } else {
            ctx.setLogIn(message);
        }
    }

    /**
     * S'assure que le contexte porte la carte CPS, lue avec le code PIN du paramètre cps.pin.
     */
    protected void check(CNAMContext ctx, boolean cpsRequired, TLSActions action) throws EPrescriptionException {
        LOGGER.debug("action {}", action);
        if (cpsRequired && ctx.getCpsSessionInfo() == null) {
            try {
                new EPrescriptionSecurity().readCPS(false, ctx.getParameters().get("cps.pin"), ctx);
            } catch (CryptoLibRuntimeException e) {
                throw new EPrescriptionException("EPRESCRIPTION_CLIENT_025", e.getMessage());
            }
        }
    }

    /**
     * Une CNAMException garde ses codes et prend defaultCode si elle n'a pas d'errorCode ; toute autre
     * exception prend defaultCode et son message. Les traces SOAP du contexte sont jointes.
     */
    protected ErrorResult handleClientException(Exception e, String defaultCode, CNAMContext ctx) {
        CNAMException error;
        if (e instanceof CNAMException cnamException) {
            error = cnamException;
            if (StringUtils.isBlank(error.getErrorCode())) {
                error.setErrorCode(defaultCode);
            }
        } else {
            error = new CNAMException(defaultCode, e.getMessage(), e);
        }
        error.setLogIn(ctx.getLogIn());
        error.setLogOut(ctx.getLogOut());
        return errorManager.createErrorResult(error);
    }
}
