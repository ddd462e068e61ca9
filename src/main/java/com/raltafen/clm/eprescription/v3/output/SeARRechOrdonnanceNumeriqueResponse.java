/*
 * Search answer carrying ErrorResult's error fields and the prescriptions found. The test expects
 * an empty list, not null, when nothing matches.
 */
package com.raltafen.clm.eprescription.v3.output;

import ir.ar_rechordonum.ARRECHORDONUMSEARRECHORDONUM;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

/**
 * Réponse d'une recherche : les ordonnances numériques trouvées
 * 
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@NoArgsConstructor
@SuperBuilder
public class SeARRechOrdonnanceNumeriqueResponse extends ErrorResult {
	private List<ARRECHORDONUMSEARRECHORDONUM> prescriptions;
}
