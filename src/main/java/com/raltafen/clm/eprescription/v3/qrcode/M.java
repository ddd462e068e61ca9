/*
 * Prescriber part of the QR data, keyed R, R2, A and F in that order, with null fields omitted.
 * EPUFormatter fills it from QrCodeData.Prescripteur and reads A, or failing that F, to identify
 * the prescriber.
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
 * Prescripteur du QR code : {"R": RPPS, "R2": RPPS du remplaçant, "A": numéro AM, "F": numéro FINESS}.
 */
@Builder
@Getter
@JsonInclude(JsonInclude.Include.NON_NULL)
@Setter
@EqualsAndHashCode
@ToString
@AllArgsConstructor
@NoArgsConstructor
@JsonPropertyOrder({"R", "R2", "A", "F"})
public class M {
	@JsonProperty("R")
	public String rpps;
	@JsonProperty("R2")
	public String rpps2;
	@JsonProperty("A")
	public String numeroAM;
	@JsonProperty("F")
	public String numeroFiness;
}
