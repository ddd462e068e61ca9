/*
 * Integration tests that run each client job through the JSON API of the EPrescriptionClient bean
 * from EPrescriptionConfiguration, against a StandInServer on a free local port. start launches
 * the server and Spring once for the class, init calls client.init with fresh parameters before
 * each test, and stop closes both. Tests read sample inputs from the example directory and check
 * JSON fields, SOAP logs and error codes. Client and server are shared, so prescriptions
 * registered by one test remain for later tests; each test uses its own prescription number to
 * stay independent.
 */
package com.raltafen.clm.eprescription.v3;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.raltafen.clm.cnam.core.CNAMContextHolder;
import com.raltafen.clm.cnam.core.CNAMException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import fr.cnamts.webservice.standin.StandInServer;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.security.auth.x500.X500Principal;

import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.CMSEnvelopedData;
import org.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import org.bouncycastle.openssl.jcajce.JcaPEMWriter;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * One test a job, through the client that EPrescriptionConfiguration gives, against the stand-in server.
 */
class EPrescriptionClientJobsTest {

    /**
     * Shared mapper that parses client answers and edits the sample JSON.
     */
    private static final ObjectMapper JSON = new ObjectMapper();
    private static StandInServer server;
    private static AnnotationConfigApplicationContext spring;
    private static EPrescriptionClient client;
    private static String prefixUrl;

    /**
     * JUnit gives each test a fresh directory, used for the certificate file and for a card path
     * that does not exist.
     */
    @TempDir
    Path dir;

    @BeforeAll
    static void start() throws Exception {
        int port;
        // Port 0 lets the OS pick a free port; the socket is closed so the server can bind that
        // port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        server = StandInServer.start(port);
        // The client appends a service name to this prefix to build each web service address.
        prefixUrl = "http://localhost:" + port + "/eprescription";
        spring = new AnnotationConfigApplicationContext(EPrescriptionConfiguration.class);
        client = spring.getBean(EPrescriptionClient.class);
    }

    @AfterAll
    static void stop() {
        spring.close();
        server.stop();
    }

    @BeforeEach
    void init() throws CNAMException {
        // Re-initializing before every test resets the context and re-reads the card, so earlier
        // tests (such as the one that breaks cps.card) do not affect later ones.
        client.init(parameters());
    }

    private static Map<String, String> parameters() {
        Map<String, String> parameters = new HashMap<>();
        // The trailing space checks that init trims the URL; the first test expects the stored
        // prefix without it.
        parameters.put("eprescription.client.prefixUrl", prefixUrl + " ");
        parameters.put("porteur.caracteristiquesNationales.identifiantNational.value", "810001234567");
        parameters.put("identifiant.facturation", "123456789");
        parameters.put("lps.nom", "TEST");
        parameters.put("lps.versionCommerciale", "1.0");
        // PIN used when the card is read; EPrescriptionClientAbs.check also reads cps.pin.
        parameters.put("cps.pin", "1234");
        // Empty value that init is expected to drop.
        parameters.put("apcv", "");
        return parameters;
    }

    /** The sample of the README, with another number or none. */
    private static ObjectNode prescription(String numero) throws Exception {
        // The path is relative to the working directory, so the tests must run from the project
        // root.
        ObjectNode data = (ObjectNode) JSON.readTree(Path.of("example/register.json").toFile());
        ObjectNode prescription = (ObjectNode) data.get("prescriptions").get(0);
        // Removing numero lets the client assign a number; the acknowledgement test then expects
        // 18 characters.
        if (numero == null) {
            prescription.remove("numero");
        } else {
            prescription.put("numero", numero);
        }
        return data;
    }

    private static JsonNode register(ObjectNode data) throws Exception {
        return JSON.readTree(client.registerEprescription(data.toString()));
    }

    private static String consultJson(String numero) {
        // Only the prescription number varies; the consulting actor is AM-identified and has an
        // RPPS and a speciality.
        return "{\"prescription\":{\"numero\":\"" + numero + "\"},\"acteurdesante\":{\"identifiant\":[{\"value\":\"101234567\",\"r\":\"AM\"}],"
                + "\"identifiantRPPS\":\"10001234567\",\"specialite\":\"01\"}}";
    }

    @Test
    void initKeepsCleanedParametersAndRefusesABadOne() {
        Map<String, String> kept = CNAMContextHolder.currentContext().getParameters();
        // Stored without the trailing space given in parameters().
        assertEquals(prefixUrl, kept.get("eprescription.client.prefixUrl"));
        // versionNorme is added by init, though the caller never passes it.
        assertEquals("07.00", kept.get("versionNorme"));
        // The empty apcv entry is dropped and lps.instance is added.
        assertTrue(!kept.containsKey("apcv") && kept.containsKey("lps.instance"));
        // init has already read the card, so the session info is present with profession code 10.
        assertEquals("10", CNAMContextHolder.currentContext().getCpsSessionInfo().getInfosPS().getCodeProfessionPS());

        Map<String, String> refused = parameters();
        // Only the national identifier differs from the accepted parameters.
        refused.put("porteur.caracteristiquesNationales.identifiantNational.value", "710001234567");
        assertEquals("EPRESCRIPTION_CLIENT_027", assertThrows(CNAMException.class, () -> client.init(refused)).getErrorCode());
    }

    @Test
    void registersAndAnswersTheAcknowledgement() throws Exception {
        JsonNode answer = register(prescription(null));
        // On success erreurCode is present as a JSON null; a missing field would make get return
        // null and fail here.
        assertTrue(answer.get("erreurCode").isNull(), answer::toString);
        JsonNode ar = answer.get("prescriptions").get(0);
        // The acknowledgement footprint must be 64 lowercase hex characters.
        assertTrue(ar.get("empreinteAR").asText().matches("[0-9a-f]{64}"));
        // The client-assigned number must be 18 digits or capital letters.
        assertTrue(ar.get("prescription").get("numero").asText().matches("[0-9A-Z]{18}"));
        // The logged request must contain the posologie with a literal backslash-n between its two
        // parts.
        assertTrue(answer.get("logOut").asText().contains("1 comprimé\\nmatin"), "escaped posologie sent");
        // logIn holds the server's response, which carries the same footprint.
        assertTrue(answer.get("logIn").asText().contains(ar.get("empreinteAR").asText()));
    }

    @Test
    void resubmitsUnderANewNumberWhenTheNumberIsTaken() throws Exception {
        // The first registration keeps this number. Submitting it again must succeed under a
        // different number, with no error.
        String numero = "0AAAAAAAAAAAAAAAA1";
        assertEquals(numero, register(prescription(numero)).get("prescriptions").get(0).get("prescription").get("numero").asText());
        JsonNode again = register(prescription(numero));
        assertTrue(again.get("erreurCode").isNull(), again::toString);
        assertNotEquals(numero, again.get("prescriptions").get(0).get("prescription").get("numero").asText());
    }

    @Test
    void registersWithInjectionAndAnswersFromTheFile() throws Exception {
        // The acknowledgement comes from example/ar.xml, so the number and footprint are the
        // file's values, not the server's.
        String answer = client.registerEprescriptionWithInjection(prescription(null).toString(), "example/ar.xml");
        JsonNode ar = JSON.readTree(answer).get("prescriptions").get(0);
        assertEquals("0Z8K4Q7R2M00001A2B", ar.get("prescription").get("numero").asText());
        assertTrue(ar.get("empreinteAR").asText().startsWith("8d4f0b6c"));

        // An unreadable file gives an error answer with code PR_WS_E rather than an exception.
        JsonNode unreadable = JSON.readTree(client.registerEprescriptionWithInjection(prescription(null).toString(), "missing.xml"));
        assertEquals("PR_WS_E", unreadable.get("erreurCode").asText());
    }

    @Test
    void consultsARegisteredPrescriptionAndRefusesAnUnknownOne() throws Exception {
        String numero = "0CCCCCCCCCCCCCCCC1";
        // Registers first so that the server knows the number being consulted.
        register(prescription(numero));
        JsonNode answer = JSON.readTree(client.consultEprescription(consultJson(numero)));
        JsonNode prescription = answer.get("prescription").get("infoprescription").get("prescription");
        assertEquals(numero, prescription.get("numero").asText());
        assertEquals("PM", prescription.get("type").asText());
        assertEquals(1, prescription.get("contenuprescription").get("ligmedicamenteux").size());
        // consultJson gives no role, yet the request sent must name Prescripteur.
        assertTrue(answer.get("logOut").asText().contains("Prescripteur"), "role set on the request");

        JsonNode unknown = JSON.readTree(client.consultEprescription(consultJson("0DDDDDDDDDDDDDDDD1")));
        // For an unknown number, the client code is PR_WS_C and the server's detail is
        // ER_PRESCR_INCONNUE.
        assertEquals("PR_WS_C", unknown.get("erreurCode").asText());
        assertEquals("ER_PRESCR_INCONNUE", unknown.get("erreurDetailCode").asText());
        // An unknown JSON property is refused, and erreurMessage names it.
        assertTrue(JSON.readTree(client.consultEprescription("{\"inconnu\":1}")).get("erreurMessage").asText().contains("\"inconnu\""));
    }

    @Test
    void searchesByTypeDatesAndPatient() throws Exception {
        String numero = "0EEEEEEEEEEEEEEEE1";
        register(prescription(numero));
        // Both prescription date bounds are the same day; the %s placeholder takes the patient
        // birth date through formatted.
        String search = "{\"typePrescription\":\"PM\",\"datePrescriptionDebut\":\"2026-12-16 UTC\",\"datePrescriptionFin\":\"2026-12-16 UTC\","
                + "\"dateNai\":\"%s\",\"prescripteur\":{\"identifiantRPPS\":\"10001234567\",\"specialite\":\"01\","
                + "\"sts\":{\"identifiant\":{\"value\":\"101234567\",\"r\":\"FINESS\"}}}}";
        JsonNode found = JSON.readTree(client.searchEprescription(search.formatted("1980-05-12"))).get("prescriptions");
        assertTrue(found.findValuesAsText("numero").contains(numero), found::toString);
        // A different birth date matches nothing, and prescriptions comes back as an empty array.
        assertEquals(0, JSON.readTree(client.searchEprescription(search.formatted("1990-01-01"))).get("prescriptions").size());
    }

    @Test
    void makesAQrCodeThenDecodesItIntoAConsultation() throws Exception {
        String numero = "0FFFFFFFFFFFFFFFF1";
        register(prescription(numero));
        ObjectNode data = (ObjectNode) JSON.readTree(Path.of("example/qrcode.json").toFile());
        data.put("identifiantPrescription", numero);
        // Null width and height let the client choose the image size.
        byte[] png = client.createQrCode(data.toString(), null, null);
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new BufferedImageLuminanceSource(ImageIO.read(new ByteArrayInputStream(png)))))).getText();
        // The patient's N value in the decoded text must be 100 characters long.
        assertEquals(100, JSON.readTree(text).get("D").get("P").get("N").asText().length());

        // The decoded text, with speciality 01, is turned into a consultation of the registered
        // number.
        JsonNode answer = JSON.readTree(client.decodeQrCodeToString(text, "01"));
        assertEquals(numero, answer.get("prescription").get("infoprescription").get("prescription").get("numero").asText());
        // Non-JSON text yields PR_L_CTR from EPUComputer.
        assertEquals("PR_L_CTR", JSON.readTree(client.decodeQrCodeToString("not json", "01")).get("erreurCode").asText());
    }

    @Test
    void readsTheProfessionCodeOfTheCard() throws Exception {
        assertEquals(10, client.getCPSProfessionCode());
        // Saves cps.card so the finally block can restore it, or clear it if it was unset, before
        // later tests run.
        String card = System.getProperty("cps.card");
        System.setProperty("cps.card", dir.resolve("none.properties").toString());
        try {
            // With the card file missing, init fails with EPRESCRIPTION_CLIENT_025, the code check
            // gives when a card read fails.
            assertEquals("EPRESCRIPTION_CLIENT_025", assertThrows(CNAMException.class, () -> client.init(parameters())).getErrorCode());
        } finally {
            if (card == null) {
                System.clearProperty("cps.card");
            } else {
                System.setProperty("cps.card", card);
            }
        }
    }

    @Test
    void encryptsForACertificate() throws Exception {
        // Builds a self-signed RSA certificate valid for one day (86,400,000 ms) and writes it as
        // PEM for the client to encrypt for.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        X500Principal name = new X500Principal("CN=test");
        X509Certificate certificate = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name, BigInteger.ONE,
                new Date(), new Date(System.currentTimeMillis() + 86_400_000L), name, keys.getPublic())
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())));
        StringWriter pem = new StringWriter();
        try (JcaPEMWriter writer = new JcaPEMWriter(pem)) {
            writer.writeObject(certificate);
        }
        Path file = Files.writeString(dir.resolve("cert.pem"), pem.toString());
        byte[] clear = "Bonjour é".getBytes(StandardCharsets.UTF_8);

        // keyPlaceHolder is given the certificate file path. The result is Base64-encoded CMS
        // enveloped data, which the private key decrypts back to the original UTF-8 bytes.
        String encrypted = client.encryptBase64Content(Base64.getEncoder().encodeToString(clear), file.toString());
        CMSEnvelopedData enveloped = new CMSEnvelopedData(Base64.getDecoder().decode(encrypted));
        assertArrayEquals(clear, enveloped.getRecipientInfos().getRecipients().iterator().next()
                .getContent(new JceKeyTransEnvelopedRecipient(keys.getPrivate())));
        // A missing certificate file gives an error answer with code EPRESCRIPTION_CLIENT_026
        // rather than an exception.
        assertEquals("EPRESCRIPTION_CLIENT_026", JSON.readTree(client.encryptBase64Content("QQ==", "missing.pem")).get("erreurCode").asText());
    }

    @Test
    void buildsTheCdaDocument() throws Exception {
        ObjectNode data = (ObjectNode) JSON.readTree(Path.of("example/cda.json").toFile());
        String xml = client.createCdaN3(data.toString());
        // Expects an XML declaration and a ClinicalDocument element written without attributes.
        assertTrue(xml.startsWith("<?xml") && xml.contains("<ClinicalDocument>"));
        assertTrue(xml.contains("0Z8K4Q7R2M00001A2B") && xml.contains("180057512345678") && xml.contains("60234100"));

        ((ObjectNode) data.get("patient")).put("ins", " ");
        // With the patient's ins set to a single space, createCdaN3 throws
        // EPRESCRIPTION_CLIENT_031 instead of returning an error answer.
        assertEquals("EPRESCRIPTION_CLIENT_031", assertThrows(EPrescriptionException.class, () -> client.createCdaN3(data.toString())).getErrorCode());
    }
}
