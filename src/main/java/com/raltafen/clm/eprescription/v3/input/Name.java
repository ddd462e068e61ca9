/*
 * Lombok data holder for the family name, given name and prefix of a person or organisation, with
 * generated builder and accessors.
 */
package com.raltafen.clm.eprescription.v3.input;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Nom d'une personne physique ou morale
 * 
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class Name {
	private String family;
	private String given;
	private String prefix;
}
