package com.raltafen.clm.eprescription.v3.impl;

import com.raltafen.cda.core.exception.AdministrativeInfoException;
import com.raltafen.cda.core.exception.CDAException;
import com.raltafen.clm.beans.BeanConverter;
import com.raltafen.clm.cnam.core.CNAMContext;
import com.raltafen.clm.cnam.core.CNAMContextHolder;
import com.raltafen.clm.cnam.core.CNAMException;
import com.raltafen.clm.cnam.core.CNAMObjectFactory;
import com.raltafen.clm.cnam.core.impl.TLSActions;
import com.raltafen.clm.cnam.core.util.AnonymizerUtil;
import com.raltafen.clm.cnam.core.util.ParametersUtil;
import com.raltafen.clm.cnam.core.util.Validator;
import com.raltafen.clm.cnam.core.util.XmlResponseReader;
import com.raltafen.clm.cryptolib.exceptions.CryptoLibRuntimeException;
import com.raltafen.clm.eprescription.v3.EPrescriptionClient;
import com.raltafen.clm.eprescription.v3.EPrescriptionClientAbs;
import com.raltafen.clm.eprescription.v3.EPrescriptionException;
import com.raltafen.clm.eprescription.v3.EPrescriptionSecurity;
import com.raltafen.clm.eprescription.v3.input.QrCodeData;
import com.raltafen.clm.eprescription.v3.input.SeConPrescriptionData;
import com.raltafen.clm.eprescription.v3.input.SeCreCdaData;
import com.raltafen.clm.eprescription.v3.input.SeCrePrescriptionData;
import com.raltafen.clm.eprescription.v3.input.SeRechOrdonnanceNumeriqueData;
import com.raltafen.clm.eprescription.v3.model.ErrorDetailCodePrescr;
import com.raltafen.clm.eprescription.v3.output.ErrorResult;
import com.raltafen.clm.eprescription.v3.output.SeARConsulterResponse;
import com.raltafen.clm.eprescription.v3.output.SeARCreerResponse;
import com.raltafen.clm.eprescription.v3.output.SeARRechOrdonnanceNumeriqueResponse;
import com.raltafen.clm.eprescription.v3.qrcode.EPUComputer;
import com.raltafen.clm.eprescription.v3.qrcode.EPUDataSchema;
import com.raltafen.clm.eprescription.v3.qrcode.EPUFormatter;
import com.raltafen.clm.eprescription.v3.qrcode.EPUWrapSchema;
import com.raltafen.clm.eprescription.v3.qrcode.QrcodeGenerator;
import com.raltafen.clm.eprescription.v3.util.ConsulterEprescrService;
import com.raltafen.clm.eprescription.v3.util.CreerEprescrService;
import com.raltafen.clm.eprescription.v3.util.PrescriptionsComputer;
import com.raltafen.clm.eprescription.v3.util.QrCodeService;
import com.raltafen.clm.eprescription.v3.util.RechercherEprescrService;
import com.raltafen.clm.regulatory.model.CPSCard;
import com.raltafen.clm.security.CPSAccessMode;
import com.raltafen.clm.tools.pkcs7encryptor.service.impl.EncryptorServiceImpl;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.io.JsonStringEncoder;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.util.StdDateFormat;

import fr.cnamts.webservice.ServiceRechercherOrdonnanceNumeriquePortType;
import fr.cnamts.webservice.v3.ServiceAccueilEPrescriptionPortType;

import ir.ar_conseprescr.v3.SEARCONSEPRESCRSEARCONSEPRESCR;
import ir.ar_creereprescr.v3.SEARCREEREPRESCRSEARCREEREPRESCR;
import ir.ar_rechordonum.SEARRECHORDONUMSEARRECHORDONUM;
import ir.conseprescr.v3.SECONSEPRESCRSECONSEPRESCR;
import ir.creerepresc.v3.PRESCRIPTIONSECREEREPRESCR;
import ir.creerepresc.v3.SECREEREPRESCRSECREEREPRESCR;
import ir.rechordonum.SERECHORDONUMSERECHORDONUM;

import jakarta.xml.ws.BindingProvider;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Implémentation de l'EPU (avec sécurité)
 */
public class EPrescriptionClientImpl extends EPrescriptionClientAbs implements EPrescriptionClient {

    /**
     * Loggeur technique
     */
    private static final Logger LOGGER = LogManager.getLogger(EPrescriptionClientImpl.class);
    private static final String EPU_TOOK = "epu took {}";
    /**
     * This opens a hand-built error JSON. Callers close it with the message, escaped as a JSON
     * string, and "\" }", giving { "erreurMessage":"<message>" }.
     */
    private static final String ERREUR_MESSAGE = "{ \"erreurMessage\":\"";

    /**
     * Le web service d'accueil ePrescription
     */
    private ServiceAccueilEPrescriptionPortType accueilEprescriptionService;
    /**
     * Le web service Recherche ordonnance numérique
     */
    private ServiceRechercherOrdonnanceNumeriquePortType rechercherOrdonnanceNumeriqueService;

    //instance pour eviter de creer les WS à chaque appel.
    private ServiceAccueilEPrescriptionPortType stdAccueilEprescriptionService;
    private ServiceRechercherOrdonnanceNumeriquePortType stdRechercherOrdonnanceNumeriqueService;
    private ServiceAccueilEPrescriptionPortType pscAccueilEprescriptionService;
    private ServiceRechercherOrdonnanceNumeriquePortType pscRechercherOrdonnanceNumeriqueService;

    @Autowired
    private CreerEprescrService creerEprescrService;
    @Autowired
    private ConsulterEprescrService consulterEprescrService;
    @Autowired
    private RechercherEprescrService rechercherEprescrService;
    @Autowired
    private QrCodeService qrCodeService;


    private final BeanConverter beanConverter;

    public EPrescriptionClientImpl() {
        super();
        beanConverter = getBeanConverter();
    }

    /**
     * l'objet manager pour les reponses
     */
    private final ObjectManagerImpl objectManager = new ObjectManagerImpl();

    /**
     * Le PrescriptionsComputer
     */
    private final PrescriptionsComputer prescriptionsComputer = new PrescriptionsComputer();

    /**
     * Le qrcode computer pour manipuler le qrcode
     */
    private final EPUComputer epuComputer = new EPUComputer();

    /**
     * L'EPU formatter se charge de convertir
     */
    private final EPUFormatter epuFormatter = new EPUFormatter();

    /**
     * Le Jackson Mapper
     */
    private final ObjectMapper objectMapper = new ObjectMapper();

    private static final String EPRESCRIPTION_CLIENT_027 = "EPRESCRIPTION_CLIENT_027";
    private static final String EPRESCRIPTION_CLIENT_012 = "EPRESCRIPTION_CLIENT_012";
    private static final String EPRESCRIPTION_CLIENT_001 = "EPRESCRIPTION_CLIENT_001";

    /**
     * Code pour erreur de format Pemisse en entrée
     */
    public static final String ERROR_CODE_PEM = "PR_WS_E";

    /**
     * Version de la norme
     */
    private static final String VERSION_NORME = "07.00";

    @Override
    public void init(Map<String, String> parameters)
            throws CNAMException {

        // The guard means the parameters are only anonymized when debug output is actually
        // written.
        if(LOGGER.isDebugEnabled())
        {
            LOGGER.debug("init parameters : {}",AnonymizerUtil.anonymizeLogsForParameters(parameters) );
        }

        // On sanitize pour supprimer les éventuels parametres vides
        ParametersUtil.cleanEmptyParameters(parameters);

        // On vérifie la présence et la validité des parametres obligatoires
        validateParameters(parameters);

        // On fait le formate des parametres
        ParametersUtil.formatParameters(parameters);

        //On met a jour les parametres pour les LPSv2
        ParametersUtil.updateContextLPStoV2(parameters);
        // This runs before the copy into the context, so the context holds "07.00" even if the
        // caller supplied another versionNorme.
        fixVersionNorme(parameters);

        // On vide le Threadlocal puis on l'initialise
        CNAMContext ctx = CNAMContextHolder.currentContext();
        // Clearing first removes every parameter left by an earlier init on this thread. After
        // this the context holds exactly the cleaned, formatted map.
        ctx.clear();
        ctx.getParameters().putAll(parameters);

        // PSC mode applies only when "cps.access.mode" equals the enum name exactly. A missing or
        // different value selects the standard services and the standard prefix URL.
        boolean accessModePsc = CPSAccessMode.PSC.name().equals(parameters.get("cps.access.mode"));

        // Creation des web service PRESC
        String prefixUrl = resolveServiceUrl(parameters,accessModePsc);
        createServices(prefixUrl,accessModePsc,ctx.shouldAnonymizeCxfLogs());
        //Init de Handler sur les WS entrants
        initService(accueilEprescriptionService, ctx, prefixUrl);
        initService(rechercherOrdonnanceNumeriqueService, ctx, prefixUrl);


        ((BindingProvider) accueilEprescriptionService).getRequestContext().put("set-jaxb-validation-event-handler", Boolean.FALSE);
        //Init de Crypto sur l'accueil EPU
        this.check(ctx, true, TLSActions.EPU_CONSULTER_EPRESCR);

    }

    /**
     * Retourne le prefix d'url du service à utiliser
     * @param parameters {@link Map} la map contenant tous les paramètres nécessaires aux appels des WS Smt
     * @param accessModePsc indique si le mode PSC est utilisé
     * @return prefixUrl
     */
    private String resolveServiceUrl(Map<String, String> parameters,boolean accessModePsc)    {
        String prefixUrl;
        if (accessModePsc){
            prefixUrl = parameters.get("eprescription.client.auth.prefixUrl");
        } else {
            prefixUrl = parameters.get("eprescription.client.prefixUrl");
        }
        return prefixUrl;
    }

    /**
     * Methode de creation
     * @param prefixUrl {@link String} l'url du WS
     * @param accessModePsc indique si le mode PSC est utilisé
     * @param anonymizeCxfLogs booleen qui definit si les logs sont anonimisés
     */
    private void createServices(String prefixUrl,boolean accessModePsc, boolean anonymizeCxfLogs) {
        // Each mode keeps its own pair of ports, built on first use and reused afterwards. The
        // prefix URL and log anonymization passed on the first call for a mode stay in those
        // ports. Later calls only choose which pair the active fields point to.
        if (accessModePsc){
            if (pscAccueilEprescriptionService==null){
                pscAccueilEprescriptionService= (ServiceAccueilEPrescriptionPortType) createService(ServiceAccueilEPrescriptionPortType.class, prefixUrl, anonymizeCxfLogs);
            }
            if (pscRechercherOrdonnanceNumeriqueService==null){
                pscRechercherOrdonnanceNumeriqueService= (ServiceRechercherOrdonnanceNumeriquePortType) createService(ServiceRechercherOrdonnanceNumeriquePortType.class, prefixUrl, anonymizeCxfLogs);
            }
            accueilEprescriptionService=pscAccueilEprescriptionService;
            rechercherOrdonnanceNumeriqueService=pscRechercherOrdonnanceNumeriqueService;
        } else {
            if (stdAccueilEprescriptionService==null){
                stdAccueilEprescriptionService= (ServiceAccueilEPrescriptionPortType) createService(ServiceAccueilEPrescriptionPortType.class, prefixUrl, anonymizeCxfLogs);
            }
            if (stdRechercherOrdonnanceNumeriqueService==null){
                stdRechercherOrdonnanceNumeriqueService= (ServiceRechercherOrdonnanceNumeriquePortType) createService(ServiceRechercherOrdonnanceNumeriquePortType.class, prefixUrl, anonymizeCxfLogs);
            }
            accueilEprescriptionService=stdAccueilEprescriptionService;
            rechercherOrdonnanceNumeriqueService=stdRechercherOrdonnanceNumeriqueService;
        }
    }

    private void validateParameters(Map<String, String> parameters) throws CNAMException {
        // On vérifie la présence du parametre eprescription.client.prefixUrl
        if (StringUtils.isBlank(parameters.get("eprescription.client.prefixUrl"))) {
             throw new EPrescriptionException(EPRESCRIPTION_CLIENT_001);
        }

        if (StringUtils.isBlank(parameters.get("porteur.caracteristiquesNationales.identifiantNational.value"))) {
            throw new EPrescriptionException(EPRESCRIPTION_CLIENT_012, "porteur.caracteristiquesNationales.identifiantNational.value");
        }

        // The blank check above must stay first: it guarantees a non-null value before startsWith
        // is called.
        if (!parameters.get("porteur.caracteristiquesNationales.identifiantNational.value").startsWith("8")) {
            throw new EPrescriptionException(EPRESCRIPTION_CLIENT_027);
        }
        Validator.validateIdFacturation(parameters.get("identifiant.facturation"));
        Validator.validateApCVToken(parameters);
        Validator.validateVersionCommercialeParameter(parameters);
    }


    /**
     * Pour chaque prescription de la liste d'entrée il existe une prescription dans la liste de sortie.
     * si la prescription a réussi, la PEM de retour sera un succès, et les ERREURS seront vides
     * Si la prescription a échoué, la PEM de retour ne sera pas valide, et les ERREURS seront remplies.
     */
    @Override
    public SeARCreerResponse registerEprescription(SeCrePrescriptionData ePrescription) {
        // SimpleDateFormat is not thread-safe, so each call builds its own. The pattern gives 17
        // digits, and appending "000" makes a 20-character timestamp.
        final DateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        final long start = System.currentTimeMillis();
        CNAMContext ctx = CNAMContextHolder.currentContext();
        try {
            // This runs before anything is sent. The automatic retry relies on it because it only
            // renumbers the first prescription of the list.
            creerEprescrService.checkOnlyOnePrescriptionRegistered(ePrescription);
            Map<String, String> parameters = ctx.getParameters();
            // The version is forced again on every call because the context parameters may have
            // changed since init.
            fixVersionNorme(parameters);
            this.check(ctx, true, TLSActions.EPU_ENREGISTER_EPRESCR);
            creerEprescrService.checkSpecialitePS();
            // initialisation de la date de la requête
            String dhRequete = sdf.format(new Date()) + "000";
            //On passe toutes les chaines de caracteres des prescriptions dans la fonction escapeString(String) pour
            // traitement particulier
            ePrescription.getPrescriptions()
                    .forEach(prescription -> {
                // Escaping changes the caller's prescription objects in place. The retry resubmits
                // the same objects. A second pass leaves them as they are, since no control
                // characters remain and backslashes are never touched.
                prescription.getCONTENUPRESCRIPTION()
                        .getLIGINFIRMIER()
                        .forEach(ligInfirmier -> ligInfirmier.setDetail(escapeString(ligInfirmier.getDetail())));
                prescription.getCONTENUPRESCRIPTION()
                        .getLIGKINE()
                        .forEach(ligKine -> ligKine.setDetail(escapeString(ligKine.getDetail())));
                prescription.getCONTENUPRESCRIPTION()
                        .getLIGPEDICURE()
                        .forEach(ligPedicure -> ligPedicure.setDetail(escapeString(ligPedicure.getDetail())));

                prescription.getCONTENUPRESCRIPTION()
                        .getLIGORTHOPHONISTE()
                        .forEach(ligOrthophoniste -> ligOrthophoniste.setDetail(escapeString(ligOrthophoniste.getDetail())));
                prescription.getCONTENUPRESCRIPTION()
                        .getLIGORTHOPTISTE()
                        .forEach(ligOrthoptiste -> ligOrthoptiste.setDetail(escapeString(ligOrthoptiste.getDetail())));
                prescription.getCONTENUPRESCRIPTION()
                        .getLIGBIO()
                        .forEach(ligBio -> ligBio.setDetail(escapeString(ligBio.getDetail())));
                prescription.getCONTENUPRESCRIPTION()
                        .getLIGMEDICAMENTEUX()
                        .forEach(ligMedicamenteux -> ligMedicamenteux.setPosologie(escapeString(ligMedicamenteux.getPosologie())));
                prescription.getCONTENUPRESCRIPTION()
                        .getLIGMEDICAMENTEUX()
                        .forEach(ligMedicamenteux -> ligMedicamenteux.setMolecules(escapeString(ligMedicamenteux.getMolecules())));
                prescription.getCONTENUPRESCRIPTION()
                        .getLIGMEDICAMENTEUX()
                        .forEach(ligMedicamenteux -> ligMedicamenteux.setCommentairePM(escapeString(ligMedicamenteux.getCommentairePM())));
                prescription.getCONTENUPRESCRIPTION()
                        .getLIGDISPOSITIFMEDICAL()
                        .forEach(ligDispositifMedical -> ligDispositifMedical.setLibelleLPPLibre(escapeString(ligDispositifMedical.getLibelleLPPLibre())));
                prescription.getCONTENUPRESCRIPTION()
                        .getLIGDISPOSITIFMEDICAL()
                        .forEach(ligDispositifMedical -> ligDispositifMedical.setLibelleMarque(escapeString(ligDispositifMedical.getLibelleMarque())));
            });
            SECREEREPRESCRSECREEREPRESCR secreereprescrsecreereprescr = creerEprescrService.createRequest(parameters, ePrescription);

            // La methode permettant l'envoi des données métiers au point d'accueil Creer ePrescription
            SEARCREEREPRESCRSEARCREEREPRESCR searcreereprescrsearcreereprescr = accueilEprescriptionService.creerEPrescription(secreereprescrsecreereprescr, null, CNAMObjectFactory.INSTANCE.createContextLPSv2(), null);
            //On extraie la liste des ar retournée par l'EPU
            SeARCreerResponse seARCreerResponse = objectManager.createEpuArResult(searcreereprescrsearcreereprescr);
            String dhReponse = sdf.format(new Date()) + "000";
            // date de la requête
            seARCreerResponse.setDH_REQUETE(dhRequete);
            // date de la réponse
            seARCreerResponse.setDH_REPONSE(dhReponse);
            seARCreerResponse.setLogIn(ctx.getLogIn());
            seARCreerResponse.setLogOut(ctx.getLogOut());
            LOGGER.debug(beanConverter.getMetadataAsTree(seARCreerResponse));
            LOGGER.debug(seARCreerResponse);
            return seARCreerResponse;
        } catch (Exception e) {
            // Every exception, including the EPU error answer, is turned into an ErrorResult. Only
            // the detail code ER_AMTF_21 leads to a resubmission with a new prescription number.
            ErrorResult errorResult = handleClientException(e, ERROR_CODE_PEM, ctx);
            if (ErrorDetailCodePrescr.ER_AMTF_21.getName().equals(errorResult.getErreurDetailCode())) {
                // The retry goes back through this method. If ER_AMTF_21 comes back again, another
                // retry follows with yet another number.
                return retryRegisterEprescription(ePrescription);
            }
            return objectManager.createEpuArResult(errorResult);
        } finally {
            // Each nested retry call logs its own duration, so one registration can log several
            // "epu took" lines.
            LOGGER.debug(EPU_TOOK, System.currentTimeMillis() - start);
        }
    }

    @Override
    public String createCdaN3(SeCreCdaData data) throws CDAException, EPrescriptionException {

        return EPrescriptionCdaBuilder.create(data).getAsString();

    }
    @Override
    public String createCdaN3(String data) throws CDAException, EPrescriptionException {
        try {
            SeCreCdaData seCreCdaData = objectMapper.readValue(data, SeCreCdaData.class);
            return EPrescriptionCdaBuilder.create(seCreCdaData).getAsString();
        }catch (AdministrativeInfoException e) {
            throw new EPrescriptionException("EPRESCRIPTION_CLIENT_031");

        }catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
            return StringUtils.join(ERREUR_MESSAGE, jsonEscaped(e.getMessage()),"\" }");
        }

    }

    /**
     * doit etre utilisé avant que les prescriptions soient transmises à l'EPU
     *
     * @param chaine la chaine à échapper
     * @return la chaine avec les caractères de contrôle échappés
     */
    String escapeString(String chaine) {

        // Null, empty and whitespace-only values come back unchanged. A value that is only "\n"
        // therefore keeps a real newline.
        if (StringUtils.isBlank(chaine)) {
            return chaine;
        }

        // Each control character becomes a backslash plus a letter. For example, "a\nb" (3
        // characters) becomes a, backslash, n, b (4 characters).
        return chaine
                .replace("\r", "\\r")
                .replace("\n", "\\n")
                .replace("\t", "\\t")
                .replace("\b", "\\b")
                .replace("\f", "\\f");

    }

    @Override
    public SeARCreerResponse registerEprescriptionWithInjection(SeCrePrescriptionData ePrescription, String pathXmlFile) {
        final long start = System.currentTimeMillis();
        CNAMContext ctx = CNAMContextHolder.currentContext();
        try {
            // The live submission is still sent, but its response is ignored. The answer returned
            // comes only from the XML file.
            registerEprescription(ePrescription);
           SeARCreerResponse seARCreerResponse = this.getCreerEPrescriptionResponseFromXmlFile(pathXmlFile);
            LOGGER.debug(beanConverter.getMetadataAsTree(seARCreerResponse));
            return seARCreerResponse;
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            ErrorResult errorResult = handleClientException(e, ERROR_CODE_PEM, ctx);
            return objectManager.createEpuArResult(errorResult);
        } finally {
            LOGGER.debug(EPU_TOOK, System.currentTimeMillis() - start);
        }

    }

    @Override
    public String registerEprescriptionWithInjection(String ePrescription, String pathXmlFile) {
        final long start = System.currentTimeMillis();
        try {

            // The String overload converts its own errors into JSON, so only IOExceptions from
            // reading the file answer or writing JSON reach the catch below.
            registerEprescription(ePrescription);
            SeARCreerResponse seARCreerResponse = this.getCreerEPrescriptionResponseFromXmlFile(pathXmlFile);
            LOGGER.debug(beanConverter.getMetadataAsTree(seARCreerResponse));
            return objectMapper.writeValueAsString(seARCreerResponse);
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
            return StringUtils.join(ERREUR_MESSAGE, jsonEscaped(e.getMessage()),"\" }");
        } finally {
            LOGGER.debug(EPU_TOOK, System.currentTimeMillis() - start);
        }

    }

    /**
     * Récuperer la réponse pour le client depuis un fichier sous forme de String ou d'un chemin
     *
     * @param locationPathFileXml : le chemin du fichier Xml contenant le AR de l'EPU
     * @return la réponse construite à partir de l'AR lu
     */
    public SeARCreerResponse getCreerEPrescriptionResponseFromXmlFile(String locationPathFileXml) {
        CNAMContext ctx = CNAMContextHolder.currentContext();
        SEARCREEREPRESCRSEARCREEREPRESCR ar = null;
        try {
            // Any read or cast failure is caught below and returned as a PR_WS_E error response,
            // never thrown.
            ar = (SEARCREEREPRESCRSEARCREEREPRESCR) XmlResponseReader.readResponse(locationPathFileXml, SEARCREEREPRESCRSEARCREEREPRESCR.class);
            LOGGER.debug(beanConverter.getMetadataAsTree(ar));
            //On extraie la liste des ar retournée par l'EPU
            SeARCreerResponse result = objectManager.createEpuArResult(ar);
            result.setLogIn(ctx.getLogIn());
            result.setLogOut(ctx.getLogOut());
            return result;

        } catch (Exception e) {
            ErrorResult errorResult = handleClientException(e, ERROR_CODE_PEM, ctx);
            return objectManager.createEpuArResult(errorResult);
        }
    }


    @Override
    public String registerEprescription(String ePrescription) {
        try {
            SeCrePrescriptionData seCrePrescriptionData = objectMapper.readValue(ePrescription, SeCrePrescriptionData.class);
            SeARCreerResponse response = registerEprescription(seCrePrescriptionData);

            return objectMapper.writeValueAsString(response);
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
            return StringUtils.join(ERREUR_MESSAGE, jsonEscaped(e.getMessage()),"\" }");
        }
    }

    @Override
    public SeARConsulterResponse consultEprescription(SeConPrescriptionData consultRequest) {
        final long start = System.currentTimeMillis();
        CNAMContext ctx = CNAMContextHolder.currentContext();
        SEARCONSEPRESCRSEARCONSEPRESCR searconseprescrsearconseprescr = null;
        try {
            // Here the TLS check runs before the version is forced. In registerEprescription the
            // order is reversed.
            this.check(ctx, true, TLSActions.EPU_CONSULTER_EPRESCR);
            Map<String, String> parameters = ctx.getParameters();
            fixVersionNorme(parameters);
            SECONSEPRESCRSECONSEPRESCR secons = consulterEprescrService.createRequest(parameters, consultRequest);
            // La methode permettant l'envoi des données métiers au point d'accueil Consultation des soumissions de prescriptions
            searconseprescrsearconseprescr = accueilEprescriptionService.consulterEPrescription(secons, null, CNAMObjectFactory.INSTANCE.createContextLPSv2(), null);
            //On extraie la liste des ar retournée par l'EPU
            SeARConsulterResponse result = objectManager.consultEpuArResult(searconseprescrsearconseprescr);
            result.setLogIn(ctx.getLogIn());
            result.setLogOut(ctx.getLogOut());
            return result;
        } catch (Exception ex) {
            LOGGER.error(ex.getMessage(), ex);
            ErrorResult errorResult = handleClientException(ex, "PR_WS_C", ctx);
            return objectManager.consultEpuArResult(errorResult);
        } finally {
            LOGGER.debug(EPU_TOOK, System.currentTimeMillis() - start);
        }
    }

    @Override
    public String consultEprescription(String consultRequest) {
        try {
            SeConPrescriptionData seConPrescriptionData = objectMapper.readValue(consultRequest, SeConPrescriptionData.class);
            // The consultation response is serialized through its ErrorResult type, with dates
            // written by formatDateWithMapper.
            ErrorResult errorResult = consultEprescription(seConPrescriptionData);
            return formatDateWithMapper(errorResult);
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
            return StringUtils.join(ERREUR_MESSAGE, jsonEscaped(e.getMessage()),"\" }");
        }
    }

    @Override
    public SeARRechOrdonnanceNumeriqueResponse searchEprescription(SeRechOrdonnanceNumeriqueData searchRequest) {
        final long start = System.currentTimeMillis();
        CNAMContext ctx = CNAMContextHolder.currentContext();
        try {
            this.check(ctx, true, TLSActions.EPU_RECHERCHER_ORDONANCE_NUMERIQUE);
            Map<String, String> parameters = ctx.getParameters();
            fixVersionNorme(parameters);
            SERECHORDONUMSERECHORDONUM serechordonumserechordonum = rechercherEprescrService.createRequest(searchRequest);
            // La methode permettant l'envoi des données métiers au point d'accueil Recherche ordonnance numérique
            SEARRECHORDONUMSEARRECHORDONUM searrechordonumsearrechordonum = rechercherOrdonnanceNumeriqueService.rechercherOrdonnanceNumerique(serechordonumserechordonum, null, CNAMObjectFactory.INSTANCE.createContextLPSv2(), null);
            SeARRechOrdonnanceNumeriqueResponse result = objectManager.rechEpuArResult(searrechordonumsearrechordonum);
            result.setLogIn(ctx.getLogIn());
            result.setLogOut(ctx.getLogOut());
            return result;

        } catch (Exception ex) {
            LOGGER.error(ex.getMessage(), ex);
            ErrorResult errorResult = handleClientException(ex, "PR_WS_R", ctx);
            return objectManager.rechEpuArResult(errorResult);
        } finally {
            LOGGER.debug(EPU_TOOK, System.currentTimeMillis() - start);
        }

    }

    @Override
    public String searchEprescription(String searchRequest) {
        try {
            // A separate mapper keeps the shared objectMapper's date format untouched. With
            // "yyyy-MM-dd z", search dates carry only a day and a zone name, so the time of day is
            // dropped both ways.
            ObjectMapper localObjectMapper = new ObjectMapper();
            localObjectMapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd z"));
            SeRechOrdonnanceNumeriqueData localSearchRequest = localObjectMapper.readValue(searchRequest, SeRechOrdonnanceNumeriqueData.class);
            SeARRechOrdonnanceNumeriqueResponse response = searchEprescription(localSearchRequest);
            return localObjectMapper.writeValueAsString(response);
        } catch (IOException e) {
            LOGGER.error(e.getMessage(), e);
            return StringUtils.join(ERREUR_MESSAGE, jsonEscaped(e.getMessage()),"\" }");
        }
    }

    @Override
    public byte[] createQrCode(QrCodeData qrCodeData, Integer qrCodeWidth, Integer qrCodeHeight) throws EPrescriptionException {
        // on verifie les données d'entrée pour avoir un qrcode
        qrCodeService.checkQrCodeData(qrCodeData);
        // on converti qrcodedata -> EPUWrapSchema
        EPUWrapSchema epuWrapSchema = epuFormatter.convertToEPUWrapSchema(qrCodeData);
        // On serialise
        String qrCode = prescriptionsComputer.serialize(epuWrapSchema);
        // On crée le QRCODE ; on utilise `identifiantPrescription` comme clé publique
        return new QrcodeGenerator().generateQRCode(qrCode, qrCodeData.getIdentifiantPrescription(), qrCodeWidth, qrCodeHeight);
    }

    @Override
    public byte[] createQrCode(String qrCodeData, Integer qrCodeWidth, Integer qrCodeHeight) throws EPrescriptionException, IOException {
        try {
            QrCodeData localQrCodeData = objectMapper.readValue(qrCodeData, QrCodeData.class);
            return createQrCode(localQrCodeData, qrCodeWidth, qrCodeHeight);
        } catch (IOException e) {

            // S'il y a une erreur, on l'enregistre, on fera les traitements ailleurs
            LOGGER.error("Error during json deserialisation for {}}", qrCodeData);
            // On jete de nouveau l'exception capturée
            throw e;
        }
    }

    @Override
    public SeARConsulterResponse decodeQrCode(String qrCode, String specialite) {
        LOGGER.debug(qrCode);
        CNAMContext context = CNAMContextHolder.currentContext();
        try {
            // on deserialize
            EPUWrapSchema epuWrapSchema = epuComputer.deserialize(qrCode);
            // On verifie la version du qrcode
            qrCodeService.checkVersion(epuWrapSchema);
            // on verifie la taille de la clé publique
            qrCodeService.checkSize(epuWrapSchema);
            // On extrait les données
            EPUDataSchema epuDataSchema = epuWrapSchema.getD();

            // On passe à l'appel de la consultation
            SeConPrescriptionData cData = epuFormatter.convertToSeConPrescriptionData(epuDataSchema);
            // On add la specialité qui n'est pas passé
            cData.getActeurdesante().setSpecialite(specialite);

            // consultEprescription turns its own failures into an error response, so only decoding
            // errors reach the catch below.
            return consultEprescription(cData);
        } catch (EPrescriptionException e) {
            LOGGER.error(e.getMessage(), e);
            // No default code is passed, unlike the other paths, which pass PR_WS_E, PR_WS_C or
            // PR_WS_R.
            ErrorResult errorResult = handleClientException(e, null, context);
            return objectManager.consultEpuArResult(errorResult);
        }
    }


    @Override
    public String decodeQrCodeToString(String qrCode, String specialite) {
        try {
            ErrorResult errorResult = decodeQrCode(qrCode, specialite);
            return formatDateWithMapper(errorResult);
        } catch (JsonProcessingException e) {
            LOGGER.error(e.getMessage(), e);
            return StringUtils.join(ERREUR_MESSAGE, jsonEscaped(e.getMessage()),"\" }");
        }
    }


    @Override
    public Integer getCPSProfessionCode() throws EPrescriptionException {
        return getCPSProfessionCode(false);
    }

    @Override
    public Integer getCPSProfessionCode(Boolean lecteur, String pin) throws EPrescriptionException {
        // A card already held in the session is reused. The reader is only queried when there is
        // none.
        CPSCard cpsCard = CNAMContextHolder.currentContext().getCpsSessionInfo();
        if(cpsCard == null){
            try{
                EPrescriptionSecurity security = new EPrescriptionSecurity();
                cpsCard = security.readCPS(lecteur, pin, CNAMContextHolder.currentContext());
            } catch (CryptoLibRuntimeException e) {
                throw new EPrescriptionException("EPRESCRIPTION_CLIENT_025",e.getMessage());
            }
        }

        // The PS profession code is preferred and the PF code is used when it is blank. If both
        // are blank or null, parseInt throws NumberFormatException, which is reported as
        // EPRESCRIPTION_CLIENT_025.
        String codeProfession = StringUtils.defaultIfBlank(cpsCard.getInfosPS().getCodeProfessionPS(), cpsCard.getInfosPS().getCodeProfessionPF());
        try{
            return Integer.parseInt(codeProfession);
        }catch(NumberFormatException e){
            throw new EPrescriptionException("EPRESCRIPTION_CLIENT_025", "valeur invalide");
        }
    }

    @Override
    public Integer getCPSProfessionCode(Boolean lecteur) throws EPrescriptionException {
        return getCPSProfessionCode(lecteur, null);
    }

    @Override
    public String encryptBase64Content(String clairBase64, String keyPlaceHolder) {
        try {
            return EncryptorServiceImpl.getInstance()
                    .encryptBase64Content(clairBase64,keyPlaceHolder);
        } catch (Exception e) {
            LOGGER.error("Something went wrong during content encryption", e);
            ErrorResult result = objectManager.createErrorResult(new EPrescriptionException("EPRESCRIPTION_CLIENT_026",e.getMessage()));
            // This error JSON is built by hand with the same two keys as ErrorResult; the message is
            // escaped as a JSON string.
            return "{\"erreurCode\":\""+result.getErreurCode()+"\", \"erreurMessage\":\""+jsonEscaped(result.getErreurMessage())+"\"}";

        }
    }


    /**
     * The message escaped as the inside of a JSON string, for the hand-built error JSON.
     */
    private static String jsonEscaped(String message) {
        return String.valueOf(JsonStringEncoder.getInstance().quoteAsString(message));
    }

    private void fixVersionNorme(Map<String, String> parameters) {
        // on force la version de la norme
        parameters.put("versionNorme", VERSION_NORME);
    }

    private String formatDateWithMapper(ErrorResult result) throws JsonProcessingException {
        // The system default zone is written with a colon offset, such as +01:00. Only this write
        // uses the format; the shared objectMapper is left unchanged.
        StdDateFormat format = new StdDateFormat().withColonInTimeZone(true).withTimeZone(TimeZone.getTimeZone(ZoneId.systemDefault()));
        return objectMapper.writer(format).writeValueAsString(result);
    }
    /**
     * Permet d'éviter le soucis d'erreur lors de la soumission d'une même prescription
     * en resoumettant avec un nouveau numéro de prescription
     * @param ePrescription {@link SeCrePrescriptionData}
     * @return {@link SeARCreerResponse}
     */
    private SeARCreerResponse retryRegisterEprescription(SeCrePrescriptionData ePrescription) {
        CNAMContext ctx = CNAMContextHolder.currentContext();
        try {
            // Exactly one prescription is guaranteed by checkOnlyOnePrescriptionRegistered, which
            // ran before the first submission.
            PRESCRIPTIONSECREEREPRESCR prescription = ePrescription.getPrescriptions().getFirst();
            // The new number is set on the caller's prescription in place, so the resubmitted
            // request and the caller's data both carry it.
            creerEprescrService.setPrescriptionNumber(prescription);
            LOGGER.info("Nouvelle tentative de soumission automatique avec le nouveau numéro de prescription : {}", prescription.getNumero());
            return registerEprescription(ePrescription);
        } catch (EPrescriptionException e) {
            ErrorResult errorResult = handleClientException(e, ERROR_CODE_PEM, ctx);
            return objectManager.createEpuArResult(errorResult);
        }

    }

}
