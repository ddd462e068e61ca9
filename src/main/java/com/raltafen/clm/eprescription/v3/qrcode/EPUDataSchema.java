/*
 * Data part of the QR content, written with one-letter keys in the order I, M, P; null fields are
 * omitted from the JSON. EPUFormatter builds it from QrCodeData and reads it back into a
 * consultation request.
 */
package com.raltafen.clm.eprescription.v3.qrcode;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Données du QR code : {"I": identifiant de la prescription, "M": prescripteur, "P": patient}.
 */
@Builder
@Getter
@JsonInclude(JsonInclude.Include.NON_NULL)
@Setter
@EqualsAndHashCode
@ToString
@AllArgsConstructor
@NoArgsConstructor
@JsonPropertyOrder({"I", "M", "P"})
public class EPUDataSchema {
	@JsonProperty("I")
	public String identifiantPrescription;
	@JsonProperty("M")
	public M m;
	@JsonProperty("P")
	public P p;
}
