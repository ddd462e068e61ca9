/*
 * Tests QrCodeService's checks on the data put into a prescription QR code and on a decoded QR
 * payload. checkQrCodeData both validates and changes its argument: it right-pads the patient's
 * last and first names with spaces to 100 characters, or to 90 when a replacing prescriber's RPPS
 * is set. On bad input it throws an EPrescriptionException whose error code the tests compare.
 * checkVersion refuses version 1 and accepts version 2, and checkSize accepts 100-wide names
 * without rpps2 and 90-wide names with it but refuses 100-wide names with it.
 */
package com.raltafen.clm.eprescription.v3.util;

import static org.junit.jupiter.api.Assertions.*;

import com.raltafen.clm.eprescription.v3.EPrescriptionException;
import com.raltafen.clm.eprescription.v3.input.QrCodeData;
import com.raltafen.clm.eprescription.v3.qrcode.EPUDataSchema;
import com.raltafen.clm.eprescription.v3.qrcode.EPUWrapSchema;
import com.raltafen.clm.eprescription.v3.qrcode.M;
import com.raltafen.clm.eprescription.v3.qrcode.P;
import com.raltafen.clm.eprescription.v3.qrcode.S;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class QrCodeServiceTest {

    private final QrCodeService service = new QrCodeService();

    static QrCodeData data(String remplacant, String am, String finess) {
        return QrCodeData.builder().versionQrCode("2").identifiantPrescription("0Z8K4Q7R2M00001A2B")
                .prescripteur(QrCodeData.Prescripteur.builder().rpps("10001234567").rppsRemplacant(remplacant)
                        .numeroAM(am).numeroFiness(finess).build())
                .patient(QrCodeData.Patient.builder().nom("DUPONT").prenom("Jean").dateNai("1980-05-12").build())
                .build();
    }

    /**
     * Returns the error code, and fails the test if the call throws nothing or throws anything
     * other than an EPrescriptionException.
     */
    static String error(Executable call) {
        return assertThrows(EPrescriptionException.class, call).getErrorCode();
    }

    @Test
    void checkQrCodeDataPadsNamesToTheirWidth() throws Exception {
        QrCodeData data = data(null, "123456789", null);
        service.checkQrCodeData(data);
        // "DUPONT" is 6 characters, so 94 spaces bring it to 100; the first name is padded the
        // same way.
        assertEquals("DUPONT" + " ".repeat(94), data.getPatient().getNom());
        assertEquals(100, data.getPatient().getPrenom().length());
        // With a replacing prescriber's RPPS, given here with a FINESS instead of an AM number,
        // both names are padded to 90 instead.
        QrCodeData remplacant = data("10001234568", null, "987654321");
        service.checkQrCodeData(remplacant);
        assertEquals(90, remplacant.getPatient().getNom().length());
        assertEquals(90, remplacant.getPatient().getPrenom().length());
    }

    @Test
    void checkQrCodeDataRejectsInvalidData() {
        // Giving both an AM and a FINESS number, or only a blank AM, is refused with the same
        // code.
        assertEquals("EPRESCRIPTION_CLIENT_020", error(() -> service.checkQrCodeData(data(null, "123456789", "987654321"))));
        assertEquals("EPRESCRIPTION_CLIENT_020", error(() -> service.checkQrCodeData(data(null, " ", null))));
        QrCodeData shortId = data(null, "123456789", null);
        shortId.setIdentifiantPrescription("0Z8K");
        // A four-character prescription id fails with code 013.
        assertEquals("EPRESCRIPTION_CLIENT_013", error(() -> service.checkQrCodeData(shortId)));
        QrCodeData longName = data(null, "123456789", null);
        longName.getPatient().setNom("N".repeat(101));
        // 101 characters is one past the 100-character width and fails with PR_D_PAT.
        assertEquals("PR_D_PAT", error(() -> service.checkQrCodeData(longName)));
    }

    /**
     * The names are spaces only, so checkSize sees only their width; when rpps2 is null, no M
     * block is set.
     */
    static EPUWrapSchema schema(int version, String rpps2, int width) {
        P p = P.builder().n(" ".repeat(width)).p(" ".repeat(width)).build();
        M m = rpps2 == null ? null : M.builder().rpps2(rpps2).build();
        return EPUWrapSchema.builder().s(S.builder().v(version).build())
                .d(EPUDataSchema.builder().m(m).p(p).build()).build();
    }

    @Test
    void decodedQrCodeMustHaveSupportedVersionAndNameWidth() {
        assertEquals("PR_L_NRS", error(() -> service.checkVersion(schema(1, null, 100))));
        assertDoesNotThrow(() -> service.checkVersion(schema(2, null, 100)));
        assertDoesNotThrow(() -> service.checkSize(schema(2, null, 100)));
        assertDoesNotThrow(() -> service.checkSize(schema(2, "10001234568", 90)));
        assertEquals("PR_L_CTR", error(() -> service.checkSize(schema(2, "10001234568", 100))));
    }
}
