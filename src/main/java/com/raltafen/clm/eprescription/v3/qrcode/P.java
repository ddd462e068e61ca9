/*
 * Patient part of the QR data, keyed N, P and D in that order, with null fields omitted.
 * EPUFormatter fills it from QrCodeData.Patient after turning blank values into null.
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
 * Patient du QR code : {"N": nom, "P": prénom, "D": date de naissance}.
 */
@Builder
@Getter
@JsonInclude(JsonInclude.Include.NON_NULL)
@Setter
@EqualsAndHashCode
@ToString
@AllArgsConstructor
@NoArgsConstructor
@JsonPropertyOrder({"N", "P", "D"})
public class P {
	@JsonProperty("N")
	public String n;
	@JsonProperty("P")
	public String p;
	@JsonProperty("D")
	public String d;
}
