/*
 * Clears fields in place on prescription message objects: Conseil on prescriptions and
 * prescription lines, and CommentaireAM on modification and execution lines. filterTagConsult is
 * the entry point for a consult message. It cleans the prescription and its eight kinds of line,
 * then every line under each modification info, then every line under each execution info. No
 * state is kept and nothing is returned; callers see the effect only through the objects they
 * passed in. The three branches touch separate parts of the message, so their order does not
 * change the result.
 */
package com.raltafen.clm.eprescription.v3.util;

import ir.ar_conseprescr.v3.SEARCONSEPRESCRSEARCONSEPRESCR;
import ir.creerepresc.v3.PRESCRIPTIONSECREEREPRESCR;
import ir.e_prescr.v3.LIGBIOSECREEREPRESCR;
import ir.e_prescr.v3.LIGDISPOSITIFMEDICALSECREEREPRESCR;
import ir.e_prescr.v3.LIGINFIRMIERSECREEREPRESCR;
import ir.e_prescr.v3.LIGKINESECREEREPRESCR;
import ir.e_prescr.v3.LIGMEDICAMENTEUXSECREEREPRESCR;
import ir.e_prescr.v3.LIGORTHOPHONISTESECREEREPRESCR;
import ir.e_prescr.v3.LIGORTHOPTISTESECREEREPRESCR;
import ir.e_prescr.v3.LIGPEDICURESECREEREPRESCR;
import ir.e_prescr_inf.v3.LIGBIOSEARCONSEPRESCRINFPRESCR;
import ir.e_prescr_inf.v3.LIGDISPOSITIFMEDICALSEARCONSEPRESCRINFPRESCR;
import ir.e_prescr_inf.v3.LIGINFIRMIERSEARCONSEPRESCRINFPRESCR;
import ir.e_prescr_inf.v3.LIGKINESEARCONSEPRESCRINFPRESCR;
import ir.e_prescr_inf.v3.LIGMEDICAMENTEUXSEARCONSEPRESCRINFPRESCR;
import ir.e_prescr_inf.v3.LIGORTHOPHONISTESEARCONSEPRESCRINFPRESCR;
import ir.e_prescr_inf.v3.LIGORTHOPTISTESEARCONSEPRESCRINFPRESCR;
import ir.e_prescr_inf.v3.LIGPEDICURESEARCONSEPRESCRINFPRESCR;
import ir.e_prescr_inf.v3.PRESCRIPTIONSEARCONSEPRESCRINFPRESCR;
import ir.e_prescr_inf_exec.v3.EXECUTIONSEARCONSEPRESCRINFEXEC;
import ir.e_prescr_inf_exec.v3.INFOEXECUTIONSEARCONSEPRESCRINFEXEC;
import ir.e_prescr_inf_exec.v3.LIGBIOSEARCONSEPRESCRINFEXEC;
import ir.e_prescr_inf_exec.v3.LIGDISPOSITIFMEDICALSEARCONSEPRESCRINFEXEC;
import ir.e_prescr_inf_exec.v3.LIGEXECUTION;
import ir.e_prescr_inf_exec.v3.LIGINFIRMIERSEARCONSEPRESCRINFEXEC;
import ir.e_prescr_inf_exec.v3.LIGKINESEARCONSEPRESCRINFEXEC;
import ir.e_prescr_inf_exec.v3.LIGMEDICAMENTEUXSEARCONSEPRESCRINFEXEC;
import ir.e_prescr_inf_exec.v3.LIGORTHOPHONISTESEARCONSEPRESCRINFEXEC;
import ir.e_prescr_inf_exec.v3.LIGORTHOPTISTESEARCONSEPRESCRINFEXEC;
import ir.e_prescr_inf_exec.v3.LIGPEDICURESEARCONSEPRESCRINFEXEC;
import ir.e_prescr_inf_modif.v3.INFOMODIFICATIONSEARCONSEPRESCRINFMODIF;
import ir.e_prescr_inf_modif.v3.LIGBIOSEARCONSEPRESCRINFMODIF;
import ir.e_prescr_inf_modif.v3.LIGDISPOSITIFMEDICALSEARCONSEPRESCRINFMODIF;
import ir.e_prescr_inf_modif.v3.LIGINFIRMIERSEARCONSEPRESCRINFMODIF;
import ir.e_prescr_inf_modif.v3.LIGKINESEARCONSEPRESCRINFMODIF;
import ir.e_prescr_inf_modif.v3.LIGMEDICAMENTEUXSEARCONSEPRESCRINFMODIF;
import ir.e_prescr_inf_modif.v3.LIGMODIFICATIONSEARCONSEPRESCRINFMODIF;
import ir.e_prescr_inf_modif.v3.LIGORTHOPHONISTESEARCONSEPRESCRINFMODIF;
import ir.e_prescr_inf_modif.v3.LIGORTHOPTISTESEARCONSEPRESCRINFMODIF;
import ir.e_prescr_inf_modif.v3.LIGPEDICURESEARCONSEPRESCRINFMODIF;
import ir.e_prescr_inf_modif.v3.MODIFICATIONSEARCONSEPRESCRINFMODIF;

import java.util.List;

/**
 * Has no fields and only static methods, so the class holds no state between calls.
 */
public class EprescrV3UnUsedTagHelper {
    //Creerepresc balise interdite
    protected static void filterConseilTag(PRESCRIPTIONSECREEREPRESCR prescriptionsecreereprescr) {
        // The argument must be non-null because getConseil is called on it directly, unlike the
        // null-guarded filterCommentAmTag overloads further down. The getter check only skips a
        // redundant setter call, because Conseil ends up null either way.
        if (prescriptionsecreereprescr.getConseil() != null) {
            prescriptionsecreereprescr.setConseil(null);
        }
    }

    /**
     * This overload and the creation-line overloads after it clear Conseil on a single line. None
     * of them is called inside this class, so filterTagConsult never cleans creation-request
     * objects. A caller must pass each prescription and each line in turn.
     */
    protected static void filterConseilTag(LIGMEDICAMENTEUXSECREEREPRESCR ligmedicamenteuxsecreereprescr) {
        if (ligmedicamenteuxsecreereprescr.getConseil() != null) {
            ligmedicamenteuxsecreereprescr.setConseil(null);
        }
    }

    /**
     * Same pattern for the medical-device creation line, with no null guard on the argument.
     */
    protected static void filterConseilTag(LIGDISPOSITIFMEDICALSECREEREPRESCR ligdispositifmedicalsecreereprescr) {
        if (ligdispositifmedicalsecreereprescr.getConseil() != null) {
            ligdispositifmedicalsecreereprescr.setConseil(null);
        }
    }

    /**
     * Same pattern for the biology creation line.
     */
    protected static void filterConseilTag(LIGBIOSECREEREPRESCR ligbiosecreereprescr) {
        if (ligbiosecreereprescr.getConseil() != null) {
            ligbiosecreereprescr.setConseil(null);
        }
    }

    /**
     * Same pattern for the kine creation line.
     */
    protected static void filterConseilTag(LIGKINESECREEREPRESCR ligkinesecreereprescr) {
        if (ligkinesecreereprescr.getConseil() != null) {
            ligkinesecreereprescr.setConseil(null);
        }
    }

    /**
     * Same pattern for the pedicure creation line.
     */
    protected static void filterConseilTag(LIGPEDICURESECREEREPRESCR ligpedicuresecreereprescr) {
        if (ligpedicuresecreereprescr.getConseil() != null) {
            ligpedicuresecreereprescr.setConseil(null);
        }
    }

    /**
     * Same pattern for the nurse creation line.
     */
    protected static void filterConseilTag(LIGINFIRMIERSECREEREPRESCR liginfirmiersecreereprescr) {
        if (liginfirmiersecreereprescr.getConseil() != null) {
            liginfirmiersecreereprescr.setConseil(null);
        }
    }

    /**
     * Same pattern for the orthophoniste creation line.
     */
    protected static void filterConseilTag(LIGORTHOPHONISTESECREEREPRESCR ligorthophonistesecreereprescr) {
        if (ligorthophonistesecreereprescr.getConseil() != null) {
            ligorthophonistesecreereprescr.setConseil(null);
        }
    }

    /**
     * Same pattern for the orthoptiste creation line.
     */
    protected static void filterConseilTag(LIGORTHOPTISTESECREEREPRESCR ligorthoptistesecreereprescr) {
        if (ligorthoptistesecreereprescr.getConseil() != null) {
            ligorthoptistesecreereprescr.setConseil(null);
        }
    }

    //ArConsePrescr balise interdite
    public static void filterTagConsult(
            SEARCONSEPRESCRSEARCONSEPRESCR searconseprescrsearconseprescr) {
        // PRESCRIPTION/CONSEIL --> Balise Interdite Suppression
        filterConseilTagPrescription(searconseprescrsearconseprescr.getINFOPRESCRIPTION().getPRESCRIPTION());
        // INFORMATION MODIFICATION  -->  Balise Interdite Suppression
        searconseprescrsearconseprescr.getINFOMODIFICATION().forEach(EprescrV3UnUsedTagHelper::filterCommentInfoModification);
        // EXECUTION  -->  Balise Interdite Suppression
        searconseprescrsearconseprescr.getINFOEXECUTION().forEach(EprescrV3UnUsedTagHelper::filterCommentInfoExec);
    }

    /**
     * Clears Conseil on the consult prescription itself, then on every line in each of the eight
     * lists under CONTENUPRESCRIPTION. Each method reference resolves at compile time to the
     * private overload whose parameter matches the list's element type. getCONTENUPRESCRIPTION is
     * read once per list, so a null content object throws NullPointerException on the first
     * forEach, before any line is touched. Empty lists are skipped without effect.
     */
    private static void filterConseilTagPrescription(PRESCRIPTIONSEARCONSEPRESCRINFPRESCR prescriptionsearconseprescrinfprescr) {
        if (prescriptionsearconseprescrinfprescr.getConseil() != null) {
            prescriptionsearconseprescrinfprescr.setConseil(null);
        }
        //Support LIGMEDICAMENTEUX
        prescriptionsearconseprescrinfprescr.getCONTENUPRESCRIPTION().getLIGMEDICAMENTEUX()
                .forEach(EprescrV3UnUsedTagHelper::filterConseilTag);

        // Example of overload choice: getLIGBIO elements are LIGBIOSEARCONSEPRESCRINFPRESCR, so
        // the compiler binds filterConseilTag(LIGBIOSEARCONSEPRESCRINFPRESCR) below. It does not
        // bind the creation-type overload of the same name.
        prescriptionsearconseprescrinfprescr.getCONTENUPRESCRIPTION().getLIGBIO()
                .forEach(EprescrV3UnUsedTagHelper::filterConseilTag);

        // Medical-device lines resolve to the private LIGDISPOSITIFMEDICALSEARCONSEPRESCRINFPRESCR
        // overload.
        prescriptionsearconseprescrinfprescr.getCONTENUPRESCRIPTION().getLIGDISPOSITIFMEDICAL()
                .forEach(EprescrV3UnUsedTagHelper::filterConseilTag);

        // Kine lines resolve to the private LIGKINESEARCONSEPRESCRINFPRESCR overload.
        prescriptionsearconseprescrinfprescr.getCONTENUPRESCRIPTION().getLIGKINE()
                .forEach(EprescrV3UnUsedTagHelper::filterConseilTag);

        // Nurse lines resolve to the private LIGINFIRMIERSEARCONSEPRESCRINFPRESCR overload.
        prescriptionsearconseprescrinfprescr.getCONTENUPRESCRIPTION().getLIGINFIRMIER()
                .forEach(EprescrV3UnUsedTagHelper::filterConseilTag);

        // Pedicure lines resolve to the private LIGPEDICURESEARCONSEPRESCRINFPRESCR overload.
        prescriptionsearconseprescrinfprescr.getCONTENUPRESCRIPTION().getLIGPEDICURE()
                .forEach(EprescrV3UnUsedTagHelper::filterConseilTag);

        // Orthophoniste lines resolve to the private LIGORTHOPHONISTESEARCONSEPRESCRINFPRESCR
        // overload.
        prescriptionsearconseprescrinfprescr.getCONTENUPRESCRIPTION().getLIGORTHOPHONISTE()
                .forEach(EprescrV3UnUsedTagHelper::filterConseilTag);

        // Orthoptiste lines resolve to the private LIGORTHOPTISTESEARCONSEPRESCRINFPRESCR
        // overload.
        prescriptionsearconseprescrinfprescr.getCONTENUPRESCRIPTION().getLIGORTHOPTISTE()
                .forEach(EprescrV3UnUsedTagHelper::filterConseilTag);
    }

    /**
     * The private consult-prescription line overloads are reached only through
     * filterConseilTagPrescription. They do not guard against null, so a null element in any line
     * list throws NullPointerException and stops the walk part-way.
     */
    private static void filterConseilTag(LIGMEDICAMENTEUXSEARCONSEPRESCRINFPRESCR ligmedicamenteuxsearconseprescrinfprescr) {
        if (ligmedicamenteuxsearconseprescrinfprescr.getConseil() != null) {
            ligmedicamenteuxsearconseprescrinfprescr.setConseil(null);
        }
    }

    /**
     * Same pattern for medical-device consult lines.
     */
    private static void filterConseilTag(LIGDISPOSITIFMEDICALSEARCONSEPRESCRINFPRESCR ligdispositifmedicalsearconseprescrinfprescr) {
        if (ligdispositifmedicalsearconseprescrinfprescr.getConseil() != null) {
            ligdispositifmedicalsearconseprescrinfprescr.setConseil(null);
        }
    }

    /**
     * Same pattern for biology consult lines.
     */
    private static void filterConseilTag(LIGBIOSEARCONSEPRESCRINFPRESCR ligbiosearconseprescrinfprescr) {
        if (ligbiosearconseprescrinfprescr.getConseil() != null) {
            ligbiosearconseprescrinfprescr.setConseil(null);
        }
    }

    /**
     * Same pattern for kine consult lines.
     */
    private static void filterConseilTag(LIGKINESEARCONSEPRESCRINFPRESCR ligkinesearconseprescrinfprescr) {
        if (ligkinesearconseprescrinfprescr.getConseil() != null) {
            ligkinesearconseprescrinfprescr.setConseil(null);
        }
    }

    /**
     * Same pattern for pedicure consult lines.
     */
    private static void filterConseilTag(LIGPEDICURESEARCONSEPRESCRINFPRESCR ligpedicuresearconseprescrinfprescr) {
        if (ligpedicuresearconseprescrinfprescr.getConseil() != null) {
            ligpedicuresearconseprescrinfprescr.setConseil(null);
        }
    }

    /**
     * Same pattern for nurse consult lines.
     */
    private static void filterConseilTag(LIGINFIRMIERSEARCONSEPRESCRINFPRESCR liginfirmiersearconseprescrinfprescr) {
        if (liginfirmiersearconseprescrinfprescr.getConseil() != null) {
            liginfirmiersearconseprescrinfprescr.setConseil(null);
        }
    }

    /**
     * Same pattern for orthophoniste consult lines.
     */
    private static void filterConseilTag(LIGORTHOPHONISTESEARCONSEPRESCRINFPRESCR ligorthophonistesearconseprescrinfprescr) {
        if (ligorthophonistesearconseprescrinfprescr.getConseil() != null) {
            ligorthophonistesearconseprescrinfprescr.setConseil(null);
        }
    }

    /**
     * Same pattern for orthoptiste consult lines.
     */
    private static void filterConseilTag(LIGORTHOPTISTESEARCONSEPRESCRINFPRESCR ligorthoptistesearconseprescrinfprescr) {
        if (ligorthoptistesearconseprescrinfprescr.getConseil() != null) {
            ligorthoptistesearconseprescrinfprescr.setConseil(null);
        }
    }

    //COMMENTAIRE on MODIFICATION balise Interdite
    private static void filterCommentInfoModification(INFOMODIFICATIONSEARCONSEPRESCRINFMODIF infomodificationsearconseprescrinfmodif) {
        // Walks one modification info. Each of its MODIFICATION entries is handed on, so a consult
        // with two infos of three modifications each makes six calls to filterCommentModification.
        infomodificationsearconseprescrinfmodif.getMODIFICATION().forEach(EprescrV3UnUsedTagHelper::filterCommentModification);
    }

    private static void filterCommentModification(MODIFICATIONSEARCONSEPRESCRINFMODIF modificationsearconseprescrinfmodif) {
        // Passes the LIGMODIFICATION list as-is, so a null list would throw NullPointerException
        // in the forEach below.
        filterCommentAmTagLigModification(modificationsearconseprescrinfmodif.getLIGMODIFICATION());
    }

    /**
     * Each modification line carries one slot per line kind, and all eight slots are offered to
     * the matching overload. Those overloads check for null themselves. A modification line
     * holding only a LIGBIO therefore has that one CommentaireAM cleared, and the seven empty
     * slots are skipped.
     */
    private static void filterCommentAmTagLigModification(List<LIGMODIFICATIONSEARCONSEPRESCRINFMODIF> list) {
        list.forEach(ligmodificationsearconseprescrinfmodif -> {

            // Only CommentaireAM is cleared on modification lines; any Conseil they carry is left
            // untouched.
            filterCommentAmTag(ligmodificationsearconseprescrinfmodif.getLIGMEDICAMENTEUX());

            filterCommentAmTag(ligmodificationsearconseprescrinfmodif.getLIGDISPOSITIFMEDICAL());

            filterCommentAmTag(ligmodificationsearconseprescrinfmodif.getLIGBIO());

            filterCommentAmTag(ligmodificationsearconseprescrinfmodif.getLIGINFIRMIER());

            filterCommentAmTag(ligmodificationsearconseprescrinfmodif.getLIGKINE());

            filterCommentAmTag(ligmodificationsearconseprescrinfmodif.getLIGPEDICURE());

            filterCommentAmTag(ligmodificationsearconseprescrinfmodif.getLIGORTHOPHONISTE());

            filterCommentAmTag(ligmodificationsearconseprescrinfmodif.getLIGORTHOPTISTE());
        });
    }

    /**
     * The modification-line overloads first check the line itself for null, then clear
     * CommentaireAM when it is set. The outer check is what makes it safe to pass every slot of a
     * LIGMODIFICATION unconditionally.
     */
    protected static void filterCommentAmTag(LIGMEDICAMENTEUXSEARCONSEPRESCRINFMODIF ligmedicamenteuxsearconseprescrinfmodif) {
        if (ligmedicamenteuxsearconseprescrinfmodif != null
                && ligmedicamenteuxsearconseprescrinfmodif.getCommentaireAM() != null) {
            ligmedicamenteuxsearconseprescrinfmodif.setCommentaireAM(null);
        }
    }

    /**
     * Same null-guarded pattern for biology modification lines.
     */
    protected static void filterCommentAmTag(LIGBIOSEARCONSEPRESCRINFMODIF ligbiosearconseprescrinfmodif) {
        if (ligbiosearconseprescrinfmodif != null
                && ligbiosearconseprescrinfmodif.getCommentaireAM() != null) {
            ligbiosearconseprescrinfmodif.setCommentaireAM(null);
        }
    }

    /**
     * Same null-guarded pattern for medical-device modification lines.
     */
    protected static void filterCommentAmTag(LIGDISPOSITIFMEDICALSEARCONSEPRESCRINFMODIF ligdispositifmedicalsearconseprescrinfmodif) {
        if (ligdispositifmedicalsearconseprescrinfmodif != null
                && ligdispositifmedicalsearconseprescrinfmodif.getCommentaireAM() != null) {
            ligdispositifmedicalsearconseprescrinfmodif.setCommentaireAM(null);
        }
    }

    /**
     * Same null-guarded pattern for kine modification lines.
     */
    protected static void filterCommentAmTag(LIGKINESEARCONSEPRESCRINFMODIF ligkinesearconseprescrinfmodif) {
        if (ligkinesearconseprescrinfmodif != null
                && ligkinesearconseprescrinfmodif.getCommentaireAM() != null) {
            ligkinesearconseprescrinfmodif.setCommentaireAM(null);
        }
    }

    /**
     * Same null-guarded pattern for pedicure modification lines.
     */
    protected static void filterCommentAmTag(LIGPEDICURESEARCONSEPRESCRINFMODIF ligpedicuresearconseprescrinfmodif) {
        if (ligpedicuresearconseprescrinfmodif != null
                && ligpedicuresearconseprescrinfmodif.getCommentaireAM() != null) {
            ligpedicuresearconseprescrinfmodif.setCommentaireAM(null);
        }
    }

    /**
     * Same null-guarded pattern for orthophoniste modification lines.
     */
    protected static void filterCommentAmTag(LIGORTHOPHONISTESEARCONSEPRESCRINFMODIF ligorthophonistesearconseprescrinfmodif) {
        if (ligorthophonistesearconseprescrinfmodif != null
                && ligorthophonistesearconseprescrinfmodif.getCommentaireAM() != null) {
            ligorthophonistesearconseprescrinfmodif.setCommentaireAM(null);
        }
    }

    /**
     * Same null-guarded pattern for nurse modification lines.
     */
    protected static void filterCommentAmTag(LIGINFIRMIERSEARCONSEPRESCRINFMODIF liginfirmiersearconseprescrinfmodif) {
        if (liginfirmiersearconseprescrinfmodif != null
                && liginfirmiersearconseprescrinfmodif.getCommentaireAM() != null) {
            liginfirmiersearconseprescrinfmodif.setCommentaireAM(null);
        }
    }

    /**
     * Same null-guarded pattern for orthoptiste modification lines.
     */
    protected static void filterCommentAmTag(LIGORTHOPTISTESEARCONSEPRESCRINFMODIF ligorthoptistesearconseprescrinfmodif) {
        if (ligorthoptistesearconseprescrinfmodif != null
                && ligorthoptistesearconseprescrinfmodif.getCommentaireAM() != null) {
            ligorthoptistesearconseprescrinfmodif.setCommentaireAM(null);
        }
    }

    //COMMENTAIRE on EXECUTION balise Interdite
    private static void filterCommentInfoExec(
            INFOEXECUTIONSEARCONSEPRESCRINFEXEC infoexecutionsearconseprescrinfexecution) {
        // Walks one execution info, mirroring the modification branch: info, then EXECUTION
        // entries, then LIGEXECUTION lines.
        infoexecutionsearconseprescrinfexecution.getEXECUTION().forEach(EprescrV3UnUsedTagHelper::filterCommentExec);
    }

    private static void filterCommentExec(EXECUTIONSEARCONSEPRESCRINFEXEC executionsearconseprescrinfexec) {
        // A null LIGEXECUTION list throws NullPointerException; an empty one does nothing.
        executionsearconseprescrinfexec.getLIGEXECUTION().forEach(EprescrV3UnUsedTagHelper::filterCommentLigExec);
    }

    /**
     * Like a modification line, each execution line offers all eight kind slots to the
     * null-guarded overloads. Empty slots are skipped, and the ligexecution argument itself must
     * not be null.
     */
    private static void filterCommentLigExec(LIGEXECUTION ligexecution) {
        // The overload is chosen by the getter's declared return type, here the EXEC medication
        // type. It is not the MODIF overload of the same name.
        filterCommentAmTag(ligexecution.getLIGMEDICAMENTEUX());

        filterCommentAmTag(ligexecution.getLIGDISPOSITIFMEDICAL());

        filterCommentAmTag(ligexecution.getLIGBIO());

        filterCommentAmTag(ligexecution.getLIGKINE());

        filterCommentAmTag(ligexecution.getLIGINFIRMIER());

        filterCommentAmTag(ligexecution.getLIGPEDICURE());

        filterCommentAmTag(ligexecution.getLIGORTHOPHONISTE());

        filterCommentAmTag(ligexecution.getLIGORTHOPTISTE());
    }

    /**
     * The execution-line overloads use the same null-guarded pattern as the modification ones.
     * They are protected, so code in this package or in subclasses may call them on a single line
     * outside the filterTagConsult walk.
     */
    protected static void filterCommentAmTag(
            LIGMEDICAMENTEUXSEARCONSEPRESCRINFEXEC ligmedicamenteuxsearconseprescrinfexec) {
        if (ligmedicamenteuxsearconseprescrinfexec != null
                && ligmedicamenteuxsearconseprescrinfexec.getCommentaireAM() != null) {
            ligmedicamenteuxsearconseprescrinfexec.setCommentaireAM(null);
        }
    }

    /**
     * Same null-guarded pattern for biology execution lines.
     */
    protected static void filterCommentAmTag(
            LIGBIOSEARCONSEPRESCRINFEXEC ligbiosearconseprescrinfexec) {
        if (ligbiosearconseprescrinfexec != null && ligbiosearconseprescrinfexec.getCommentaireAM() != null) {
            ligbiosearconseprescrinfexec.setCommentaireAM(null);
        }
    }

    /**
     * Same null-guarded pattern for medical-device execution lines.
     */
    protected static void filterCommentAmTag(
            LIGDISPOSITIFMEDICALSEARCONSEPRESCRINFEXEC ligdispositifmedicalsearconseprescrinfexec) {
        if (ligdispositifmedicalsearconseprescrinfexec != null
                && ligdispositifmedicalsearconseprescrinfexec.getCommentaireAM() != null) {
            ligdispositifmedicalsearconseprescrinfexec.setCommentaireAM(null);
        }
    }

    /**
     * Same null-guarded pattern for kine execution lines.
     */
    protected static void filterCommentAmTag(
            LIGKINESEARCONSEPRESCRINFEXEC ligkinesearconseprescrinfexec) {
        if (ligkinesearconseprescrinfexec != null && ligkinesearconseprescrinfexec.getCommentaireAM() != null) {
            ligkinesearconseprescrinfexec.setCommentaireAM(null);
        }
    }

    /**
     * Same null-guarded pattern for pedicure execution lines.
     */
    protected static void filterCommentAmTag(
            LIGPEDICURESEARCONSEPRESCRINFEXEC ligpedicuresearconseprescrinfexec) {
        if (ligpedicuresearconseprescrinfexec != null && ligpedicuresearconseprescrinfexec.getCommentaireAM() != null) {
            ligpedicuresearconseprescrinfexec.setCommentaireAM(null);
        }
    }

    /**
     * Same null-guarded pattern for orthophoniste execution lines.
     */
    protected static void filterCommentAmTag(
            LIGORTHOPHONISTESEARCONSEPRESCRINFEXEC ligorthophonistesearconseprescrinfexec) {
        if (ligorthophonistesearconseprescrinfexec != null
                && ligorthophonistesearconseprescrinfexec.getCommentaireAM() != null) {
            ligorthophonistesearconseprescrinfexec.setCommentaireAM(null);
        }
    }

    /**
     * Same null-guarded pattern for nurse execution lines.
     */
    protected static void filterCommentAmTag(
            LIGINFIRMIERSEARCONSEPRESCRINFEXEC liginfirmiersearconseprescrinfexec) {
        if (liginfirmiersearconseprescrinfexec != null && liginfirmiersearconseprescrinfexec.getCommentaireAM() != null) {
            liginfirmiersearconseprescrinfexec.setCommentaireAM(null);
        }
    }

    /**
     * Same null-guarded pattern for orthoptiste execution lines.
     */
    protected static void filterCommentAmTag(
            LIGORTHOPTISTESEARCONSEPRESCRINFEXEC ligorthoptistesearconseprescrinfexec) {
        if (ligorthoptistesearconseprescrinfexec != null
                && ligorthoptistesearconseprescrinfexec.getCommentaireAM() != null) {
            ligorthoptistesearconseprescrinfexec.setCommentaireAM(null);
        }
    }
}
