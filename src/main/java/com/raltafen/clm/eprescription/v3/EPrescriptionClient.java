/*
 * Declares the ePrescription client API. Callers call init with a parameter map first, as Example
 * and the test do. The other operations register, consult and search prescriptions through web
 * services, build and read QR codes, read the CPS card's profession code, encrypt Base64 content
 * and build a CDA N3 document. Most operations come in two forms: one takes typed input beans, the
 * other takes and returns JSON strings built from the same beans.
 */
package com.raltafen.clm.eprescription.v3;

import com.raltafen.cda.core.exception.CDAException;
import com.raltafen.clm.cnam.core.CNAMException;
import com.raltafen.clm.eprescription.v3.input.QrCodeData;
import com.raltafen.clm.eprescription.v3.input.SeConPrescriptionData;
import com.raltafen.clm.eprescription.v3.input.SeCreCdaData;
import com.raltafen.clm.eprescription.v3.input.SeCrePrescriptionData;
import com.raltafen.clm.eprescription.v3.input.SeRechOrdonnanceNumeriqueData;
import com.raltafen.clm.eprescription.v3.output.SeARConsulterResponse;
import com.raltafen.clm.eprescription.v3.output.SeARCreerResponse;
import com.raltafen.clm.eprescription.v3.output.SeARRechOrdonnanceNumeriqueResponse;

import java.io.IOException;
import java.util.Map;

/**
 * Client des web services ePrescription. Chaque surcharge String prend et rend du JSON.
 */
public interface EPrescriptionClient {

    /**
     * The test shows init storing cleaned parameters in the current CNAMContext and reading the
     * card. It throws CNAMException EPRESCRIPTION_CLIENT_027 for a refused national identifier.
     */
    void init(Map<String, String> parameters) throws CNAMException;

    SeARCreerResponse registerEprescription(SeCrePrescriptionData ePrescription);

    String registerEprescription(String ePrescription);

    SeARCreerResponse registerEprescriptionWithInjection(SeCrePrescriptionData ePrescription, String pathXmlFile);

    /**
     * pathXmlFile names an XML acknowledgement file that supplies the answer. In the test, an
     * unreadable path gives an answer with erreurCode PR_WS_E instead of an exception.
     */
    String registerEprescriptionWithInjection(String ePrescription, String pathXmlFile);

    SeARConsulterResponse consultEprescription(SeConPrescriptionData consultRequest);

    String consultEprescription(String consultRequest);

    SeARRechOrdonnanceNumeriqueResponse searchEprescription(SeRechOrdonnanceNumeriqueData searchRequest);

    String searchEprescription(String searchRequest);

    byte[] createQrCode(QrCodeData qrCodeData, Integer qrCodeWidth, Integer qrCodeHeight) throws EPrescriptionException;

    byte[] createQrCode(String qrCodeData, Integer qrCodeWidth, Integer qrCodeHeight) throws EPrescriptionException, IOException;

    SeARConsulterResponse decodeQrCode(String qrCode, String specialite);

    /**
     * qrCode is the JSON text read from the image. Text that EPUComputer cannot parse gives
     * erreurCode PR_L_CTR.
     */
    String decodeQrCodeToString(String qrCode, String specialite);

    Integer getCPSProfessionCode() throws EPrescriptionException;

    Integer getCPSProfessionCode(Boolean lecteur) throws EPrescriptionException;

    Integer getCPSProfessionCode(Boolean lecteur, String pin) throws EPrescriptionException;

    String encryptBase64Content(String clairBase64, String keyPlaceHolder);

    String createCdaN3(SeCreCdaData data) throws CDAException, EPrescriptionException;

    String createCdaN3(String data) throws CDAException, EPrescriptionException;
}
