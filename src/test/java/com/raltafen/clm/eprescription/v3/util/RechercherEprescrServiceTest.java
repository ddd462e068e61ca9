/*
 * Tests how RechercherEprescrService.createRequest turns SeRechOrdonnanceNumeriqueData into a
 * SERECHORDONUMSERECHORDONUM request. The prescriber must carry exactly one identifier, either an
 * AM number on the prescriber or a FINESS number on its STS, with a fitting type code and length.
 * Otherwise createRequest throws an EPrescriptionException with the error code checked here. The
 * request gets a timestamp, the standard version "07.00" and the role "Prescripteur", and input
 * fields holding only blanks are left null.
 */
package com.raltafen.clm.eprescription.v3.util;

import static org.junit.jupiter.api.Assertions.*;

import com.raltafen.clm.eprescription.v3.EPrescriptionException;
import com.raltafen.clm.eprescription.v3.input.SeRechOrdonnanceNumeriqueData;

import ir.rechordonum.IdentiteStringPRESCRIPTEURSERECHORDONUM;
import ir.rechordonum.PRESCRIPTEURSERECHORDONUM;
import ir.rechordonum.STS;
import ir.rechordonum.SERECHORDONUMSERECHORDONUM;

import org.junit.jupiter.api.Test;

class RechercherEprescrServiceTest {

    private final RechercherEprescrService service = new RechercherEprescrService();

    /**
     * Pairs an identifier value with its type code, which createRequest checks against the slot
     * the identifier sits in.
     */
    static IdentiteStringPRESCRIPTEURSERECHORDONUM id(String value, String r) {
        IdentiteStringPRESCRIPTEURSERECHORDONUM id = new IdentiteStringPRESCRIPTEURSERECHORDONUM();
        id.setValue(value);
        id.setR(r);
        return id;
    }

    /**
     * RPPS, specialty and prescription type are fixed, so only the AM and FINESS identifiers vary
     * between cases.
     */
    static SeRechOrdonnanceNumeriqueData data(IdentiteStringPRESCRIPTEURSERECHORDONUM am,
            IdentiteStringPRESCRIPTEURSERECHORDONUM finess) {
        PRESCRIPTEURSERECHORDONUM p = new PRESCRIPTEURSERECHORDONUM();
        p.setIdentifiantRPPS("10001234567");
        p.setSpecialite("SM26");
        p.setIdentifiant(am);
        STS sts = new STS();
        sts.setIdentifiant(finess);
        p.setSTS(sts);
        return SeRechOrdonnanceNumeriqueData.builder().typePrescription("PM").prescripteur(p).build();
    }

    private String error(SeRechOrdonnanceNumeriqueData data) {
        return assertThrows(EPrescriptionException.class, () -> service.createRequest(data)).getErrorCode();
    }

    @Test
    void exactlyOneValidAmOrFinessIsRequired() {
        // Both an AM and a FINESS, or an AM whose type code is blank, give 020; a FINESS alone
        // passes.
        assertEquals("EPRESCRIPTION_CLIENT_020", error(data(id("123456789", "AM"), id("987654321", "FINESS"))));
        assertEquals("EPRESCRIPTION_CLIENT_020", error(data(id("123456789", " "), null)));
        assertDoesNotThrow(() -> service.createRequest(data(null, id("987654321", "FINESS"))));
        // An identifier in the AM slot typed "RPPS" gives 021; a five-digit value gives 013 in
        // either slot.
        assertEquals("EPRESCRIPTION_CLIENT_021", error(data(id("123456789", "RPPS"), null)));
        assertEquals("EPRESCRIPTION_CLIENT_013", error(data(id("12345", "AM"), null)));
        assertEquals("EPRESCRIPTION_CLIENT_013", error(data(null, id("12345", "FINESS"))));
    }

    @Test
    void requestCarriesFixedValuesAndLeavesBlanksUnset() throws Exception {
        SeRechOrdonnanceNumeriqueData data = data(id("123456789", "AM"), null);
        // A blank sub-type and NIR must come out as null, not as blanks.
        data.setSousType(" ");
        data.setNumNIR(" ");
        SERECHORDONUMSERECHORDONUM request = service.createRequest(data);
        // The input sets no timestamp, yet the request has one.
        assertNotNull(request.getHorodatage());
        assertEquals("07.00", request.getVersionNorme());
        assertEquals("Prescripteur", request.getPRESCRIPTEUR().getRole());
        assertEquals("PM", request.getTypePrescription());
        assertNull(request.getSousType());
        assertNull(request.getNumNIR());
    }
}
