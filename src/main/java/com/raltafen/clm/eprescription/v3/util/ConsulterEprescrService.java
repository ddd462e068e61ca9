/*
 * Validates a consultation payload, converts it to the request object and stamps the standard
 * version taken from the headers. Validation runs first, so a failing input never reaches the
 * converter.
 */
package com.raltafen.clm.eprescription.v3.util;

import com.raltafen.clm.eprescription.v3.EPrescriptionException;
import com.raltafen.clm.eprescription.v3.input.SeConPrescriptionData;

import ir.conseprescr.v3.SECONSEPRESCRSECONSEPRESCR;

import java.util.Map;

public class ConsulterEprescrService extends EprescrV3ParametersChecker {

  public SECONSEPRESCRSECONSEPRESCR createRequest(Map<String, String> headers, SeConPrescriptionData seConPrescriptionData) throws EPrescriptionException {

    check(seConPrescriptionData);

    SECONSEPRESCRSECONSEPRESCR secon = new PrescriptionsFormatter().convertToConsultXml(seConPrescriptionData);
    // Map.get returns null when the versionNorme header is absent, and that null is set as is.
    secon.setVersionNorme(headers.get("versionNorme"));

    return secon;
  }

  /**
   * Order matters here: each null or list check guards the get(0) calls that follow. The
   * size checks skip blank values, which are already rejected above.
   */
  private void check(SeConPrescriptionData data) throws EPrescriptionException {
    //prescription
    checkNull(data.getPrescription(), "prescription");
    checkNull(data.getPrescription().getNumero(), "numéro de prescription");
    //acteurdesante
    checkNull(data.getActeurdesante(), "acteur de santé");
    checkList(data.getActeurdesante().getIdentifiant(),"identifiant du prescripteur");
    // checkList guarantees that get(0) exists.
    checkNull(data.getActeurdesante().getIdentifiant().get(0).getValue(), "identifiant du prescripteur");
    checkNull(data.getActeurdesante().getIdentifiant().get(0).getR(), "identifiant du prescripteur");
    checkNull(data.getActeurdesante().getIdentifiantRPPS(),"rpps du prescripteur");
    checkNull(data.getActeurdesante().getSpecialite(),"code spécialité du prescripteur");

    // Taille parametre d'entree
    checkStaticSize(data.getPrescription().getNumero(),18,"numéro de prescription");
    // Lengths must be exactly 18, 9 and 11 characters; a 10-character RPPS value, for example,
    // throws EPRESCRIPTION_CLIENT_013 with "=11".
    checkStaticSize(data.getActeurdesante().getIdentifiant().get(0).getValue(),9,"identifiant du prescripteur");
    checkStaticSize(data.getActeurdesante().getIdentifiantRPPS(),11,"rpps du prescripteur");

    // More than one identifier fails with EPRESCRIPTION_CLIENT_020, but only after the first entry
    // has passed the checks above.
    if(data.getActeurdesante().getIdentifiant().size() > 1) {
      throw new EPrescriptionException("EPRESCRIPTION_CLIENT_020");
    }
    // The type code R must match an IdentifiantsPrescripteur constant name, otherwise
    // EPRESCRIPTION_CLIENT_021 is thrown.
    checkIdentifiants(data.getActeurdesante().getIdentifiant().get(0).getR());

    // Mutates the input by setting its role before convertToConsultXml is called.
    checkDefaultRoleSeConPrescription(data.getActeurdesante());
  }

}
