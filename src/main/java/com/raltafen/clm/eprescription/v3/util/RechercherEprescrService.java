package com.raltafen.clm.eprescription.v3.util;

import com.raltafen.clm.cnam.core.util.DateUtils;
import com.raltafen.clm.eprescription.v3.EPrescriptionException;
import com.raltafen.clm.eprescription.v3.input.SeRechOrdonnanceNumeriqueData;

import ir.rechordonum.IdentiteStringPRESCRIPTEURSERECHORDONUM;
import ir.rechordonum.SERECHORDONUMSERECHORDONUM;
import ir.rechordonum.STS;

import org.apache.commons.lang3.StringUtils;

public class RechercherEprescrService extends EprescrV3ParametersChecker {

  /**
   * Method for converting a SeRechOrdonnanceNumeriqueData object into a
   * SERECHORDONUMSERECHORDONUM Check also the entry parameters if rpps is blank
   * and AM/FINESS
   * 
   * @param data Entry object
   * @return {@link SERECHORDONUMSERECHORDONUM} object
   * @throws EPrescriptionException error code
   */
  public SERECHORDONUMSERECHORDONUM createRequest(SeRechOrdonnanceNumeriqueData data) throws EPrescriptionException {

    // Input is validated before conversion. The timestamp is set afterwards because the formatter
    // does not set it.
    check(data);
    SERECHORDONUMSERECHORDONUM request = new PrescriptionsFormatter().convertToSearchXml(data);
    request.setHorodatage(DateUtils.INSTANCE.currentXMLDateTime());
    return request;
  }

  /**
   * Method for checking entry parameters
   * 
   * @param data Entry
   * @throws EPrescriptionException error code
   */
  private void check(SeRechOrdonnanceNumeriqueData data) throws EPrescriptionException {

    checkNull(data.getTypePrescription(), "type prescription");
    // Prescripteur must be checked before the dereferences below.
    checkNull(data.getPrescripteur(), "prescripteur");

    checkNull(data.getPrescripteur().getIdentifiantRPPS(), "rpps");
    checkNull(data.getPrescripteur().getSpecialite(), "specialite of prescripteur");
    checkDefaultRolePrescripteurSeReche(data.getPrescripteur());

    IdentiteStringPRESCRIPTEURSERECHORDONUM am = data.getPrescripteur().getIdentifiant();
    // An identifier counts only when both its value and its R are non-blank. FINESS follows the
    // same rule.
    boolean identifiantAMValid = am != null && StringUtils.isNotBlank(am.getValue())
        && StringUtils.isNotBlank(am.getR());
    STS finess = data.getPrescripteur().getSTS();
    boolean identifiantFinessValid = finess != null && finess.getIdentifiant() != null
        && StringUtils.isNotBlank(finess.getIdentifiant().getValue())
        && StringUtils.isNotBlank(finess.getIdentifiant().getR());

    // Exactly one of AM and FINESS is accepted.
    if ((identifiantAMValid && identifiantFinessValid) || (!identifiantAMValid && !identifiantFinessValid)) {
      throw new EPrescriptionException("EPRESCRIPTION_CLIENT_020");
    }

    // Only the R of the identifier that was found is checked.
    if (identifiantAMValid) {
      checkIdentifiants(am.getR());
    } else {
      checkIdentifiants(finess.getIdentifiant().getR());
    }


    // NIR and NIROD take 13 characters. AM and FINESS take 9.
    final int maxSizeNir = 13;
    final int maxSizeNirod = 13;
    final int maxSizeAM = 9;

    checkDate(data.getDateNai());

    checkStaticSize(data.getNumNIR(), maxSizeNir, "NIR");
    checkStaticSize(data.getNumNIROD(), maxSizeNirod, "NIROD");

    // Either identifier object may be null here. The resulting NullPointerException is caught and
    // ignored, for each identifier on its own.
    try {
      checkStaticSize(data.getPrescripteur().getIdentifiant().getValue(), maxSizeAM, "AM");
    } catch (NullPointerException e) {
      // no identifiantAM
    }
    try {
      checkStaticSize(data.getPrescripteur().getSTS().getIdentifiant().getValue(), maxSizeAM,
          "FINESS");
    } catch (NullPointerException e) {
      // no FINESS
    }

    checkTypesPrescription(data.getTypePrescription());
    checkSousTypesPrescription(data.getSousType());

  }
}
