/*
 * Lombok data holder pairing a medical Code with a display name for a CIS-MED drug, with builder,
 * accessors and both constructors generated.
 */
package com.raltafen.clm.eprescription.v3.input;

import com.raltafen.cda.core.entity.Code;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Code ePrescription d'un médicament CIS-MED
 * 
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class CodeCisMed {
	private Code.Medical code;
	private String name;
}
