package com.raltafen.clm.eprescription.v3.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Codes d'erreur de l'EPU traités par le client
 */
@Getter
@AllArgsConstructor
public enum ErrorDetailCodePrescr {
	/** Numéro de prescription déjà utilisé */
	ER_AMTF_21("ER_AMTF_21");

	private final String name;
}
