/*
 * Tests that filterTagConsult walks a consult answer and nulls the free-text fields conseil and
 * commentaireAM. Conseil is cleared on the prescription and its lines, and commentaireAM on the
 * lines inside modification and execution entries. The answer holds one item at each nested level,
 * so the walk must reach every list to pass. Afterwards the test checks both that those fields are
 * cleared and that numero, posologie, detail and the line objects themselves are left in place.
 */
package com.raltafen.clm.eprescription.v3.util;

import static org.junit.jupiter.api.Assertions.*;

import ir.ar_conseprescr.v3.SEARCONSEPRESCRSEARCONSEPRESCR;
import ir.e_prescr_inf.v3.*;
import ir.e_prescr_inf_exec.v3.*;
import ir.e_prescr_inf_modif.v3.*;

import org.junit.jupiter.api.Test;

class EprescrV3UnUsedTagHelperTest {

    @Test
    void filterTagConsultClearsConseilAndCommentaireAM() {
        // Prescription part: conseil is set on the prescription, on a medication line and on a
        // LIGKINE line, each beside a field that must survive.
        PRESCRIPTIONSEARCONSEPRESCRINFPRESCR prescription = new PRESCRIPTIONSEARCONSEPRESCRINFPRESCR();
        prescription.setNumero("0Z8K4Q7R2M00001A2B");
        prescription.setConseil("conseil");
        prescription.setCONTENUPRESCRIPTION(new CONTENUPRESCRIPTIONSEARCONSEPRESCRINFPRESCR());
        LIGMEDICAMENTEUXSEARCONSEPRESCRINFPRESCR med = new LIGMEDICAMENTEUXSEARCONSEPRESCRINFPRESCR();
        med.setConseil("conseil");
        med.setPosologie("1 cp");
        prescription.getCONTENUPRESCRIPTION().getLIGMEDICAMENTEUX().add(med);
        LIGKINESEARCONSEPRESCRINFPRESCR kine = new LIGKINESEARCONSEPRESCRINFPRESCR();
        kine.setConseil("conseil");
        kine.setDetail("10 séances");
        prescription.getCONTENUPRESCRIPTION().getLIGKINE().add(kine);
        SEARCONSEPRESCRSEARCONSEPRESCR answer = new SEARCONSEPRESCRSEARCONSEPRESCR();
        answer.setINFOPRESCRIPTION(new INFOPRESCRIPTIONSEARCONSEPRESCRINFPRESCR());
        answer.getINFOPRESCRIPTION().setPRESCRIPTION(prescription);

        // One modification line holds two line types, so both sub-lines of a LIGMODIFICATION must
        // be cleared.
        LIGMODIFICATIONSEARCONSEPRESCRINFMODIF modifLine = new LIGMODIFICATIONSEARCONSEPRESCRINFMODIF();
        modifLine.setLIGMEDICAMENTEUX(new LIGMEDICAMENTEUXSEARCONSEPRESCRINFMODIF());
        modifLine.getLIGMEDICAMENTEUX().setCommentaireAM("am");
        modifLine.setLIGBIO(new LIGBIOSEARCONSEPRESCRINFMODIF());
        modifLine.getLIGBIO().setCommentaireAM("am");
        MODIFICATIONSEARCONSEPRESCRINFMODIF modification = new MODIFICATIONSEARCONSEPRESCRINFMODIF();
        modification.getLIGMODIFICATION().add(modifLine);
        answer.getINFOMODIFICATION().add(new INFOMODIFICATIONSEARCONSEPRESCRINFMODIF());
        answer.getINFOMODIFICATION().get(0).getMODIFICATION().add(modification);

        // The execution branch is built the same way, with two line types inside one LIGEXECUTION.
        LIGEXECUTION execLine = new LIGEXECUTION();
        execLine.setLIGKINE(new LIGKINESEARCONSEPRESCRINFEXEC());
        execLine.getLIGKINE().setCommentaireAM("am");
        execLine.setLIGDISPOSITIFMEDICAL(new LIGDISPOSITIFMEDICALSEARCONSEPRESCRINFEXEC());
        execLine.getLIGDISPOSITIFMEDICAL().setCommentaireAM("am");
        EXECUTIONSEARCONSEPRESCRINFEXEC execution = new EXECUTIONSEARCONSEPRESCRINFEXEC();
        execution.getLIGEXECUTION().add(execLine);
        answer.getINFOEXECUTION().add(new INFOEXECUTIONSEARCONSEPRESCRINFEXEC());
        answer.getINFOEXECUTION().get(0).getEXECUTION().add(execution);

        EprescrV3UnUsedTagHelper.filterTagConsult(answer);

        assertNull(prescription.getConseil());
        assertNull(med.getConseil());
        assertNull(kine.getConseil());
        assertNull(modifLine.getLIGMEDICAMENTEUX().getCommentaireAM());
        assertNull(modifLine.getLIGBIO().getCommentaireAM());
        assertNull(execLine.getLIGKINE().getCommentaireAM());
        assertNull(execLine.getLIGDISPOSITIFMEDICAL().getCommentaireAM());
        // Other fields keep their values and the sub-line objects stay attached; only the text
        // fields become null.
        assertEquals("0Z8K4Q7R2M00001A2B", prescription.getNumero());
        assertEquals("1 cp", med.getPosologie());
        assertEquals("10 séances", kine.getDetail());
        assertNotNull(modifLine.getLIGBIO());
        assertNotNull(execLine.getLIGKINE());
    }
}
