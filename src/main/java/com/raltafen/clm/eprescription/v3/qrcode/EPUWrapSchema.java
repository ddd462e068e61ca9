/*
 * Outer QR content, written as S then D with null parts omitted. EPUFormatter builds it and
 * EPUComputer reads JSON text back into it.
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
 * Contenu du QR code : {"S": schéma, "D": données}.
 */
@Builder
@Getter
@JsonInclude(JsonInclude.Include.NON_NULL)
@Setter
@EqualsAndHashCode
@ToString
@AllArgsConstructor
@NoArgsConstructor
@JsonPropertyOrder({"S", "D"})
public class EPUWrapSchema {
	@JsonProperty("S")
	public S s;
	@JsonProperty("D")
	public EPUDataSchema d;
}
