/*
 * Tests how EPrescriptionCdaBuilder turns SeCreCdaData into CDA document parts: device lines into
 * coded devices, medication lines into prescribed treatments, and a replaced prescriptor into a
 * participant, plus the required set id. Each test loads the sample JSON from example/cda.json
 * with Jackson, edits the first prescription's content, runs create and reads the section it
 * built. The file path is relative, so the tests need the working directory to be the project
 * root.
 */
package com.raltafen.clm.eprescription.v3.impl;

import static org.junit.jupiter.api.Assertions.*;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.raltafen.cda.core.entity.Code;
import com.raltafen.cda.core.entity.Participant;
import com.raltafen.cda.eprescription.sections.dispositifMedicaux.DispositifMedical;
import com.raltafen.cda.eprescription.sections.prescriptionMedicament.TraitementPrescrit;
import com.raltafen.clm.eprescription.v3.EPrescriptionException;
import com.raltafen.clm.eprescription.v3.input.CodeCisMed;
import com.raltafen.clm.eprescription.v3.input.Name;
import com.raltafen.clm.eprescription.v3.input.Prescriptor;
import com.raltafen.clm.eprescription.v3.input.SeCreCdaData;

import ir.creerepresc.v3.CONTENUPRESCRIPTIONSECREEREPRESCR;
import ir.e_prescr.v3.LIGDISPOSITIFMEDICALSECREEREPRESCR;
import ir.e_prescr.v3.LIGMEDICAMENTEUXSECREEREPRESCR;

import java.io.File;
import java.math.BigInteger;
import java.util.List;

import org.junit.jupiter.api.Test;

class EPrescriptionCdaBuilderTest {

    static SeCreCdaData sample() throws Exception {
        return new ObjectMapper().readValue(new File("example/cda.json"), SeCreCdaData.class);
    }

    /**
     * Every test edits only the first prescription, reached here through the prescription data.
     */
    static CONTENUPRESCRIPTIONSECREEREPRESCR contenu(SeCreCdaData data) {
        return data.getPrescriptionData().getPrescriptions().get(0).getCONTENUPRESCRIPTION();
    }

    /**
     * Every device gets the same LPP code, so only the two labels differ between the lines built
     * here.
     */
    static LIGDISPOSITIFMEDICALSECREEREPRESCR device(String libre, String marque) {
        LIGDISPOSITIFMEDICALSECREEREPRESCR d = new LIGDISPOSITIFMEDICALSECREEREPRESCR();
        d.setLibelleLPPLibre(libre);
        d.setLibelleMarque(marque);
        d.setCodeLPP("1234567");
        return d;
    }

    @Test
    void deviceCodesBecomeTranslationsWhenLabelled() throws Exception {
        SeCreCdaData data = sample();
        List<LIGDISPOSITIFMEDICALSECREEREPRESCR> devices = contenu(data).getLIGDISPOSITIFMEDICAL();
        devices.clear();
        LIGDISPOSITIFMEDICALSECREEREPRESCR all = device("Libre", "Marque");
        all.setCodeACL("3401234567890");
        all.setCodeREF13("3401234567891");
        // Three cases: all codes and both labels set, a blank free label with a brand, and a null
        // free label with a blank brand.
        devices.addAll(List.of(all, device(" ", "Marque"), device(null, " ")));

        List<DispositifMedical> entries = EPrescriptionCdaBuilder.create(data).getDispositifMedicaux().getEntries();

        // The fully labelled device yields one translation per code, in the order LPP, ACL, then
        // GTIN for the REF13 code, each with the free label as display name.
        List<Code.Medical> translations = entries.get(0).getCodeDispositifMedical().getTranslations();
        assertEquals(List.of("1234567", "3401234567890", "3401234567891"), translations.stream().map(Code.Medical::getCode).toList());
        assertEquals(List.of(EPrescriptionCdaBuilder.CODE_SYSTEM_LPP, EPrescriptionCdaBuilder.CODE_SYSTEM_ACL,
                EPrescriptionCdaBuilder.CODE_SYSTEM_GTIN), translations.stream().map(Code.Medical::getCodeSystem).toList());
        assertTrue(translations.stream().allMatch(t -> "Libre".equals(t.getDisplayName())));
        // With a blank free label the brand name becomes the display name; with no usable label at
        // all, no translation is made.
        assertEquals("Marque", entries.get(1).getCodeDispositifMedical().getTranslations().get(0).getDisplayName());
        assertTrue(entries.get(2).getCodeDispositifMedical().getTranslations().isEmpty());
    }

    @Test
    void medicationLinesTakeCodesByPositionAndSubstitution() throws Exception {
        SeCreCdaData data = sample();
        LIGMEDICAMENTEUXSECREEREPRESCR second = new LIGMEDICAMENTEUXSECREEREPRESCR();
        // The added line sets nothing but a zero renewal count, and a matching CIS code is
        // appended so both lists have two entries.
        second.setNbRenouv(BigInteger.ZERO);
        contenu(data).getLIGMEDICAMENTEUX().add(second);
        data.getCodesCisMed().add(CodeCisMed.builder().name("IBUPROFENE").build());

        List<TraitementPrescrit> entries = EPrescriptionCdaBuilder.create(data).getPrescriptionMedicament().getEntries();

        // Lines are matched to CIS codes by list position: the sample line takes the first code's
        // name and the added line takes IBUPROFENE.
        assertEquals(data.getCodesCisMed().get(0).getName(), entries.get(0).getConsumable().getName());
        // Expected substitution codes are N for the sample line and G for the added line.
        assertEquals("N", entries.get(0).getSubstitution().getCode());
        assertEquals("IBUPROFENE", entries.get(1).getConsumable().getName());
        assertEquals("G", entries.get(1).getSubstitution().getCode());
    }

    @Test
    void replacedPrescriptorIsACorrespondentAndSetIdIsRequired() throws Exception {
        SeCreCdaData data = sample();
        data.setReplacedPrescriptor(Prescriptor.builder().name(Name.builder().family("REMPLACE").build())
                .rpps("10009999999").specialtyCode("SM54").build());
        // A replaced prescriptor makes the builder list exactly one doctor, of type CON, with the
        // RPPS number as id extension, the specialty code and the family name.
        List<Participant> doctors = EPrescriptionCdaBuilder.create(data).getAdministrativeInfo().getDoctors();
        assertEquals(1, doctors.size());
        assertEquals("CON", doctors.get(0).getTypeCode());
        assertEquals("10009999999", doctors.get(0).getId().getExtension());
        assertEquals("SM54", doctors.get(0).getCode());
        assertEquals("REMPLACE", doctors.get(0).getPersonName().getFamily());

        // The same data, still holding the replaced prescriptor, now fails in create with
        // EPRESCRIPTION_CLIENT_030 once the set id is null.
        data.setSetIdCda(null);
        assertEquals("EPRESCRIPTION_CLIENT_030",
                assertThrows(EPrescriptionException.class, () -> EPrescriptionCdaBuilder.create(data)).getErrorCode());
    }
}
