/*
 * Copies fields from input data objects into the request objects for prescription search and
 * consultation, without validating them. RechercherEprescrService.createRequest runs its own
 * checks before calling convertToSearchXml and sets the timestamp on the result afterwards.
 */
package com.raltafen.clm.eprescription.v3.util;

import com.raltafen.clm.eprescription.v3.input.SeConPrescriptionData;
import com.raltafen.clm.eprescription.v3.input.SeRechOrdonnanceNumeriqueData;

import ir.conseprescr.v3.SECONSEPRESCRSECONSEPRESCR;
import ir.rechordonum.ObjectFactory;
import ir.rechordonum.SERECHORDONUMSERECHORDONUM;

import org.apache.commons.lang3.StringUtils;

public class PrescriptionsFormatter {

  /**
   * Sent as versionNorme on every search request, whatever the input holds.
   */
  private static final String VERSION_NORM = "07.00";

  /**
   * Method for converting a SeRechOrdonnanceNumeriqueData object into a
   * SERECHORDONUMSERECHORDONUM
   * 
   * @param data Input
   * @return {@link SERECHORDONUMSERECHORDONUM} entity
   */
  public SERECHORDONUMSERECHORDONUM convertToSearchXml(SeRechOrdonnanceNumeriqueData data) {
    SERECHORDONUMSERECHORDONUM rech = new ObjectFactory().createSERECHORDONUMSERECHORDONUM();

    rech.setTypePrescription(data.getTypePrescription());
    String sousType = data.getSousType();
    // Blank optional strings, here and for NIR, NIROD and birth date, are left unset instead of
    // being copied as empty values; every other field is copied as given, nulls included.
    if (StringUtils.isNotBlank(sousType)) {
      rech.setSousType(sousType);
    }
    rech.setDatePrescriptionDebut(data.getDatePrescriptionDebut());
    rech.setDatePrescriptionFin(data.getDatePrescriptionFin());
    rech.setDateExecutionDebut(data.getDateExecutionDebut());
    rech.setDateExecutionFin(data.getDateExecutionFin());
    rech.setDateModificationDebut(data.getDateModificationDebut());
    rech.setDateModificationFin(data.getDateModificationFin());

    rech.setMatriculeINS(data.getMatriculeINS());
    rech.setDateNaiINS(data.getDateNaiINS());

    rech.setVersionNorme(VERSION_NORM);

    String numNir = data.getNumNIR();
    if (StringUtils.isNotBlank(numNir)) {
      rech.setNumNIR(numNir);
    }
    String numNirOd = data.getNumNIROD();
    if (StringUtils.isNotBlank(numNirOd)) {
      rech.setNumNIROD(numNirOd);
    }

    String dateNai = data.getDateNai();
    if (StringUtils.isNotBlank(dateNai)) {
      rech.setDateNai(dateNai);
    }

    rech.setRang(data.getRang());
    rech.setPRESCRIPTEUR(data.getPrescripteur());

    return rech;

  }

  /**
   * Method for converting a SeConPrescriptionData object into a
   * SECONSEPRESCRSECONSEPRESCR
   * 
   * @param data Input
   * @return {@link SECONSEPRESCRSECONSEPRESCR} entity
   */
  public SECONSEPRESCRSECONSEPRESCR convertToConsultXml(SeConPrescriptionData data) {
    // Built with new, unlike the search request, and filled only with the prescription and the
    // health actor taken as they are from the input.
    SECONSEPRESCRSECONSEPRESCR consultation = new SECONSEPRESCRSECONSEPRESCR();
    consultation.setPRESCRIPTION(data.getPrescription());
    consultation.setACTEURDESANTE(data.getActeurdesante());
    return consultation;
  }
}
