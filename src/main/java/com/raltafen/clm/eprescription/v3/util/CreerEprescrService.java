package com.raltafen.clm.eprescription.v3.util;

import com.raltafen.clm.cnam.core.CNAMContextHolder;
import com.raltafen.clm.eprescription.v3.EPrescriptionException;
import com.raltafen.clm.eprescription.v3.input.SeCrePrescriptionData;
import com.raltafen.clm.eprescription.v3.model.TypesElementPrescrit;
import com.raltafen.clm.regulatory.model.CPSCard;

import ir.creerepresc.v3.EXECUTANTSECREEREPRESCR;
import ir.creerepresc.v3.ObjectFactory;
import ir.creerepresc.v3.PATIENTSECREEREPRESCR;
import ir.creerepresc.v3.PRESCRIPTEURSECREEREPRESCR;
import ir.creerepresc.v3.PRESCRIPTIONSECREEREPRESCR;
import ir.creerepresc.v3.SECREEREPRESCRSECREEREPRESCR;
import ir.e_prescr.v3.LIGBIOSECREEREPRESCR;
import ir.e_prescr.v3.LIGDISPOSITIFMEDICALSECREEREPRESCR;
import ir.e_prescr.v3.LIGINFIRMIERSECREEREPRESCR;
import ir.e_prescr.v3.LIGKINESECREEREPRESCR;
import ir.e_prescr.v3.LIGMEDICAMENTEUXSECREEREPRESCR;
import ir.e_prescr.v3.LIGORTHOPHONISTESECREEREPRESCR;
import ir.e_prescr.v3.LIGORTHOPTISTESECREEREPRESCR;
import ir.e_prescr.v3.LIGPEDICURESECREEREPRESCR;

import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Validates a SeCrePrescriptionData and builds the SECREEREPRESCR request from it. Validation also
 * normalises the input: prescriptions and their lines are modified in place, and the same objects
 * are then put into the request.
 */
public class CreerEprescrService extends EprescrV3ParametersChecker {


    /** Représente le libellé sur l'attribut ROLE. */
    private static final String PRESCRIPTEUR = "Prescripteur";


    /**
     * The constants below are field labels passed to the check methods, so that a failed check
     * names the field in its error.
     */
    public static final String HORS_NOMENCLATURE = "hors nomenclature";
    public static final String PRESCRIPTION_EN_URGENCE = "Prescription en urgence";

    public static final String NUMERO_DE_LIGNE = "num\u00e9ro de ligne";
    public static final String NOMBRE_DE_RENOUVELLEMENTS = "nombre de renouvellements";
    public static final String NON_REMBOURSABLE = "non remboursable";
    public static final String EN_RAPPORT_ACCIDENT = "en rapport accident";
    public static final String EN_RAPPORT_ALD = "en rapport ALD";
    public static final String EN_RAPPORT_PREVENTION = "en rapport pr\u00e9vention";
    public static final String DETAIL = "d\u00e9tail";
    /** Représente le nombre de conditionnement d'un médicament / dispositif. */
    public static final String NOMBRE_DE_CONDITIONNEMENTS = "nombre de conditionnements";
    /** Object factory. */
    static final ObjectFactory factory = new ObjectFactory();
    /** Prescriptions computer. */
    private final PrescriptionsComputer computer = new PrescriptionsComputer();

    /**
     * Checks there is only one prescription.
     *
     * @param data the data
     * @throws EPrescriptionException the eprescription exception
     */
    public void checkOnlyOnePrescriptionRegistered(SeCrePrescriptionData data) throws EPrescriptionException {
        // Exactly one prescription is accepted. An empty list is rejected as well as two or more.
        if (data.getPrescriptions().size() != 1) {
            throw new EPrescriptionException("EPRESCRIPTION_CLIENT_029");
        }
    }

    /**
     * The current context must hold a CPS card with PS information, and its profession code must
     * parse to 10. The PS code is used first; the PF code is used only when the PS code is blank.
     */
    public void checkSpecialitePS() throws EPrescriptionException {
        final CPSCard cpsSessionInfo = CNAMContextHolder.currentContext().getCpsSessionInfo();
        if (cpsSessionInfo != null && cpsSessionInfo.getInfosPS() != null) {
            final String codeProfession = StringUtils.defaultIfBlank(
                    cpsSessionInfo.getInfosPS().getCodeProfessionPS(), cpsSessionInfo.getInfosPS()
                            .getCodeProfessionPF());
            try {
                // Any value that parses to 10 passes, so "010" is accepted. A null, blank or
                // non-numeric code makes parseInt throw NumberFormatException, which is reported
                // as EPRESCRIPTION_CLIENT_025.
                if (10 != Integer.parseInt(codeProfession)) {
                    throw new EPrescriptionException("EPRESCRIPTION_CLIENT_018");
                }
            } catch (final NumberFormatException e) {
                throw new EPrescriptionException("EPRESCRIPTION_CLIENT_025", "valeur invalide");
            }
        } else {
            // With no card or no PS information, the same error code is thrown, but without the
            // "valeur invalide" detail.
            throw new EPrescriptionException("EPRESCRIPTION_CLIENT_025");
        }
    }

    /**
     * Creates the request.
     *
     * @param cnamParametersMap the cnam parameters map
     * @param data              the data
     * @return the se cree represcr secree represcr
     * @throws EPrescriptionException the eprescription exception
     */
    public SECREEREPRESCRSECREEREPRESCR createRequest(Map<String, String> cnamParametersMap, SeCrePrescriptionData data) throws EPrescriptionException {
        // The global fields are validated before anything is built. Each prescription is checked
        // later, inside buildPrescriptions.
        check(data);
        SECREEREPRESCRSECREEREPRESCR request = new SECREEREPRESCRSECREEREPRESCR();
        // A missing "versionNorme" key leaves the version unset (null).
        request.setVersionNorme(cnamParametersMap.get("versionNorme"));

        // execuant (not mandatory)
        if (StringUtils.isNotBlank(data.getNomExecutant())) {
            request.setEXECUTANT(buildExecutant(data));
        }
        request.setPATIENT(buildPatient(data));
        request.setPRESCRIPTEUR(buildPrescripteur(data));
        // These are the same prescription objects held by data, already validated and modified by
        // buildPrescriptions.
        request.getPRESCRIPTION().addAll(buildPrescriptions(data));

        return request;
    }

    /**
     * Builds the executant.
     *
     * @param data the data
     * @return the execuant secree represcr
     */
    private EXECUTANTSECREEREPRESCR buildExecutant(SeCrePrescriptionData data) {
        final EXECUTANTSECREEREPRESCR executant = factory.createEXECUTANTSECREEREPRESCR();
        executant.setNom(data.getNomExecutant());
        return executant;
    }

    /**
     * Builds the patient.
     *
     * @param data the data
     * @return the patient secree represcr
     */
    private PATIENTSECREEREPRESCR buildPatient(SeCrePrescriptionData data) {
        final PATIENTSECREEREPRESCR patient = factory.createPATIENTSECREEREPRESCR();
        patient.setPrenom(data.getPrenom());
        patient.setDateNai(data.getDateNai());
        patient.setPoids(data.getPoids());
        patient.setTaille(data.getTaille());
        return patient;
    }

    /**
     * Builds the prescripteur.
     *
     * @param data the data
     * @return the prescripteur secree represcr
     */
    private PRESCRIPTEURSECREEREPRESCR buildPrescripteur(SeCrePrescriptionData data) {
        final PRESCRIPTEURSECREEREPRESCR prescripteur = factory.createPRESCRIPTEURSECREEREPRESCR();
        prescripteur.setSpecialite(data.getSpecialitePrescripteur());
        prescripteur.setRole(PRESCRIPTEUR);
        return prescripteur;
    }

    /**
     * Builds the prescriptions.
     *
     * @param data the data
     * @return the list
     * @throws EPrescriptionException the eprescription exception
     */
    private List<PRESCRIPTIONSECREEREPRESCR> buildPrescriptions(SeCrePrescriptionData data) throws EPrescriptionException {
        // This is not a copy: the dates and numbers set in the loop change data's own
        // prescriptions.
        List<PRESCRIPTIONSECREEREPRESCR> prescriptions = data.getPrescriptions();

        // ajout du numero de prescription
        for (PRESCRIPTIONSECREEREPRESCR prescription : prescriptions) {
            // This check must stay first. It rejects a null date, which setPrescriptionNumber
            // relies on. It also normalises the lines before the dates are converted.
            checkPrescription(prescription);

            // do the timezone conversion on date/datetime attributes
            convertDateIfPresent(prescription.getDate(), prescription::setDate);
            // The optional dates are only converted when present; a null stays null.
            convertDateIfPresent(prescription.getDateExecutionPlusTard(), prescription::setDateExecutionPlusTard);
            convertDateIfPresent(prescription.getDateHeureSouhaiteeActe(), prescription::setDateHeureSouhaiteeActe);

            // prescription number setup
            if (StringUtils.isBlank(prescription.getNumero())) {
                setPrescriptionNumber(prescription);
            }

        }
        return prescriptions;
    }

    /**
     * Converts the date to the system default timezone, if present, and passes it to the setter.
     *
     * @param date the date
     * @param setter the setter
     * @throws EPrescriptionException the eprescription exception
     */
    private void convertDateIfPresent(XMLGregorianCalendar date, Consumer<XMLGregorianCalendar> setter) throws EPrescriptionException {
        if (date != null) {
            setter.accept(computeDateWithTimezone(date));
        }
    }

    /**
     * Compute date with timezone.
     *
     * @param date the date
     * @return the XML gregorian calendar
     * @throws EPrescriptionException the eprescription exception
     */
    public XMLGregorianCalendar computeDateWithTimezone(XMLGregorianCalendar date) throws EPrescriptionException {
        ZoneId zone = ZoneId.systemDefault();
        GregorianCalendar calendar;
        try {
            // note that we get the calendar from the body with zone offset and convert
            // it to system default zone
            calendar = GregorianCalendar.from(date.toGregorianCalendar().toZonedDateTime().withZoneSameInstant(zone)
                    .truncatedTo(ChronoUnit.SECONDS));
            // A new DatatypeFactory is obtained on every call. If no implementation can be
            // created, this is reported as EPRESCRIPTION_CLIENT_028.
            return DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);
        } catch (DatatypeConfigurationException e) {
            throw new EPrescriptionException("EPRESCRIPTION_CLIENT_028");
        }
    }

    /**
     * Contrôle les données saisies.
     *
     * @param data données d'entrées
     * @throws EPrescriptionException si une donnée est en erreur
     */
    private void check(SeCrePrescriptionData data) throws EPrescriptionException {
        // Prénom
        checkNull(data.getPrenom(), "pr\u00e9nom");
        // The prénom is limited to 100 characters.
        checkMaxSize(data.getPrenom(), 100, "pr\u00e9nom");

        // date de naissance
        checkNull(data.getDateNai(), "date de naissance");
        // TODO : check dateNai non future
        checkDate(data.getDateNai());

        // spécialité du prescripteur
        checkNull(data.getSpecialitePrescripteur(), "sp\u00e9cialit\u00e9 du prescripteur");

        // prescriptions
        checkList(data.getPrescriptions(), "prescriptions");
    }

    /**
     * Contrôle une prescription.
     *
     * @param prescription la prescription à contrôler
     * @throws EPrescriptionException si la prescription est en erreur
     */
    private void checkPrescription(PRESCRIPTIONSECREEREPRESCR prescription) throws EPrescriptionException {

        // Date
        checkNull(prescription.getDate(), "date de prescription");
        // TODO : check date non future non antérieure à date de naissance non
        // antérieure à hier.

        // Type prescription
        checkNull(prescription.getType(), "type de prescription");
        // The null check runs first, so checkTypesPrescription always receives a type.
        checkTypesPrescription(prescription.getType());

        // Nombre de lignes
        checkNull(prescription.getNbLignes(), "nombre de lignes");
        // TODO : check int

        // consentement
        checkNull(prescription.isConsentement(), "consentement");

        // domicile
        checkNull(prescription.isDomicile(), "domicile");

        // urgence
        checkNull(prescription.isUrgence(), "urgence");

        // Sous type prescription
        checkSousTypesPrescription(prescription.getSousType());

        // liste de lignes
        checkNull(prescription.getCONTENUPRESCRIPTION(), "contenu de prescription");
        // The null check on the content must come first, because checkContenu reads each list from
        // it without testing for null.
        checkContenu(prescription);

        // Militaire
        checkNull(prescription.isMilitaire(), "Affection militaire");

        // Renouvelable
        checkNull(prescription.isEstRenouvelable(), "Renouvelable - Prescription");
        // Nombre de renouvellements
        checkNull(prescription.getNbRenouv(), "Nombre de renouvellements - Prescription");

        // Est dimanche ou jour ferie
        checkNull(prescription.isEstDimFerie(), "Dimanche ou jour f\u00e9ri\u00e9");
        // Est de nuit
        checkNull(prescription.isEstNuit(), "Nuit");
        // Est femme enceinte
        checkNull(prescription.isFemmeEnceinte(), "Femme enceinte");

        // don't use unused attribute
        EprescrV3UnUsedTagHelper.filterConseilTag(prescription);
    }

    /**
     * Contrôle le contenu de paramètre.
     * 
     * @param prescription la donnée à contrôler.
     * @throws EPrescriptionException en cas d'erreur.
     */
    private void checkContenu(PRESCRIPTIONSECREEREPRESCR prescription) throws EPrescriptionException {

        // Each kind of line is checked in turn. The first line in error stops the whole check with
        // its exception.
        checkLignesMedicamenteux(prescription.getCONTENUPRESCRIPTION().getLIGMEDICAMENTEUX());
        checkLignesDispositifs(prescription.getCONTENUPRESCRIPTION().getLIGDISPOSITIFMEDICAL());
        checkLignesBio(prescription.getCONTENUPRESCRIPTION().getLIGBIO());
        checkLignesKine(prescription.getCONTENUPRESCRIPTION().getLIGKINE());
        checkLignesPedicure(prescription.getCONTENUPRESCRIPTION().getLIGPEDICURE());
        checkLignesInfi(prescription.getCONTENUPRESCRIPTION().getLIGINFIRMIER());
        checkLignesOrthoPhonie(prescription.getCONTENUPRESCRIPTION().getLIGORTHOPHONISTE());
        checkLignesOrthoptie(prescription.getCONTENUPRESCRIPTION().getLIGORTHOPTISTE());
    }

    /**
     * Contrôle le contenu de paramètre.
     * 
     * @param list la donnée à contrôler.
     * @throws EPrescriptionException en cas d'erreur.
     */
    private void checkLignesMedicamenteux(List<LIGMEDICAMENTEUXSECREEREPRESCR> list) throws EPrescriptionException {
        // A null or empty list of lines is accepted. The same applies to every checkLignes method
        // below.
        if (CollectionUtils.isNotEmpty(list)) {
            for (final LIGMEDICAMENTEUXSECREEREPRESCR lignePrescr : list) {
                checkLigMedicamenteux(lignePrescr);
            }
        }
    }

    /**
     * Contrôle le contenu de paramètre.
     * 
     * @param list la donnée à contrôler.
     * @throws EPrescriptionException en cas d'erreur.
     */
    private void checkLignesDispositifs(List<LIGDISPOSITIFMEDICALSECREEREPRESCR> list) throws EPrescriptionException {
        if (CollectionUtils.isNotEmpty(list)) {
            for (final LIGDISPOSITIFMEDICALSECREEREPRESCR lignePrescr : list) {
                checkLigDispositif(lignePrescr);
            }
        }
    }

    /**
     * Contrôle le contenu de paramètre.
     * 
     * @param list la donnée à contrôler.
     * @throws EPrescriptionException en cas d'erreur.
     */
    private void checkLignesBio(List<LIGBIOSECREEREPRESCR> list) throws EPrescriptionException {
        if (CollectionUtils.isNotEmpty(list)) {
            for (final LIGBIOSECREEREPRESCR lignePrescr : list) {
                checkLigBio(lignePrescr);
            }
        }
    }

    /**
     * Contrôle le contenu de paramètre.
     * 
     * @param list la donnée à contrôler.
     * @throws EPrescriptionException en cas d'erreur.
     */
    private void checkLignesPedicure(List<LIGPEDICURESECREEREPRESCR> list) throws EPrescriptionException {
        if (CollectionUtils.isNotEmpty(list)) {
            for (final LIGPEDICURESECREEREPRESCR lignePrescr : list) {
                checkLigPedicurie(lignePrescr);
            }
        }
    }

    /**
     * Contrôle le contenu de paramètre.
     * 
     * @param list la donnée à contrôler.
     * @throws EPrescriptionException en cas d'erreur.
     */
    private void checkLignesKine(List<LIGKINESECREEREPRESCR> list) throws EPrescriptionException {
        if (CollectionUtils.isNotEmpty(list)) {
            for (final LIGKINESECREEREPRESCR lignePrescr : list) {
                checkLigKine(lignePrescr);
            }
        }
    }

    /**
     * Contrôle le contenu de paramètre.
     * 
     * @param list la donnée à contrôler.
     * @throws EPrescriptionException en cas d'erreur.
     */
    private void checkLignesInfi(List<LIGINFIRMIERSECREEREPRESCR> list) throws EPrescriptionException {
        if (CollectionUtils.isNotEmpty(list)) {
            for (final LIGINFIRMIERSECREEREPRESCR lignePrescr : list) {
                checkLigInfirm(lignePrescr);
            }
        }
    }

    /**
     * Contrôle le contenu de paramètre.
     * 
     * @param list la donnée à contrôler.
     * @throws EPrescriptionException en cas d'erreur.
     */
    private void checkLignesOrthoPhonie(List<LIGORTHOPHONISTESECREEREPRESCR> list) throws EPrescriptionException {
        if (CollectionUtils.isNotEmpty(list)) {
            for (final LIGORTHOPHONISTESECREEREPRESCR lignePrescr : list) {
                checkLigOrthoph(lignePrescr);
            }
        }
    }

    /**
     * Contrôle le contenu de paramètre.
     * 
     * @param list la donnée à contrôler.
     * @throws EPrescriptionException en cas d'erreur.
     */
    private void checkLignesOrthoptie(List<LIGORTHOPTISTESECREEREPRESCR> list) throws EPrescriptionException {
        if (CollectionUtils.isNotEmpty(list)) {
            for (final LIGORTHOPTISTESECREEREPRESCR lignePrescr : list) {
                checkLigOrthoptie(lignePrescr);
            }
        }
    }

    /**
     * Contrôle une ligne générale d'une prescription.
     *
     * @param ligne la ligne médicamenteux
     * @throws EPrescriptionException si la ligne est en erreur
     */
    private void checkLigMedicamenteux(LIGMEDICAMENTEUXSECREEREPRESCR ligne) throws EPrescriptionException {
        // The type is formatted before it is null-checked. A null type formats as "null" and is
        // then rejected two lines below. A type of 3 gives "03".
        final String type = String.format("%02d", ligne.getTypeEltPrescrit());

        checkNull(ligne.getNumLigne(), NUMERO_DE_LIGNE);
        checkNull(ligne.getTypeEltPrescrit(), "type d'\u00e9l\u00e9ment prescrit");

        checkNull(ligne.isEstEnRapportALD(), EN_RAPPORT_ALD);
        checkNull(ligne.isEstEnRapportAccident(), EN_RAPPORT_ACCIDENT);
        checkNull(ligne.isEstEnRapportPrev(), EN_RAPPORT_PREVENTION);
        checkNull(ligne.isEstNonRemb(), NON_REMBOURSABLE);

        checkNull(ligne.isEstHorsAMM(), "hors AMM");
        checkNull(ligne.isTrtAntiBio(), "traitement antibio");
        checkNull(ligne.isRTU(), "rtu");

        // Posologie format inconnu
        final String posologie = ligne.getPosologie();
        checkNull(posologie, "posologie");
        // The value returned by checkSizeForTruncation replaces the posologie on the line; the
        // limit here is 1000. The null check above must run first.
        ligne.setPosologie(checkSizeForTruncation(posologie, 1000));

        // Checked against the two-digit string built above, not the Integer.
        checkTypesElementPrescrit(type);

        checkStaticSize(ligne.getCIP(), 13, "cip");
        checkMaxSize(ligne.getNumLigne(), 2, NUMERO_DE_LIGNE);
        checkMaxSize(ligne.getNbConditionnement(), 2, NOMBRE_DE_CONDITIONNEMENTS);
        checkMaxSize(ligne.getDuree(), 3, "dur\u00e9e");
        checkMaxSize(ligne.getNbRenouv(), 2, NOMBRE_DE_RENOUVELLEMENTS);

        /*
         * Modifier la taille selon le schémas
         */
        checkMaxSize(ligne.getIdMVN(), 25, "IdMVN");
        checkMaxSize(ligne.getMedicabase(), 25, "medicabase");
        checkMaxSize(ligne.getSpecialite(), 1000, "sp\u00e9cialit\u00e9 m\u00e9dicamenteuse");

        // The returned value replaces the molécules. The DC check below tests that replaced value.
        ligne.setMolecules(checkSizeForTruncation(ligne.getMolecules(), 300));

        // The motif de non-substitution must be given when estNonSub is TRUE, and must be blank
        // otherwise. A null estNonSub counts as false.
        if ((!Boolean.TRUE.equals(ligne.isEstNonSub()) && StringUtils.isNotBlank(ligne.getMotifNonSub())) //
                || (Boolean.TRUE.equals(ligne.isEstNonSub()) && StringUtils.isBlank(ligne.getMotifNonSub()))) {
            throw new EPrescriptionException("EPRESCRIPTION_CLIENT_023");
        }

        // Safe to call equals here, because the type was already checked to be non-null. CIP and
        // spécialité are mandatory only for this type.
        if (ligne.getTypeEltPrescrit().equals(TypesElementPrescrit.CIP.getIntegerValue())) {
            checkNull(ligne.getCIP(), "cip");
            checkNull(ligne.getSpecialite(), "sp\u00e9cialit\u00e9");
        }

        if (ligne.getTypeEltPrescrit().equals(TypesElementPrescrit.DC.getIntegerValue())) {
            checkNull(ligne.getMolecules(), "mol\u00e9cules");
        }

        if (ligne.getTypeEltPrescrit().equals(TypesElementPrescrit.PREPARATION_MAGISTRALE.getIntegerValue())) {
            checkNull(ligne.getCommentairePM(), "commentaire PM");
        }

        checkNull(ligne.isCPC(), "CPC - M\u00e9dicament prescrit dans le cadre d\u2019un acc\u00e8s compassionnel");

        /* prescription en urgence */
        ligne.setUrgence(checkDefaultFalseIfNull(ligne.isUrgence(), PRESCRIPTION_EN_URGENCE));
        // This must run before nbRenouv is replaced on the next line, so that estRenouv is
        // computed from the original number of renewals.
        ligne.setEstRenouv(checkDefaultTrueIfNbRenouvMedicinal(ligne.isEstRenouv(), ligne.getNbRenouv()));
        ligne.setNbRenouv(checkDefaultZeroIfNbRenouvMedicinal(ligne.getNbRenouv()));

        // don't use unused fields
        EprescrV3UnUsedTagHelper.filterConseilTag(ligne);
    }

    /**
     * Contrôle une ligne de dispositif médical
     *
     * @param ligne la ligne à contrôler
     * @throws EPrescriptionException si la ligne est en erreur
     */
    private void checkLigDispositif(LIGDISPOSITIFMEDICALSECREEREPRESCR ligne) throws EPrescriptionException {
        checkNull(ligne.getNumLigne(), NUMERO_DE_LIGNE);
        checkNull(ligne.isEstEnRapportALD(), EN_RAPPORT_ALD);
        checkNull(ligne.isEstEnRapportAccident(), EN_RAPPORT_ACCIDENT);
        checkNull(ligne.isEstEnRapportPrev(), EN_RAPPORT_PREVENTION);
        checkNull(ligne.isEstNonRemb(), NON_REMBOURSABLE);
        // For dispositifs, a null urgence is rejected rather than defaulted.
        checkNull(ligne.isUrgence(), PRESCRIPTION_EN_URGENCE);

        // As for médicaments, estRenouv is set from the original nbRenouv before nbRenouv itself
        // is replaced.
        ligne.setEstRenouv(checkDefaultTrueIfNbRenouvMedicinal(ligne.isEstRenouv(), ligne.getNbRenouv()));
        ligne.setNbRenouv(checkDefaultZeroIfNbRenouvMedicinal(ligne.getNbRenouv()));

        // don't use unused attribute
        EprescrV3UnUsedTagHelper.filterConseilTag(ligne);

        // At least one of the two libellés is required; either one is enough.
        if (StringUtils.isBlank(ligne.getLibelleLPPLibre()) && StringUtils.isBlank(ligne.getLibelleMarque())) {
            throw new EPrescriptionException("EPRESCRIPTION_CLIENT_012", "libell\u00e9 LPP");
        }

        // The size checks run after nbRenouv has been replaced on this line.
        checkMaxSize(ligne.getNumLigne(), 2, NUMERO_DE_LIGNE);
        checkMaxSize(ligne.getNbConditionnement(), 2, NOMBRE_DE_CONDITIONNEMENTS);
        checkMaxSize(ligne.getNbRenouv(), 2, NOMBRE_DE_RENOUVELLEMENTS);
        checkMaxSize(ligne.getDureeLocationLPP(), 3, "dur\u00e9e location");
        checkMaxSize(ligne.getLibelleMarque(), 80, "libell\u00e9 marque");
        checkMaxSize(ligne.getLibelleLPPLibre(), 1000, "libell\u00e9 libre");
        checkStaticSize(ligne.getCodeLPP(), 7, "code LPP");
        checkStaticSize(ligne.getCodeACL(), 13, "code ACL");
        checkStaticSize(ligne.getCodeREF13(), 13, "code REF13");

    }

    /**
     * Contrôle une ligne de kiné.
     *
     * @param ligne la ligne kiné
     * @throws EPrescriptionException si la ligne est en erreur
     */
    // TODO: ajouter "textLibre" et "etatDent"
    private void checkLigKine(LIGKINESECREEREPRESCR ligne) throws EPrescriptionException {
        checkNull(ligne.getNumLigne(), NUMERO_DE_LIGNE);
        // For this and the following kinds of line, the détail is mandatory and limited to 3000
        // characters.
        checkNull(ligne.getDetail(), DETAIL);
        checkNull(ligne.isEstEnRapportALD(), EN_RAPPORT_ALD);
        checkNull(ligne.isEstEnRapportAccident(), EN_RAPPORT_ACCIDENT);
        checkNull(ligne.isEstEnRapportPrev(), EN_RAPPORT_PREVENTION);
        checkNull(ligne.isEstNonRemb(), NON_REMBOURSABLE);
        checkNull(ligne.isEstHN(), HORS_NOMENCLATURE);
        checkNull(ligne.isUrgence(), PRESCRIPTION_EN_URGENCE);
        checkMaxSize(ligne.getNumLigne(), 2, NUMERO_DE_LIGNE);
        checkMaxSize(ligne.getDetail(), 3000, DETAIL);

        // For kiné lines, estRenouv must be supplied; it is not derived from the number of
        // renewals.
        checkNull(ligne.isEstRenouv(), "renouvelable");

        // don't use unused attribute
        EprescrV3UnUsedTagHelper.filterConseilTag(ligne);
    }

    /**
     * Contrôle une ligne de biologie.
     *
     * @param ligne la ligne de bio à contrôler
     * @throws EPrescriptionException si la ligne est en erreur
     */
    private void checkLigBio(LIGBIOSECREEREPRESCR ligne) throws EPrescriptionException {
        checkNull(ligne.getNumLigne(), NUMERO_DE_LIGNE);
        checkNull(ligne.getDetail(), DETAIL);
        checkNull(ligne.isEstEnRapportALD(), EN_RAPPORT_ALD);
        checkNull(ligne.isEstEnRapportAccident(), EN_RAPPORT_ACCIDENT);
        checkNull(ligne.isEstEnRapportPrev(), EN_RAPPORT_PREVENTION);
        checkNull(ligne.isEstNonRemb(), NON_REMBOURSABLE);
        checkNull(ligne.isEstHN(), HORS_NOMENCLATURE);
        checkNull(ligne.isUrgence(), PRESCRIPTION_EN_URGENCE);
        checkMaxSize(ligne.getNumLigne(), 2, NUMERO_DE_LIGNE);
        checkMaxSize(ligne.getDetail(), 3000, DETAIL);
        // The size of nbRenouv is checked here before it is replaced below.
        checkMaxSize(ligne.getNbRenouv(), 2, NOMBRE_DE_RENOUVELLEMENTS);

        // estRenouv is computed from the original nbRenouv, before that value is replaced.
        ligne.setEstRenouv(checkDefaultTrueIfNbRenouvMedicinal(ligne.isEstRenouv(), ligne.getNbRenouv()));
        ligne.setNbRenouv(checkDefaultZeroIfNbRenouvMedicinal(ligne.getNbRenouv()));

        // don't use unused attribute
        EprescrV3UnUsedTagHelper.filterConseilTag(ligne);
    }

    /**
     * Contrôle une ligne de prescription d'infirmièrs.
     *
     * @param ligne la ligne infirmier à contrôler
     * @throws EPrescriptionException si la ligne est en erreur
     */
    private void checkLigInfirm(LIGINFIRMIERSECREEREPRESCR ligne) throws EPrescriptionException {
        checkNull(ligne.getNumLigne(), NUMERO_DE_LIGNE);
        checkNull(ligne.getDetail(), DETAIL);
        checkNull(ligne.isEstEnRapportALD(), EN_RAPPORT_ALD);
        checkNull(ligne.isEstEnRapportAccident(), EN_RAPPORT_ACCIDENT);
        checkNull(ligne.isEstEnRapportPrev(), EN_RAPPORT_PREVENTION);
        checkNull(ligne.isEstNonRemb(), NON_REMBOURSABLE);
        checkNull(ligne.isEstHN(), HORS_NOMENCLATURE);
        checkNull(ligne.isUrgence(), PRESCRIPTION_EN_URGENCE);

        checkMaxSize(ligne.getNumLigne(), 2, NUMERO_DE_LIGNE);
        checkMaxSize(ligne.getDetail(), 3000, DETAIL);

        // Any estRenouv supplied for the line is overwritten here; only nbRenouv is used to
        // compute it.
        ligne.setEstRenouv(checkDefaultTrueIfNbRenouvOutOfMedicinal(ligne.getNbRenouv()));

        // don't use unused attribute
        EprescrV3UnUsedTagHelper.filterConseilTag(ligne);
    }

    /**
     * Contrôle une ligne de prescription de pédicurie.
     *
     * @param ligne la ligne pédicure à contrôler
     * @throws EPrescriptionException si la ligne est en erreur
     */
    private void checkLigPedicurie(LIGPEDICURESECREEREPRESCR ligne) throws EPrescriptionException {
        checkNull(ligne.getNumLigne(), NUMERO_DE_LIGNE);
        checkNull(ligne.getDetail(), DETAIL);
        checkNull(ligne.isEstEnRapportALD(), EN_RAPPORT_ALD);
        checkNull(ligne.isEstEnRapportAccident(), EN_RAPPORT_ACCIDENT);
        checkNull(ligne.isEstEnRapportPrev(), EN_RAPPORT_PREVENTION);

        checkNull(ligne.isEstNonRemb(), NON_REMBOURSABLE);
        checkNull(ligne.isEstHN(), HORS_NOMENCLATURE);

        checkNull(ligne.isUrgence(), PRESCRIPTION_EN_URGENCE);

        checkMaxSize(ligne.getNumLigne(), 2, NUMERO_DE_LIGNE);
        checkMaxSize(ligne.getDetail(), 3000, DETAIL);

        // As for infirmier lines, estRenouv comes only from nbRenouv.
        ligne.setEstRenouv(checkDefaultTrueIfNbRenouvOutOfMedicinal(ligne.getNbRenouv()));

        // don't use unused attribute
        EprescrV3UnUsedTagHelper.filterConseilTag(ligne);
    }

    /**
     * Contrôle une ligne de prescription d'orthophonie.
     *
     * @param ligne la ligne d'orthophonie à contrôler
     * @throws EPrescriptionException si la ligne est en erreur
     */
    private void checkLigOrthoph(LIGORTHOPHONISTESECREEREPRESCR ligne) throws EPrescriptionException {
        checkNull(ligne.getNumLigne(), NUMERO_DE_LIGNE);
        checkNull(ligne.getDetail(), DETAIL);

        checkNull(ligne.isEstEnRapportALD(), EN_RAPPORT_ALD);
        checkNull(ligne.isEstEnRapportAccident(), EN_RAPPORT_ACCIDENT);
        checkNull(ligne.isEstEnRapportPrev(), EN_RAPPORT_PREVENTION);
        checkNull(ligne.isEstNonRemb(), NON_REMBOURSABLE);
        checkNull(ligne.isEstHN(), HORS_NOMENCLATURE);

        checkNull(ligne.isUrgence(), PRESCRIPTION_EN_URGENCE);

        checkMaxSize(ligne.getNumLigne(), 2, NUMERO_DE_LIGNE);
        checkMaxSize(ligne.getDetail(), 3000, DETAIL);

        // As for infirmier lines, estRenouv comes only from nbRenouv.
        ligne.setEstRenouv(checkDefaultTrueIfNbRenouvOutOfMedicinal(ligne.getNbRenouv()));

        // don't use unused attribute
        EprescrV3UnUsedTagHelper.filterConseilTag(ligne);
    }

    /**
     * Contrôle une ligne de prescription d'orthopistie.
     *
     * @param ligne la ligne orthoptiste à contrôler
     * @throws EPrescriptionException si la ligne est en erreur
     */
    private void checkLigOrthoptie(LIGORTHOPTISTESECREEREPRESCR ligne) throws EPrescriptionException {
        checkNull(ligne.getNumLigne(), NUMERO_DE_LIGNE);
        checkNull(ligne.getDetail(), DETAIL);
        checkNull(ligne.isEstEnRapportALD(), EN_RAPPORT_ALD);
        checkNull(ligne.isEstEnRapportAccident(), EN_RAPPORT_ACCIDENT);
        checkNull(ligne.isEstEnRapportPrev(), EN_RAPPORT_PREVENTION);
        checkNull(ligne.isEstNonRemb(), NON_REMBOURSABLE);
        checkNull(ligne.isEstHN(), HORS_NOMENCLATURE);
        checkNull(ligne.isUrgence(), PRESCRIPTION_EN_URGENCE);

        checkMaxSize(ligne.getNumLigne(), 2, NUMERO_DE_LIGNE);
        checkMaxSize(ligne.getDetail(), 3000, DETAIL);

        // As for infirmier lines, estRenouv comes only from nbRenouv.
        ligne.setEstRenouv(checkDefaultTrueIfNbRenouvOutOfMedicinal(ligne.getNbRenouv()));

        // don't use unused attribute
        EprescrV3UnUsedTagHelper.filterConseilTag(ligne);
    }

    /**
     * Sets the prescription number.
     *
     * @param prescription the new prescription number
     * @throws EPrescriptionException the eprescription exception
     */
    public void setPrescriptionNumber(PRESCRIPTIONSECREEREPRESCR prescription) throws EPrescriptionException {
        // ajout du numero de prescription
        prescription.setNumero(computer.generatePrescriptionId(prescription.getDate().toGregorianCalendar().getTime()));
    }

}
