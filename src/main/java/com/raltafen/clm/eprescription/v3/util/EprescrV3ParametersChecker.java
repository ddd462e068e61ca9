package com.raltafen.clm.eprescription.v3.util;

import com.raltafen.clm.eprescription.v3.EPrescriptionException;

import ir.conseprescr.v3.ACTEURDESANTESECONSEPRESCR;
import ir.rechordonum.PRESCRIPTEURSERECHORDONUM;

import java.math.BigInteger;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EprescrV3ParametersChecker extends EPrescriptionAbstractService {

	private static final Logger LOGGER = LogManager.getLogger(EprescrV3ParametersChecker.class);
  private static final String ROLE_PS = "Prescripteur";

  /**
	 * Renouvelable si le nombre de renouvellements autorisés est renseigné et différent de "0"
	 *
	 * @param nombreRenouvellementAutorise nombre de renouvellements autorisés
	 *
	 */
	protected Boolean checkDefaultTrueIfNbRenouvOutOfMedicinal(String nombreRenouvellementAutorise) {
		// Only null and exactly "0" give false, so "00" or " 0" give true.
		return nombreRenouvellementAutorise != null && !"0".equals(nombreRenouvellementAutorise) ;
	}

	/**
	 * Complète rubrique Renouvelable
	 *
	 * @param isRenouvelable rubrique Renouvelable reçue
	 * @param nombreRenouvellement nombre de renouvellements
	 *
	 */
	protected Boolean checkDefaultTrueIfNbRenouvMedicinal(Object isRenouvelable, BigInteger nombreRenouvellement) {
		// The isRenouvelable argument never changes the result, and a null one is only logged.
		// intValue keeps the low 32 bits, so 2^32 counts as 0 and gives false.
		if (nombreRenouvellement != null && nombreRenouvellement.intValue() > 0) {
			try {
				checkNull(isRenouvelable, "Renouvelable");
			} catch (EPrescriptionException ex) {
				LOGGER.warn("Entry Parameter: Renouvelable Medicinal is null");
			}
			return Boolean.TRUE;
		}
		return Boolean.FALSE;
	}

	/**
	 * Complète rubrique Nombre de renouvellements
	 * si elle est nulle
	 *
	 * @param nombreRenouvellement nombre de renouvellements reçu
	 *
	 */
	protected BigInteger checkDefaultZeroIfNbRenouvMedicinal(Object nombreRenouvellement) {
		// Null or blank-string input becomes ZERO. Any other non-BigInteger fails the cast, and
		// that exception is not caught here.
		try {
			checkNull(nombreRenouvellement, "Nombre de renouvellements");
			return (BigInteger) nombreRenouvellement;
		} catch (EPrescriptionException ex) {
			LOGGER.warn("Entry Parameter: nb Renouv Medicinal is null");
			return BigInteger.ZERO;
		}
	}

  /**
   * Positionne la rubrique Role : Prescripteur
   *
   * @param acteurdesante acteur de santé
   *
   */
	protected void checkDefaultRoleSeConPrescription(ACTEURDESANTESECONSEPRESCR acteurdesante) {
		// Overwrites any role the caller sent.
		acteurdesante.setRole(ROLE_PS);
  }

  /**
   * Positionne la rubrique Role : Prescripteur
   *
   * @param prescripteur prescripteur
   *
   */
	protected void checkDefaultRolePrescripteurSeReche(PRESCRIPTEURSERECHORDONUM prescripteur) {
		// The same unconditional overwrite as for SeConPrescription.
		prescripteur.setRole(ROLE_PS);
  }

}
