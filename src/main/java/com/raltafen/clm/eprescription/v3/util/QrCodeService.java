/*
 * Validates QR code input and checks decoded QR code content. checkQrCodeData tests required
 * fields, fixed lengths, the birth date and the rule that exactly one of AM or FINESS is given,
 * then pads the patient surname and first name in place to a fixed width. checkSize later demands
 * that same width, which is 90 when a replacement RPPS is present and 100 otherwise. The null,
 * size and date checks are inherited from EPrescriptionAbstractService.
 */
package com.raltafen.clm.eprescription.v3.util;

import com.raltafen.clm.eprescription.v3.EPrescriptionException;
import com.raltafen.clm.eprescription.v3.input.QrCodeData;
import com.raltafen.clm.eprescription.v3.qrcode.EPUWrapSchema;
import com.raltafen.clm.eprescription.v3.qrcode.M;
import com.raltafen.clm.eprescription.v3.qrcode.P;

import org.apache.commons.lang3.StringUtils;

public class QrCodeService extends EPrescriptionAbstractService {


  /**
   * Method for checking entry parameters
   * 
   * @param data Entry
   * @throws EPrescriptionException error code
   */
  public void checkQrCodeData(QrCodeData data) throws EPrescriptionException {

    final int maxVersion = 4;
    final int maxSizeSerial = 18;
    final int maxSizeRpps = 11;
    final int maxSizeAmFiness = 9;

    checkNull(data.getVersionQrCode(), "version");
    checkNull(data.getIdentifiantPrescription(), "identifiant prescription");

    checkMaxSize(data.getVersionQrCode(), maxVersion, "version");
    checkStaticSize(data.getIdentifiantPrescription(), maxSizeSerial, "identifiant prescription");

    QrCodeData.Prescripteur prescripteur = data.getPrescripteur();
    checkNull(prescripteur, "prescripteur");

    // RPPS
    String rpps = prescripteur.getRpps();
    checkNull(rpps, "rpps prescripteur");
    checkStaticSize(rpps, maxSizeRpps, "rpps prescripteur");

    // RPPS REMPLACANT
    String rppsRemplacant = prescripteur.getRppsRemplacant();
    checkStaticSize(rppsRemplacant, maxSizeRpps, "rpps rempla\u00e7ant");

    // AM OR FINESS NOT BOTH
    String numeroAM = prescripteur.getNumeroAM();
    String numeroFINESS = prescripteur.getNumeroFiness();

    boolean isAmEmpty = StringUtils.isBlank(numeroAM);
    boolean isFinessEmpty = StringUtils.isBlank(numeroFINESS);

    // Exactly one of AM and FINESS must be non-blank: both blank or both filled gives
    // EPRESCRIPTION_CLIENT_020, and only the supplied one has its length checked.
    if (((isAmEmpty && isFinessEmpty) || (!isAmEmpty && !isFinessEmpty))) {
      throw new EPrescriptionException("EPRESCRIPTION_CLIENT_020");
    } else if (!isAmEmpty) {
      checkStaticSize(numeroAM, maxSizeAmFiness, "AM");
    } else {
      checkStaticSize(numeroFINESS, maxSizeAmFiness, "FINESS");
    }

    QrCodeData.Patient patient = data.getPatient();
    checkNull(patient, "patient");

    // BIRTHDATE
    String dateNai = patient.getDateNai();
    checkNull(dateNai, "date de naissance");
    checkDate(dateNai);

    // NOM et PRENOM
    String nom = patient.getNom();
    String prenom = patient.getPrenom();
    checkNull(nom, "nom");
    checkNull(prenom, "pr\u00e9nom");

    // Width follows the replacement RPPS: blank or null gives 100, any non-blank value gives 90.
    final int fixedSize = getPatientNameSize(data.getPrescripteur().getRppsRemplacant());

    // Length is checked before padding because addSpaces never shortens a longer name.
    checkPatientNameMaxSize(nom, fixedSize, "nom");
    checkPatientNameMaxSize(prenom, fixedSize, "pr\u00e9nom");

    // Mutates the caller's patient object: with width 100, "DUPONT" becomes "DUPONT" followed by
    // 94 spaces.
    patient.setNom(addSpaces(nom, fixedSize));
    patient.setPrenom(addSpaces(prenom, fixedSize));

  }


  /**
   * Method for checking the minimum version
   * 
   * @param qrCodeData entity
   * @throws EPrescriptionException error code
   */
  public void checkVersion(EPUWrapSchema qrCodeData) throws EPrescriptionException {
    // Values of getS().getV() below 2 are rejected with PR_L_NRS.
    if (qrCodeData.getS().getV().intValue() < 2) {
      throw new EPrescriptionException("PR_L_NRS");
    }
  }

  /**
   * Method for checking size of names
   * 
   * @param qrCodeData entity
   * @throws EPrescriptionException error code
   */
  public void checkSize(EPUWrapSchema qrCodeData) throws EPrescriptionException {

    final M m = qrCodeData.getD().getM();
    final String rpps2 = (m == null ? null : m.getRpps2());
    // A null m is treated like a blank rpps2, giving width 100.
    final int fixedSize = getPatientNameSize(rpps2);

    final P p = qrCodeData.getD().getP();

    // Unlike checkPatientNameMaxSize, both lengths must equal the width exactly, as addSpaces
    // produces; any other length gives PR_L_CTR.
    if (isSizeIncorrect(p.getP(), fixedSize) || isSizeIncorrect(p.getN(), fixedSize)) {
      throw new EPrescriptionException("PR_L_CTR");
    }
  }

  /**
   * Left-justifies str in a field of size characters; longer strings come back unchanged and a
   * null str becomes "null" padded.
   */
  public static String addSpaces(String str, int size) {
    final String pattern = "%-" + size + "s";
    return String.format(pattern, str);
  }

  public static int getPatientNameSize(String rpps) {
    final int maxSizeWithRemplacant = 90;
    final int maxSize = 100;
    return StringUtils.isNotBlank(rpps) ? maxSizeWithRemplacant : maxSize;
  }

  private static boolean isSizeIncorrect(String name, Integer maxSize) {
    return (name.length() != maxSize);
  }

  /**
   * Null values pass; anything longer than maxSize raises PR_D_PAT with the field name as message.
   */
  private void checkPatientNameMaxSize(Object obj, Integer maxSize, String message) throws EPrescriptionException {
    if (obj != null) {
      final String str = obj.toString();
      if (str.length() > maxSize) {
        throw new EPrescriptionException("PR_D_PAT", message);
      }
    }
  }
}
