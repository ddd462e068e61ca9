/*
 * Maps between input beans and QR content. convertToEPUWrapSchema turns QrCodeData into the S/D
 * wrapper that is serialized into the QR code. convertToSeConPrescriptionData turns the data part
 * read back from a QR code into a consultation request. The prescriber numbers written under A and
 * F are the ones read back to choose an AM or FINESS identifier.
 */
package com.raltafen.clm.eprescription.v3.qrcode;

import com.raltafen.clm.eprescription.v3.input.QrCodeData;
import com.raltafen.clm.eprescription.v3.input.SeConPrescriptionData;
import com.raltafen.clm.eprescription.v3.model.IdentifiantsPrescripteur;

import ir.conseprescr.v3.ACTEURDESANTESECONSEPRESCR;
import ir.conseprescr.v3.IdentiteStringSECONSEPRESCR;
import ir.conseprescr.v3.PRESCRIPTIONSECONSEPRESCR;

import org.apache.commons.lang3.StringUtils;

/**
 * Convertit les données d'entrée en contenu de QR code, et le contenu lu en demande de consultation.
 */
public class EPUFormatter {

	/**
	 * Les valeurs vides sont laissées à null, et donc absentes du contenu.
	 */
	public EPUWrapSchema convertToEPUWrapSchema(QrCodeData data) {
		// The prescriber and the patient must be non-null; a missing one throws
		// NullPointerException at its first getter below.
		QrCodeData.Prescripteur prescripteur = data.getPrescripteur();
		QrCodeData.Patient patient = data.getPatient();
		// defaultIfBlank turns blank text into null, and NON_NULL then drops the key; a blank
		// numeroFiness, for example, yields no F key.
		M m = M.builder()
				.rpps(StringUtils.defaultIfBlank(prescripteur.getRpps(), null))
				.rpps2(StringUtils.defaultIfBlank(prescripteur.getRppsRemplacant(), null))
				.numeroAM(StringUtils.defaultIfBlank(prescripteur.getNumeroAM(), null))
				.numeroFiness(StringUtils.defaultIfBlank(prescripteur.getNumeroFiness(), null))
				.build();
		P p = P.builder()
				.n(StringUtils.defaultIfBlank(patient.getNom(), null))
				.p(StringUtils.defaultIfBlank(patient.getPrenom(), null))
				.d(StringUtils.defaultIfBlank(patient.getDateNai(), null))
				.build();
		// The prescription identifier is copied without the blank check, so a blank value is kept.
		EPUDataSchema d = EPUDataSchema.builder().identifiantPrescription(data.getIdentifiantPrescription()).m(m).p(p).build();
		// The version is trimmed and then parsed: " 2 " gives 2, while null or non-digit text
		// throws before anything is returned.
		return EPUWrapSchema.builder().s(new S(Integer.valueOf(data.getVersionQrCode().trim()))).d(d).build();
	}

	/**
	 * Le prescripteur est identifié par son numéro AM, ou à défaut par son numéro FINESS.
	 */
	public SeConPrescriptionData convertToSeConPrescriptionData(EPUDataSchema data) {
		PRESCRIPTIONSECONSEPRESCR prescription = new PRESCRIPTIONSECONSEPRESCR();
		prescription.setNumero(data.getIdentifiantPrescription());

		M m = data.getM();
		IdentiteStringSECONSEPRESCR identifiant = new IdentiteStringSECONSEPRESCR();
		// AM is used when both numbers are present. When both are blank, the FINESS branch still
		// runs and sets a null or blank value with type FINESS.
		if (StringUtils.isNotBlank(m.getNumeroAM())) {
			identifiant.setValue(m.getNumeroAM());
			identifiant.setR(IdentifiantsPrescripteur.AM.name());
		} else {
			identifiant.setValue(m.getNumeroFiness());
			identifiant.setR(IdentifiantsPrescripteur.FINESS.name());
		}
		ACTEURDESANTESECONSEPRESCR acteurdesante = new ACTEURDESANTESECONSEPRESCR();
		acteurdesante.getIdentifiant().add(identifiant);
		// The RPPS is copied even when null. No speciality is set here; decodeQrCode receives it
		// as a separate argument.
		acteurdesante.setIdentifiantRPPS(m.getRpps());

		return SeConPrescriptionData.builder().prescription(prescription).acteurdesante(acteurdesante).build();
	}
}
