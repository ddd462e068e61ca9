package com.raltafen.clm.eprescription.v3.model;

/**
 * Types d'identifiant du prescripteur
 */
public enum IdentifiantsPrescripteur {
	AM, FINESS
}
