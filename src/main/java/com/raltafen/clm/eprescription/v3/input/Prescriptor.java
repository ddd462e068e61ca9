/*
 * Lombok data holder for a prescriber: a structured Name, rpps, the care structure's id and name,
 * and a specialty code.
 */
package com.raltafen.clm.eprescription.v3.input;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Identité du prescripteur
 * 
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class Prescriptor {
	private Name name;
	private String rpps;
	private String structureId;
	private String structureName;
	private String specialtyCode;
}
