/*
 * Tests CreerEprescrService: the checks and normalisation it applies while building the create
 * request, and its two guards on the prescription count and the card holder's specialty. data()
 * builds a small valid input with one medication line; each test changes one thing and checks
 * either request fields or the error code thrown. The specialty check reads the card from the
 * CNAMContextHolder current context, so every test clears that context afterwards to keep a stored
 * card from reaching the next test.
 */
package com.raltafen.clm.eprescription.v3.util;

import static org.junit.jupiter.api.Assertions.*;

import com.raltafen.clm.cnam.core.CNAMContextHolder;
import com.raltafen.clm.eprescription.v3.EPrescriptionException;
import com.raltafen.clm.eprescription.v3.input.SeCrePrescriptionData;
import com.raltafen.clm.regulatory.model.CPSCard;

import ir.creerepresc.v3.CONTENUPRESCRIPTIONSECREEREPRESCR;
import ir.creerepresc.v3.PRESCRIPTIONSECREEREPRESCR;
import ir.creerepresc.v3.SECREEREPRESCRSECREEREPRESCR;
import ir.e_prescr.v3.LIGDISPOSITIFMEDICALSECREEREPRESCR;
import ir.e_prescr.v3.LIGINFIRMIERSECREEREPRESCR;
import ir.e_prescr.v3.LIGMEDICAMENTEUXSECREEREPRESCR;
import ir.e_prescr.v3.LIGSECREEREPRESCR;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.xml.datatype.DatatypeFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CreerEprescrServiceTest {

    private final CreerEprescrService service = new CreerEprescrService();

    @AfterEach
    void clearContext() {
        CNAMContextHolder.currentContext().clear();
    }

    /**
     * Sets all the prescription flags explicitly so the unchanged input passes createRequest;
     * tests then break one field at a time.
     */
    static SeCrePrescriptionData data() {
        PRESCRIPTIONSECREEREPRESCR p = new PRESCRIPTIONSECREEREPRESCR();
        p.setDate(DatatypeFactory.newDefaultInstance().newXMLGregorianCalendar("2024-03-15T10:20:30+01:00"));
        p.setType("PM");
        p.setNbLignes(BigInteger.ONE);
        p.setNbRenouv("0");
        p.setConsentement(true);
        p.setDomicile(false);
        p.setUrgence(false);
        p.setMilitaire(false);
        p.setEstRenouvelable(false);
        p.setEstDimFerie(false);
        p.setEstNuit(false);
        p.setFemmeEnceinte(false);
        p.setCONTENUPRESCRIPTION(new CONTENUPRESCRIPTIONSECREEREPRESCR());
        p.getCONTENUPRESCRIPTION().getLIGMEDICAMENTEUX().add(med());
        return SeCrePrescriptionData.builder().prenom("Jean").dateNai("1980-05-12").specialitePrescripteur("SM26")
                .prescriptions(new ArrayList<>(List.of(p))).build();
    }

    /**
     * Gives any line type the same line number and four false flags, and returns it typed as
     * passed so callers can go on setting subtype fields.
     */
    static <T extends LIGSECREEREPRESCR> T line(T l) {
        l.setNumLigne(BigInteger.ONE);
        l.setEstEnRapportALD(false);
        l.setEstEnRapportAccident(false);
        l.setEstEnRapportPrev(false);
        l.setEstNonRemb(false);
        return l;
    }

    /**
     * Medication line of element type 2 with molecules and dosage set, the fields the rejection
     * test later breaks.
     */
    static LIGMEDICAMENTEUXSECREEREPRESCR med() {
        LIGMEDICAMENTEUXSECREEREPRESCR l = line(new LIGMEDICAMENTEUXSECREEREPRESCR());
        l.setTypeEltPrescrit(2);
        l.setMolecules("PARACETAMOL");
        l.setPosologie("1 cp");
        l.setEstHorsAMM(false);
        l.setTrtAntiBio(false);
        l.setRTU(false);
        l.setCPC(false);
        return l;
    }

    static CONTENUPRESCRIPTIONSECREEREPRESCR contenu(SeCrePrescriptionData d) {
        return d.getPrescriptions().get(0).getCONTENUPRESCRIPTION();
    }

    @Test
    void createRequestSetsDefaultsAndNormalises() throws Exception {
        SeCrePrescriptionData d = data();
        PRESCRIPTIONSECREEREPRESCR p = d.getPrescriptions().get(0);
        // A blank number is replaced by one of 18 characters, checked after the call.
        p.setNumero(" ");
        p.setConseil("conseil");
        LIGMEDICAMENTEUXSECREEREPRESCR m1 = contenu(d).getLIGMEDICAMENTEUX().get(0);
        // One character over each limit, so the dosage is expected to be cut to 1000 and the
        // molecules to 300.
        m1.setPosologie("p".repeat(1001));
        m1.setMolecules("m".repeat(301));
        m1.setConseil("conseil");
        LIGMEDICAMENTEUXSECREEREPRESCR m2 = med();
        m2.setNbRenouv(BigInteger.TWO);
        contenu(d).getLIGMEDICAMENTEUX().add(m2);
        LIGINFIRMIERSECREEREPRESCR inf = line(new LIGINFIRMIERSECREEREPRESCR());
        inf.setDetail("pansement");
        inf.setEstHN(false);
        inf.setUrgence(false);
        inf.setNbRenouv("0");
        inf.setEstRenouv(true);
        contenu(d).getLIGINFIRMIER().add(inf);

        // Only versionNorme is passed in the map; everything else in the request comes from the
        // input data or from defaults.
        SECREEREPRESCRSECREEREPRESCR req = service.createRequest(Map.of("versionNorme", "07.00"), d);

        assertEquals("07.00", req.getVersionNorme());
        // The prescriber role is always set to Prescripteur, and with no executant name the
        // EXECUTANT element stays null.
        assertEquals("Prescripteur", req.getPRESCRIPTEUR().getRole());
        assertNull(req.getEXECUTANT());
        assertEquals("Jean", req.getPATIENT().getPrenom());
        // The request reuses the input prescription object, so the normalisation shows directly on
        // p and its lines.
        assertSame(p, req.getPRESCRIPTION().get(0));
        // Conseil is cleared on both the prescription and the medication line.
        assertNull(p.getConseil());
        assertEquals(18, p.getNumero().length());
        assertEquals(1000, m1.getPosologie().length());
        assertEquals(300, m1.getMolecules().length());
        assertNull(m1.getConseil());
        // Urgence defaults to false and the renewal flag follows the count: a missing count
        // becomes zero with the flag false, two renewals set it true, and the nurse line sent as
        // true with a "0" count comes back false.
        assertEquals(false, m1.isUrgence());
        assertEquals(false, m1.isEstRenouv());
        assertEquals(BigInteger.ZERO, m1.getNbRenouv());
        assertEquals(true, m2.isEstRenouv());
        assertEquals(BigInteger.TWO, m2.getNbRenouv());
        assertEquals(false, inf.isEstRenouv());

        SeCrePrescriptionData withExecutant = data();
        withExecutant.setNomExecutant("PHARMACIE");
        // An executant name makes the request carry an EXECUTANT with that nom, even with an empty
        // parameter map.
        assertEquals("PHARMACIE", service.createRequest(Map.of(), withExecutant).getEXECUTANT().getNom());
    }

    /**
     * Builds fresh valid data, applies one change and returns the error code createRequest throws
     * for it.
     */
    private String error(Consumer<SeCrePrescriptionData> change) {
        SeCrePrescriptionData d = data();
        change.accept(d);
        return assertThrows(EPrescriptionException.class, () -> service.createRequest(Map.of(), d)).getErrorCode();
    }

    @Test
    void createRequestRejectsInvalidData() {
        // Blank first name gives 012, a date not in year-month-day form gives 011, and an unknown
        // type gives 014.
        assertEquals("EPRESCRIPTION_CLIENT_012", error(d -> d.setPrenom(" ")));
        assertEquals("EPRESCRIPTION_CLIENT_011", error(d -> d.setDateNai("12/05/1980")));
        assertEquals("EPRESCRIPTION_CLIENT_014", error(d -> d.getPrescriptions().get(0).setType("XX")));
        // Setting either estNonSub or motifNonSub on its own gives 023.
        assertEquals("EPRESCRIPTION_CLIENT_023", error(d -> contenu(d).getLIGMEDICAMENTEUX().get(0).setEstNonSub(true)));
        assertEquals("EPRESCRIPTION_CLIENT_023", error(d -> contenu(d).getLIGMEDICAMENTEUX().get(0).setMotifNonSub("allergie")));
        // Element type 1 with a specialty, a missing molecule name, or a device whose only label
        // is blank each give 012.
        assertEquals("EPRESCRIPTION_CLIENT_012", error(d -> {
            LIGMEDICAMENTEUXSECREEREPRESCR m = contenu(d).getLIGMEDICAMENTEUX().get(0);
            m.setTypeEltPrescrit(1);
            m.setSpecialite("DOLIPRANE");
        }));
        assertEquals("EPRESCRIPTION_CLIENT_012", error(d -> contenu(d).getLIGMEDICAMENTEUX().get(0).setMolecules(null)));
        assertEquals("EPRESCRIPTION_CLIENT_012", error(d -> {
            LIGDISPOSITIFMEDICALSECREEREPRESCR dm = line(new LIGDISPOSITIFMEDICALSECREEREPRESCR());
            dm.setUrgence(false);
            dm.setLibelleMarque(" ");
            contenu(d).getLIGDISPOSITIFMEDICAL().add(dm);
        }));
    }

    @Test
    void exactlyOnePrescriptionIsAccepted() throws Exception {
        SeCrePrescriptionData d = data();
        // One prescription passes; two, or none after clearing the list, both give
        // EPRESCRIPTION_CLIENT_029.
        service.checkOnlyOnePrescriptionRegistered(d);
        d.getPrescriptions().add(new PRESCRIPTIONSECREEREPRESCR());
        assertEquals("EPRESCRIPTION_CLIENT_029",
                assertThrows(EPrescriptionException.class, () -> service.checkOnlyOnePrescriptionRegistered(d)).getErrorCode());
        d.getPrescriptions().clear();
        assertEquals("EPRESCRIPTION_CLIENT_029",
                assertThrows(EPrescriptionException.class, () -> service.checkOnlyOnePrescriptionRegistered(d)).getErrorCode());
    }

    /**
     * Stores a card with the given specialty, or no card for null, in the current context and
     * returns the code checkSpecialitePS throws.
     */
    private String specialiteError(String code) {
        CNAMContextHolder.currentContext().setCpsSessionInfo(
                code == null ? null : new CPSCard(new CPSCard.InfosPS(code, null, null, null, null)));
        return assertThrows(EPrescriptionException.class, service::checkSpecialitePS).getErrorCode();
    }

    @Test
    void cardHolderMustBeADoctor() {
        // Specialty 10 passes, another numeric specialty gives 018, and a blank, a letter code or
        // no card at all gives 025.
        CNAMContextHolder.currentContext().setCpsSessionInfo(new CPSCard(new CPSCard.InfosPS("10", null, null, null, null)));
        assertDoesNotThrow(service::checkSpecialitePS);
        assertEquals("EPRESCRIPTION_CLIENT_018", specialiteError("20"));
        assertEquals("EPRESCRIPTION_CLIENT_025", specialiteError(" "));
        assertEquals("EPRESCRIPTION_CLIENT_025", specialiteError("MD"));
        assertEquals("EPRESCRIPTION_CLIENT_025", specialiteError(null));
    }
}
