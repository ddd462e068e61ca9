package com.raltafen.clm.eprescription.v3.output;

import ir.ar_creereprescr.v3.PRESCRIPTIONARCREEREPRESCR;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

/**
 * Réponse d'une création : un accusé de réception par prescription, et les dates de la requête et de
 * la réponse
 * 
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@NoArgsConstructor
@SuperBuilder
public class SeARCreerResponse extends ErrorResult {
	private List<ARCreerResult> prescriptions;
	private String DH_REQUETE;
	private String DH_REPONSE;

	@Data
	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	public static class ARCreerResult {
		private String empreinteAR;
		private PRESCRIPTIONARCREEREPRESCR prescription;
	}
}
