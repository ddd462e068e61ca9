package com.raltafen.clm.eprescription.v3.output;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

/**
 * Erreur d'un appel, et les messages SOAP envoyé (logOut) et reçu (logIn)
 * 
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@SuperBuilder
public class ErrorResult {
	private String erreurCode;
	private String erreurMessage;
	private String erreurDetailCode;
	private String erreurDetailLabel;
	private String logIn;
	private String logOut;
}
