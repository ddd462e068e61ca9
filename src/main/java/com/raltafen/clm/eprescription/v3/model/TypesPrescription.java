package com.raltafen.clm.eprescription.v3.model;

/**
 * Types de prescription, un par nature de ligne (PM : médicaments et dispositifs médicaux)
 */
public enum TypesPrescription {
	PM, BIO, KINE, INF, PED, ORTHOPH, ORTHOPT
}
