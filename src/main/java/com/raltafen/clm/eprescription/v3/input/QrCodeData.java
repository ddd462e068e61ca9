/*
 * Input bean for createQrCode. EPUFormatter copies it into the short-keyed JSON of EPUWrapSchema,
 * turning blank prescriber and patient values into omitted keys.
 */
package com.raltafen.clm.eprescription.v3.input;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Données portées par le QR code d'une prescription
 * 
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class QrCodeData {
	/**
	 * EPUFormatter trims this value and parses it as an Integer, so it must hold digits; null or
	 * blank text throws there.
	 */
	private String versionQrCode;
	private String identifiantPrescription;
	private Prescripteur prescripteur;
	private Patient patient;

	@Data
	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	public static class Prescripteur {
		private String rpps;
		private String rppsRemplacant;
		private String numeroAM;
		private String numeroFiness;
	}

	@Data
	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	public static class Patient {
		private String nom;
		private String prenom;
		private String dateNai;
	}
}
