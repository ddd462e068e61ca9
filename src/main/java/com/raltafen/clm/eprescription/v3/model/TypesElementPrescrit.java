/*
 * Element types of a medication line, each with a two-digit string code and the same number as an
 * Integer.
 */
package com.raltafen.clm.eprescription.v3.model;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Types d'élément prescrit d'une ligne médicamenteuse
 */
@Getter
@AllArgsConstructor
public enum TypesElementPrescrit {
	CIP("01", 1),
	DC("02", 2),
	PREPARATION_MAGISTRALE("03", 3);

	private final String value;
	private final Integer integerValue;
}
