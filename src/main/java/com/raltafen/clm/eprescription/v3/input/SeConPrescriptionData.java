package com.raltafen.clm.eprescription.v3.input;

import ir.conseprescr.v3.ACTEURDESANTESECONSEPRESCR;
import ir.conseprescr.v3.PRESCRIPTIONSECONSEPRESCR;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Données d'une consultation : la prescription consultée et l'acteur de santé qui consulte
 * 
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class SeConPrescriptionData {
	private PRESCRIPTIONSECONSEPRESCR prescription;
	private ACTEURDESANTESECONSEPRESCR acteurdesante;
}
