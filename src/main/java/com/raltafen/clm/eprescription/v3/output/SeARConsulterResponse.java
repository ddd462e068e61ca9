/*
 * Consultation answer. Because it extends ErrorResult, the error code, message, detail and SOAP
 * logs travel in the same object as the result. On success, prescription holds the prescription
 * info with its lists of modifications and executions. The test reads number, type and medication
 * lines under prescription.infoprescription.prescription.
 */
package com.raltafen.clm.eprescription.v3.output;

import ir.e_prescr_inf.v3.INFOPRESCRIPTIONSEARCONSEPRESCRINFPRESCR;
import ir.e_prescr_inf_exec.v3.INFOEXECUTIONSEARCONSEPRESCRINFEXEC;
import ir.e_prescr_inf_modif.v3.INFOMODIFICATIONSEARCONSEPRESCRINFMODIF;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

/**
 * Réponse d'une consultation : la prescription, ses modifications et ses exécutions
 * 
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@NoArgsConstructor
@SuperBuilder
public class SeARConsulterResponse extends ErrorResult {
	private ARConsulterResult prescription;

	@Data
	@NoArgsConstructor
	@AllArgsConstructor
	@Builder
	public static class ARConsulterResult {
		private INFOPRESCRIPTIONSEARCONSEPRESCRINFPRESCR infoprescription;
		private List<INFOMODIFICATIONSEARCONSEPRESCRINFMODIF> infomodification;
		private List<INFOEXECUTIONSEARCONSEPRESCRINFEXEC> infoexecution;
	}
}
