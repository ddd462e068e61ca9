package com.raltafen.clm.eprescription.v3.model;

/**
 * Sous-types de prescription
 */
public enum SousTypesPrescription {
	BIZONE, SECURISEE, EXCEPTION
}
