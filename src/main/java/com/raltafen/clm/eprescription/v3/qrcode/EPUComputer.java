/*
 * Parses QR code JSON text into EPUWrapSchema with Jackson.
 */
package com.raltafen.clm.eprescription.v3.qrcode;

import com.raltafen.clm.eprescription.v3.EPrescriptionException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Lit le contenu d'un QR code.
 */
public class EPUComputer {

	/**
	 * One mapper is reused for every call; a configured ObjectMapper can be shared across threads.
	 */
	private final ObjectMapper om = new ObjectMapper();

	/**
	 * Un contenu illisible donne PR_L_CTR.
	 */
	public EPUWrapSchema deserialize(String qrCode) throws EPrescriptionException {
		try {
			return om.readValue(qrCode, EPUWrapSchema.class);
		} catch (JsonProcessingException e) {
			// Both malformed JSON and JSON that does not fit the schema end here.
			throw new EPrescriptionException("PR_L_CTR");
		}
	}
}
