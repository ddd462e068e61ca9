/*
 * Lombok data holder for a patient's identity: name, ins, oid and gender as plain strings, plus
 * address lines.
 */
package com.raltafen.clm.eprescription.v3.input;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Builder.Default;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Identité du patient
 * 
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class Patient {
	private String name;
	private String ins;
	private String oid;
	private String gender;
	@Default private List<String> address = new ArrayList<>();
}
