/*
 * Maps the client's SeCreCdaData into an EPrescription built through the CDA factories. create
 * starts from an empty document and fills the administrative info first, so a missing set id
 * aborts the build before any section exists. It then fills the header flags, the 2D code section,
 * the medical-device lines and the medication lines, all taken from the first prescription only.
 * Medication lines are paired by position with the CodeCisMed entries the caller supplies. Every
 * method is static and fills the EPrescription or its sub-objects in place, and no state is kept
 * between calls.
 */
package com.raltafen.clm.eprescription.v3.impl;

import com.raltafen.cda.core.entity.Address;
import com.raltafen.cda.core.entity.AdministrativeInfo;
import com.raltafen.cda.core.entity.Authenticator;
import com.raltafen.cda.core.entity.Author;
import com.raltafen.cda.core.entity.Code;
import com.raltafen.cda.core.entity.Consumable;
import com.raltafen.cda.core.entity.Demand;
import com.raltafen.cda.core.entity.Name;
import com.raltafen.cda.core.entity.Observation;
import com.raltafen.cda.core.entity.Organization;
import com.raltafen.cda.core.entity.Participant;
import com.raltafen.cda.core.entity.Patient;
import com.raltafen.cda.core.entity.Posology;
import com.raltafen.cda.core.exception.CDAException;
import com.raltafen.cda.core.exception.VMException;
import com.raltafen.cda.core.factory.AddressFactory;
import com.raltafen.cda.core.factory.AuthorFactory;
import com.raltafen.cda.core.factory.CodeFactory;
import com.raltafen.cda.core.factory.ConsumableFactory;
import com.raltafen.cda.core.factory.DemandFactory;
import com.raltafen.cda.core.factory.EffectiveTimeFactory;
import com.raltafen.cda.core.factory.IdFactory;
import com.raltafen.cda.core.factory.NameFactory;
import com.raltafen.cda.core.factory.ObservationFactory;
import com.raltafen.cda.core.factory.OrganizationFactory;
import com.raltafen.cda.core.factory.PatientFactory;
import com.raltafen.cda.core.factory.PosologyFactory;
import com.raltafen.cda.eprescription.EPrescription;
import com.raltafen.cda.eprescription.EPrescriptionFactory;
import com.raltafen.cda.eprescription.sections.code2d.Code2dEprescriptionFactory;
import com.raltafen.cda.eprescription.sections.dispositifMedicaux.DispositifMedical;
import com.raltafen.cda.eprescription.sections.dispositifMedicaux.DispositifMedicalFactory;
import com.raltafen.cda.eprescription.sections.prescriptionMedicament.QuantiteProduitFactory;
import com.raltafen.cda.eprescription.sections.prescriptionMedicament.Substitution;
import com.raltafen.cda.eprescription.sections.prescriptionMedicament.SubstitutionFactory;
import com.raltafen.cda.eprescription.sections.prescriptionMedicament.TraitementPrescrit;
import com.raltafen.cda.eprescription.sections.prescriptionMedicament.TraitementPrescritFactory;
import com.raltafen.clm.eprescription.v3.EPrescriptionException;
import com.raltafen.clm.eprescription.v3.input.CodeCisMed;
import com.raltafen.clm.eprescription.v3.input.Prescriptor;
import com.raltafen.clm.eprescription.v3.input.SeCreCdaData;
import com.raltafen.clm.eprescription.v3.input.SeCrePrescriptionData;

import ir.creerepresc.v3.PRESCRIPTIONSECREEREPRESCR;
import ir.e_prescr.v3.LIGDISPOSITIFMEDICALSECREEREPRESCR;
import ir.e_prescr.v3.LIGMEDICAMENTEUXSECREEREPRESCR;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Construction de l'ensemble de la prescription SeCre en objet CDA de manière à le valider et le construire.
 **/
public class EPrescriptionCdaBuilder {
    /**
     * valeur d'un produit non autorisé à la substitution
     */
    public static final String NO_SUBSTITUTABLE = "N";
    /**
     * valeur d'un produit autorisé à la substitution
     */
    public static final String SUBSTITUTABLE = "G";

    /**
     * Code system LPP
     */
    public static final String CODE_SYSTEM_LPP = "1.2.250.1.215.200.2.1";
    /**
     * Each OID constant is paired with its name constant, and both are passed to
     * CodeFactory.createTranslation in computeTranslationsCode, where the GTIN system is used for
     * the REF13 code.
     */
    public static final String CODE_SYSTEM_NAME_LPP = "LPP";
    /**
     * Code system GTIN
     */
    public static final String CODE_SYSTEM_GTIN = "1.2.250.1.213.2.71";
    public static final String CODE_SYSTEM_NAME_GTIN = "GTIN";
    /**
     * Code system ACL
     */
    public static final String CODE_SYSTEM_ACL = "1.2.250.1.213.2.70";
    public static final String CODE_SYSTEM_NAME_ACL = "ACL-13";

    /**
     * Modalité normal de l'ordre
     */
    public static final String CONFORMITE_MODE_ADMINISTRATION_NORMAL = "1.3.6.1.4.1.19376.1.5.3.1.4.7.1";

    /**
     * Private, so the class cannot be instantiated from outside; every member is static.
     */
    private EPrescriptionCdaBuilder() {
    }

    /**
     * @param seCreCdaData objet intermédiaire du client
     * @return prescription au format CDA
     */
    public static EPrescription create(SeCreCdaData seCreCdaData) throws CDAException, EPrescriptionException {
        // Administrative info is filled first, so an absent set id throws EPrescriptionException
        // before any section is built. getFirst throws NoSuchElementException if the prescription
        // list is empty, and prescriptions after the first are ignored.
        EPrescription ePrescription = EPrescriptionFactory.createEmpty();

        // Administrative data
        AdministrativeInfo administrativeInfo = ePrescription.getAdministrativeInfo();

        // Administrative info
        completeAdministrativeInfo(administrativeInfo, seCreCdaData);

        // First prescription
        PRESCRIPTIONSECREEREPRESCR prescriptionsecreereprescr = seCreCdaData.getPrescriptionData().getPrescriptions().getFirst();

        // <entry>
        completeHeaderEprescription(ePrescription, seCreCdaData);
        // -- 2D
        populateCode2DSection(ePrescription, seCreCdaData.getQrCode());
        // -- Dispositif medical
        populateDispositifMedicalSection(ePrescription, prescriptionsecreereprescr);
        // -- TraitementPrescrit
        populateTraitementPrescritSection(ePrescription, prescriptionsecreereprescr, seCreCdaData.getCodesCisMed());
        return ePrescription;
    }

    /**
     * Remplissage de la section TraitementPresscrit
     */
    private static void populateTraitementPrescritSection(EPrescription ePrescription,
                                                          PRESCRIPTIONSECREEREPRESCR psrPrescription,
                                                          List<CodeCisMed> codesCisMed) throws CDAException {
        // Medication lines and codesCisMed are matched by index, so the i-th line gets the i-th
        // code. For example, lines [L0, L1] with codes [C0, C1, C2] use C0 and C1 and ignore C2. A
        // code list shorter than the line list makes get(i) throw IndexOutOfBoundsException.
        int i = 0;
        for (LIGMEDICAMENTEUXSECREEREPRESCR ligMed : psrPrescription.getCONTENUPRESCRIPTION().getLIGMEDICAMENTEUX()) {
            ePrescription.getPrescriptionMedicament().addEntry(computeTraitementPrescritFrom(ligMed, codesCisMed.get(i)));
            i++;
        }
    }

    /**
     * Mapping d'un médicament SeCre en  Traitement prescrit
     */
    private static TraitementPrescrit computeTraitementPrescritFrom(LIGMEDICAMENTEUXSECREEREPRESCR ligMed, CodeCisMed codeCisMed) throws CDAException {
        TraitementPrescrit traitementPrescrit = TraitementPrescritFactory.create();
        // A new random UUID is drawn for every treatment, so the ids differ between two builds of
        // the same input.
        traitementPrescrit.setId(IdFactory.create(UUID.randomUUID().toString()));
        traitementPrescrit.addTemplateId(CONFORMITE_MODE_ADMINISTRATION_NORMAL);

        // The consumable's code and name come entirely from the CodeCisMed entry, not from the
        // SeCre line.
        Consumable consumable = ConsumableFactory.create(codeCisMed.getCode());
        consumable.setName(codeCisMed.getName());
        traitementPrescrit.setConsumable(consumable);

        Posology posology = PosologyFactory.create();
        // The renewal count is unboxed without a null check, so nbRenouv must be set. Duration is
        // optional and, when present, is written in days: duree 30 gives setDuration(30.0, "d").
        posology.setNbRenouvellement(ligMed.getNbRenouv().intValue());
        if (Objects.nonNull(ligMed.getDuree())) {
            posology.setDuration(ligMed.getDuree().doubleValue(), "d");
        }

        posology.setText(ligMed.getPosologie());
        traitementPrescrit.setPosology(posology);

        // Each flag gets its own linked observation, and the Boolean is passed through as it is,
        // including null.
        traitementPrescrit.setIsLinkedToALD(observationLinkedBuilder(ligMed.isEstEnRapportALD()));
        traitementPrescrit.setIsLinkedToAccidentTravail(observationLinkedBuilder(ligMed.isEstEnRapportAccident()));
        traitementPrescrit.setIsLinkedToPrevention(observationLinkedBuilder(ligMed.isEstEnRapportPrev()));
        traitementPrescrit.setIsNonRemboursable(observationLinkedBuilder(ligMed.isEstNonRemb()));
        traitementPrescrit.setIsHorsAMM(observationLinkedBuilder(ligMed.isEstHorsAMM()));

        Substitution substitution = SubstitutionFactory.create();
        // BooleanUtils.isTrue treats null like false, so only an explicit TRUE yields
        // NO_SUBSTITUTABLE "N"; null or false yields SUBSTITUTABLE "G".
        substitution.setCode(BooleanUtils.isTrue(ligMed.isEstNonSub()) ? NO_SUBSTITUTABLE : SUBSTITUTABLE);
        traitementPrescrit.setSubstitution(substitution);

        return traitementPrescrit;
    }

    /**
     * Remplissage de la section Dispositif Medicaux
     */
    private static void populateDispositifMedicalSection(EPrescription ePrescription, PRESCRIPTIONSECREEREPRESCR psrPrescription) throws VMException {
        // Adds one device entry per LIGDISPOSITIFMEDICAL line of the first prescription, in list
        // order.
        for (LIGDISPOSITIFMEDICALSECREEREPRESCR ligDispo : psrPrescription.getCONTENUPRESCRIPTION().getLIGDISPOSITIFMEDICAL()) {
            ePrescription.getDispositifMedicaux().addEntry(computeDispositifMedicalFrom(ligDispo));
        }
    }

    private static DispositifMedical computeDispositifMedicalFrom(LIGDISPOSITIFMEDICALSECREEREPRESCR secreDispositif) {
        DispositifMedical dispositifMedical = DispositifMedicalFactory.create();

        // The device code itself is a null-flavor "OTH" code; the LPP, ACL and GTIN codes are
        // attached to it as translations.
        Code.NullFlavor codeDispositif = CodeFactory.createNullFlavorCode("OTH");
        computeTranslationsCode(codeDispositif, secreDispositif);
        dispositifMedical.setCodeDispositifMedical(codeDispositif);

        // Package count, renewal count and rental duration are each optional and stay unset when
        // null, unlike the medication path, where the renewal count is required.
        if (Objects.nonNull(secreDispositif.getNbConditionnement())) {
            dispositifMedical.setNbrConditionnement(QuantiteProduitFactory.create(secreDispositif.getNbConditionnement().doubleValue(), null));
        }

        if (Objects.nonNull(secreDispositif.getNbRenouv())) {
            dispositifMedical.setNbrRenouvellement(secreDispositif.getNbRenouv().intValue());
        }

        if (Objects.nonNull(secreDispositif.getDureeLocationLPP())) {
            dispositifMedical.setDureeLocation(secreDispositif.getDureeLocationLPP().doubleValue());
        }

        // Every device built here is marked as not dispensed.
        dispositifMedical.setIsDispense(false);

        // Only four flags are mapped here, while the medication path also sets IsHorsAMM.
        dispositifMedical.setIsLinkedToALD(observationLinkedBuilder(secreDispositif.isEstEnRapportALD()));
        dispositifMedical.setIsLinkedToAccidentTravail(observationLinkedBuilder(secreDispositif.isEstEnRapportAccident()));
        dispositifMedical.setIsLinkedToPrevention(observationLinkedBuilder(secreDispositif.isEstEnRapportPrev()));
        dispositifMedical.setIsNonRemboursable(observationLinkedBuilder(secreDispositif.isEstNonRemb()));

        return dispositifMedical;
    }

    /**
     * The display name prefers the free LPP label over the brand label: with libelleMarque "A" and
     * libelleLPPLibre "B" it is "B", and with only "A" it is "A". Blank values count as absent.
     */
    private static void computeTranslationsCode(Code.Medical code, LIGDISPOSITIFMEDICALSECREEREPRESCR secreDispositif) {
        String displayName = StringUtils.isNotBlank(secreDispositif.getLibelleMarque())
                ? secreDispositif.getLibelleMarque()
                : null;
        displayName = StringUtils.isNotBlank(secreDispositif.getLibelleLPPLibre())
                ? secreDispositif.getLibelleLPPLibre()
                : displayName;

        // If both labels are blank, no translation is added at all, even when codes are present.
        // Otherwise each non-blank code becomes one translation with the same display name, so a
        // line carries zero to three translations.
        if (displayName != null) {
            if (StringUtils.isNotBlank(secreDispositif.getCodeLPP())) {
                code.addTranslation(CodeFactory.createTranslation(secreDispositif.getCodeLPP(), CODE_SYSTEM_LPP, CODE_SYSTEM_NAME_LPP, displayName));
            }
            if (StringUtils.isNotBlank(secreDispositif.getCodeACL())) {
                code.addTranslation(CodeFactory.createTranslation(secreDispositif.getCodeACL(), CODE_SYSTEM_ACL, CODE_SYSTEM_NAME_ACL, displayName));
            }
            if (StringUtils.isNotBlank(secreDispositif.getCodeREF13())) {
                code.addTranslation(CodeFactory.createTranslation(secreDispositif.getCodeREF13(), CODE_SYSTEM_GTIN, CODE_SYSTEM_NAME_GTIN, displayName));
            }
        }
    }

    /**
     * Construction d'une observation link à un SubSection
     */
    private static Observation.Linked observationLinkedBuilder(Boolean isEstValueLinked) {
        // Each call draws a fresh random UUID for the observation id, and the second argument is
        // always null.
        return ObservationFactory.createLinked(IdFactory.create(UUID.randomUUID().toString()), null, isEstValueLinked);
    }

    /**
     * Remplissage de la section 2D
     */
    private static void populateCode2DSection(EPrescription ePrescription, String textQrCode) throws VMException {
        // Exactly one 2D entry is added, built from the QR code text as given.
        ePrescription.getCode2D().addEntry(Code2dEprescriptionFactory.create(textQrCode));
    }

    /**
     * Recuperation des données first level qui ne font pas trop sens dans des sections
     */
    private static void completeHeaderEprescription(EPrescription ePrescription, SeCreCdaData seCreCdaData) {
        // Reads the first prescription from the same list create uses, so the header and the
        // sections describe the same element.
        PRESCRIPTIONSECREEREPRESCR psrPrescription = seCreCdaData.getPrescriptionData().getPrescriptions().getFirst();
        ePrescription.setPrescriptionSubType(psrPrescription.getSousType());
        ePrescription.setEmergencyPrescription(psrPrescription.isUrgence());
        ePrescription.setHomePerformed(psrPrescription.isDomicile());
        ePrescription.setMilitaryAffection(psrPrescription.isMilitaire());
    }

    /**
     * Construction des données administratives, dans cette sections on retrouve les identifiant, l'objet demande ( ce sera une demande de
     * prescription), le patient, le prescripteur ainsi que ceux le remplace
     */
    public static void completeAdministrativeInfo(AdministrativeInfo administrativeInfo,
                                                  SeCreCdaData seCreCdaData) throws CDAException, EPrescriptionException {

        SeCrePrescriptionData seCrePrescriptionData = seCreCdaData.getPrescriptionData();

        /* Information to be generic or at least SeCre */
        administrativeInfo.setConfidentialityCode(CodeFactory.createConfidentialityCode("N", "2.16.840.1.113883.5.25", "Normal"));
        administrativeInfo.setLanguageCode("fr-FR");

        // The same prescription id and root are reused for the demand id below, so the document
        // and the demand share an identifier.
        administrativeInfo.setId(IdFactory.create(seCreCdaData.getPrescriptionId(), "1.2.250.1.215.500.1.1"));

        // Mandatory
        if (StringUtils.isNotEmpty(seCreCdaData.getSetIdCda())) {
            administrativeInfo.setSetId(IdFactory.create(seCreCdaData.getSetIdCda()));
        } else {
            throw new EPrescriptionException("EPRESCRIPTION_CLIENT_030");
        }

        Author author = AuthorFactory.create();
        // The author's specialty comes from the prescription data, while a replaced prescriptor's
        // specialty comes from its own specialty code.
        computePrescriptorInfo(seCreCdaData.getPrescriptor(), author, seCrePrescriptionData.getSpecialitePrescripteur());
        administrativeInfo.getAuthors().add(author);

        // If there is a replaced prescriptor
        if (seCreCdaData.getReplacedPrescriptor() != null) {
            // A replaced prescriptor is recorded as a CON participant with function CORRE and
            // added to the doctors list. It is filled by the same computePrescriptorInfo as the
            // author.
            Participant participant = AuthorFactory.createParticipant();
            participant.setTypeCode("CON");
            participant.setFunctionCode(CodeFactory.createCode("CORRE", "1.2.250.1.213.1.1.4.2.280", "Correspondant"));

            computePrescriptorInfo(seCreCdaData.getReplacedPrescriptor(), participant, seCreCdaData.getReplacedPrescriptor().getSpecialtyCode());
            administrativeInfo.getDoctors().add(participant);
        }

        Patient patient = PatientFactory.create();
        // The patient id uses the patient's own OID as its root. The family name comes from the
        // patient, but the given name comes from the prescription data.
        patient.getIds().add(IdFactory.create(seCreCdaData.getPatient().getIns(), seCreCdaData.getPatient().getOid()));
        Name name = NameFactory.create();
        name.setFamily(seCreCdaData.getPatient().getName());
        name.setGiven(seCrePrescriptionData.getPrenom());
        patient.setGender(CodeFactory.createAdministrativeCodeGender(seCreCdaData.getPatient().getGender(), "2.16.840.1.113883.5.1"));
        patient.setName(name);

        Address address = AddressFactory.create();
        // All of the patient's address lines go into a single address.
        address.getStreetAddressLines().addAll(seCreCdaData.getPatient().getAddress());
        patient.addAddress(address);
        administrativeInfo.setPatient(patient);

        Authenticator authenticator = AuthorFactory.createAuthenticator();

        // The authenticator id is the prescriptor's RPPS with no root, unlike the author id, which
        // adds one.
        authenticator.setId(IdFactory.create(seCreCdaData.getPrescriptor().getRpps()));
        authenticator.setCode(seCrePrescriptionData.getSpecialitePrescripteur());
        administrativeInfo.setLegalAuthenticator(authenticator);

        Participant participant = AuthorFactory.createParticipant();
        participant.setTypeCode("PRF");

        Demand demand = DemandFactory.create();
        demand.setId(IdFactory.create(seCreCdaData.getPrescriptionId(), "1.2.250.1.215.500.1.1"));
        demand.setCode(CodeFactory.createCode("57833-6", "2.16.840.1.113883.6.1", "LOINC", "Prescription de produits de santé"));
        // The demand's effective time spans the validity start and end dates supplied by the
        // client.
        demand.setEffectiveTime(EffectiveTimeFactory.createLimited(seCreCdaData.getStartDateValidity(), seCreCdaData.getEndDateValidity()));
        administrativeInfo.addDemand(demand);

        Organization.Custodian custodian = OrganizationFactory.createCustodian();
        // The custodian is identified by the prescriptor's structure id, under the same root used
        // for the author's provider organization.
        custodian.setId(IdFactory.create(seCreCdaData.getPrescriptor().getStructureId(), "1.2.250.1.71.4.2.2"));
        administrativeInfo.setCustodian(custodian);
    }

    private static void computePrescriptorInfo(Prescriptor prescriptor,
                                               Author author,
                                               String specialitePrescripteur) throws CDAException {
        // Takes an Author, so it serves both the author and the replaced-prescriptor Participant.
        // prescriptor.getName() is read three times and must not be null.
        author.setId(IdFactory.create(prescriptor.getRpps(), "1.2.250.1.71.4.2.1"));
        author.setCode(specialitePrescripteur);

        Name name = NameFactory.create();
        name.setFamily(prescriptor.getName().getFamily());
        name.setGiven(prescriptor.getName().getGiven());
        name.setPrefix(prescriptor.getName().getPrefix());
        author.setPersonName(name);

        // The represented organization reuses the prescriptor's structure id and structure name.
        Organization.Provider provider = OrganizationFactory.createProvider();
        provider.setId(IdFactory.create(prescriptor.getStructureId(), "1.2.250.1.71.4.2.2"));
        provider.setName(prescriptor.getStructureName());
        author.setRepresentedOrganization(provider);
    }

}
