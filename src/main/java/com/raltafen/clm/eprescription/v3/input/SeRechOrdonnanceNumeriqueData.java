/*
 * Search criteria for searchEprescription. They give the prescription type and sub-type, begin and
 * end bounds for prescription, execution and modification dates, the patient's identifiers and
 * birth date, and the prescriber. The test narrows results by type, one prescription day and the
 * birth date.
 */
package com.raltafen.clm.eprescription.v3.input;

import ir.rechordonum.PRESCRIPTEURSERECHORDONUM;

import javax.xml.datatype.XMLGregorianCalendar;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Critères d'une recherche d'ordonnances numériques
 * 
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class SeRechOrdonnanceNumeriqueData {
	/**
	 * The test sends PM, one of the TypesPrescription names.
	 */
	private String typePrescription;
	private String sousType;
	private XMLGregorianCalendar datePrescriptionDebut;
	private XMLGregorianCalendar datePrescriptionFin;
	private XMLGregorianCalendar dateExecutionDebut;
	private XMLGregorianCalendar dateExecutionFin;
	private XMLGregorianCalendar dateModificationDebut;
	private XMLGregorianCalendar dateModificationFin;
	private String matriculeINS;
	private String dateNaiINS;
	private String numNIR;
	private String numNIROD;
	private String dateNai;
	private String rang;
	private PRESCRIPTEURSERECHORDONUM prescripteur;
}
