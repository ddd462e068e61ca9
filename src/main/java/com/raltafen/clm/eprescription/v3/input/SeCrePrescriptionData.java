/*
 * Input bean for registerEprescription and its injection form: the patient's details, the
 * prescriber's speciality, the executor's name, and the prescriptions sent in one request.
 */
package com.raltafen.clm.eprescription.v3.input;

import ir.creerepresc.v3.PRESCRIPTIONSECREEREPRESCR;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Builder.Default;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Données d'une création de prescription : le patient, le prescripteur, l'exécutant et la prescription
 * 
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class SeCrePrescriptionData {
	private String prenom;
	private String dateNai;
	private BigDecimal poids;
	private BigDecimal taille;
	private String specialitePrescripteur;
	private String nomExecutant;
	@Default private List<PRESCRIPTIONSECREEREPRESCR> prescriptions = new ArrayList<>();
}
