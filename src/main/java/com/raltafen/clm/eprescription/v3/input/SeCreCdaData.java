/*
 * Input bean for createCdaN3: the prescription data, its QR code text, CIS medicine codes,
 * identifiers, current and replaced prescribers, patient and validity period.
 */
package com.raltafen.clm.eprescription.v3.input;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Builder.Default;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Données de construction du document CDA d'une prescription
 * 
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class SeCreCdaData {
	private SeCrePrescriptionData prescriptionData;
	private String qrCode;
	@Default private List<CodeCisMed> codesCisMed = new ArrayList<>();
	private String prescriptionId;
	private String setIdCda;
	private Prescriptor prescriptor;
	private Prescriptor replacedPrescriptor;
	private Patient patient;
	private Date startDateValidity;
	private Date endDateValidity;
}
