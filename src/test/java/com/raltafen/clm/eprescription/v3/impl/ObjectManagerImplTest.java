/*
 * Tests how ObjectManagerImpl maps the answers of the create, consult and search services either
 * into result objects or into ErreurFonctionnelleException. It also covers how a CNAMException
 * becomes an ErrorResult and then a create response. The error cases share one check helper, and
 * the three services differ in where the error sits and how several labels are combined.
 */
package com.raltafen.clm.eprescription.v3.impl;

import static org.junit.jupiter.api.Assertions.*;

import com.raltafen.clm.cnam.core.CNAMException;
import com.raltafen.clm.eprescription.v3.ErreurFonctionnelleException;
import com.raltafen.clm.eprescription.v3.output.ErrorResult;
import com.raltafen.clm.eprescription.v3.output.SeARCreerResponse;

import ir.ar_conseprescr.v3.ERREURSEARCONSEPRESCR;
import ir.ar_conseprescr.v3.SEARCONSEPRESCRSEARCONSEPRESCR;
import ir.ar_creereprescr.v3.ARCREEREPRESCRSEARCREEREPRESCR;
import ir.ar_creereprescr.v3.ERREURARCREEREPRESCR;
import ir.ar_creereprescr.v3.PRESCRIPTIONARCREEREPRESCR;
import ir.ar_creereprescr.v3.SEARCREEREPRESCRSEARCREEREPRESCR;
import ir.ar_rechordonum.ARRECHORDONUMSEARRECHORDONUM;
import ir.ar_rechordonum.ERREURSEARRECHORDONUM;
import ir.ar_rechordonum.SEARRECHORDONUMSEARRECHORDONUM;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class ObjectManagerImplTest {

    private final ObjectManagerImpl manager = new ObjectManagerImpl();

    /**
     * Runs the call and expects the functional exception: the answer's code and label must land in
     * the detail fields and the error code must stay null.
     */
    static void assertFonctionnelle(String code, String label, Executable call) {
        ErreurFonctionnelleException e = assertThrows(ErreurFonctionnelleException.class, call);
        assertEquals(code, e.getDetailCode());
        assertEquals(label, e.getDetailLabel());
        assertNull(e.getErrorCode());
    }

    @Test
    void answerErrorsBecomeErreurFonctionnelle() {
        SEARCREEREPRESCRSEARCREEREPRESCR create = new SEARCREEREPRESCRSEARCREEREPRESCR();
        ERREURARCREEREPRESCR createError = new ERREURARCREEREPRESCR();
        createError.setCode("ER_AMTF_21");
        createError.setLibelle("Numéro déjà utilisé");
        // For the create answer the error sits inside the first AR entry, not at the top level of
        // the answer.
        create.getARCREEREPRESCR().add(new ARCREEREPRESCRSEARCREEREPRESCR());
        create.getARCREEREPRESCR().get(0).getERREUR().add(createError);
        assertFonctionnelle("ER_AMTF_21", "Numéro déjà utilisé", () -> manager.createEpuArResult(create));

        SEARCONSEPRESCRSEARCONSEPRESCR consult = new SEARCONSEPRESCRSEARCONSEPRESCR();
        for (String code : new String[] {"E1", "E2"}) {
            ERREURSEARCONSEPRESCR error = new ERREURSEARCONSEPRESCR();
            error.setCode(code);
            error.setLibelle("libellé " + code);
            consult.getERREUR().add(error);
        }
        // Consult keeps the first code but joins every label with one space, so two errors give
        // the label "libellé E1 libellé E2".
        assertFonctionnelle("E1", "libellé E1 libellé E2", () -> manager.consultEpuArResult(consult));

        SEARRECHORDONUMSEARRECHORDONUM search = new SEARRECHORDONUMSEARRECHORDONUM();
        for (String code : new String[] {"R1", "R2"}) {
            ERREURSEARRECHORDONUM error = new ERREURSEARRECHORDONUM();
            error.setCode(code);
            error.setLibelle("libellé " + code);
            search.getERREUR().add(error);
        }
        // Search also takes the first code but, unlike consult, only the first label.
        assertFonctionnelle("R1", "libellé R1", () -> manager.rechEpuArResult(search));
    }

    @Test
    void successfulAnswersAreMapped() throws Exception {
        SEARCREEREPRESCRSEARCREEREPRESCR create = new SEARCREEREPRESCRSEARCREEREPRESCR();
        ARCREEREPRESCRSEARCREEREPRESCR ar = new ARCREEREPRESCRSEARCREEREPRESCR();
        ar.setEmpreinteAR("abc123");
        ar.setPRESCRIPTION(new PRESCRIPTIONARCREEREPRESCR());
        create.getARCREEREPRESCR().add(ar);
        // A successful create entry keeps its empreinteAR value and the very same prescription
        // object.
        SeARCreerResponse.ARCreerResult result = manager.createEpuArResult(create).getPrescriptions().get(0);
        assertEquals("abc123", result.getEmpreinteAR());
        assertSame(ar.getPRESCRIPTION(), result.getPrescription());

        SEARRECHORDONUMSEARRECHORDONUM search = new SEARRECHORDONUMSEARRECHORDONUM();
        search.getARRECHORDONUM().add(new ARRECHORDONUMSEARRECHORDONUM());
        // The search result list equals the answer's ARRECHORDONUM list element by element.
        assertEquals(search.getARRECHORDONUM(), manager.rechEpuArResult(search).getPrescriptions());
    }

    @Test
    void errorResultKeepsLogsOnlyUntilTheResponse() {
        CNAMException e = new CNAMException("EPRESCRIPTION_CLIENT_012", "message");
        e.setDetailCode("D1");
        e.setDetailLabel("detail");
        e.setLogIn("in");
        e.setLogOut("out");
        // createErrorResult copies all six parts of the exception, including both logs, into the
        // ErrorResult.
        ErrorResult error = manager.createErrorResult(e);
        assertEquals(new ErrorResult("EPRESCRIPTION_CLIENT_012", "message", "D1", "detail", "in", "out"), error);

        // The create response built from that error keeps the codes, message and detail but leaves
        // logIn and logOut null.
        SeARCreerResponse response = manager.createEpuArResult(error);
        assertEquals("EPRESCRIPTION_CLIENT_012", response.getErreurCode());
        assertEquals("message", response.getErreurMessage());
        assertEquals("D1", response.getErreurDetailCode());
        assertEquals("detail", response.getErreurDetailLabel());
        assertNull(response.getLogIn());
        assertNull(response.getLogOut());
    }
}
