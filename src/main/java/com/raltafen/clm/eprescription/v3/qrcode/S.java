/*
 * Jackson-serialised holder for one integer written as JSON property "V" and omitted when null;
 * Lombok generates the builder, accessors, equality, toString and both constructors.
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

@Builder
@Getter
@JsonInclude(JsonInclude.Include.NON_NULL)
@Setter
@EqualsAndHashCode
@ToString
@AllArgsConstructor
@NoArgsConstructor
@JsonPropertyOrder("V")
public class S {
	@JsonProperty("V")
	public Integer v;
}
