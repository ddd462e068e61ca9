/*
 * Command-line driver. It reads a properties file into a String map, builds a Spring context from
 * EPrescriptionConfiguration, calls init, runs one JSON operation chosen by the second argument
 * and prints the result. A CNAMException from init or from the operation is printed as code and
 * message and ends the process with status 1. Any other exception propagates out of main.
 */
package com.raltafen.clm.eprescription.v3.example;

import com.raltafen.clm.cnam.core.CNAMException;
import com.raltafen.clm.eprescription.v3.EPrescriptionClient;
import com.raltafen.clm.eprescription.v3.EPrescriptionConfiguration;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.imageio.ImageIO;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Exemple : charge les paramètres d'init d'un fichier properties, obtient le client de
 * EPrescriptionConfiguration, appelle init puis une opération de l'API JSON, et affiche sa réponse.
 * <p>
 * Usage : Example parametres.properties operation args… avec operation parmi register &lt;json&gt;,
 * register-injection &lt;json&gt; &lt;ar.xml&gt;, consult &lt;json&gt;, search &lt;json&gt;,
 * qrcode &lt;json&gt; &lt;out.png&gt; [largeur hauteur], decode &lt;png&gt; &lt;specialite&gt;, cda &lt;json&gt;,
 * profession [pin], encrypt &lt;base64&gt; &lt;keyPlaceHolder&gt;.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(Path.of(args[0]), StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
        Map<String, String> parameters = new HashMap<>();
        // Copies each name from stringPropertyNames with its value, so init gets a plain
        // Map<String, String>.
        properties.stringPropertyNames().forEach(name -> parameters.put(name, properties.getProperty(name)));

        // Try-with-resources closes the context, and its beans, before the catch block runs.
        try (AnnotationConfigApplicationContext spring = new AnnotationConfigApplicationContext(EPrescriptionConfiguration.class)) {
            EPrescriptionClient client = spring.getBean(EPrescriptionClient.class);
            client.init(parameters);
            System.out.println(run(client, args));
        } catch (CNAMException e) {
            System.out.println(e.getErrorCode() + " : " + e.getMessage());
            System.exit(1);
        }
    }

    private static String run(EPrescriptionClient client, String[] args) throws Exception {
        // args[1] names the operation and args[2] onward are its operands; a missing operand ends
        // in ArrayIndexOutOfBoundsException.
        return switch (args[1]) {
            case "register" -> client.registerEprescription(args[2]);
            case "register-injection" -> client.registerEprescriptionWithInjection(args[2], args[3]);
            case "consult" -> client.consultEprescription(args[2]);
            case "search" -> client.searchEprescription(args[2]);
            case "qrcode" -> {
                // The size is read only when both width and height are given (six arguments or
                // more). With five arguments the lone width is ignored, both values stay null, and
                // createQrCode chooses the size.
                Integer width = args.length > 5 ? Integer.valueOf(args[4]) : null;
                Integer height = args.length > 5 ? Integer.valueOf(args[5]) : null;
                byte[] png = client.createQrCode(args[2], width, height);
                Files.write(Path.of(args[3]), png);
                yield args[3] + " : " + png.length + " octets";
            }
            case "decode" -> client.decodeQrCodeToString(readQrCode(args[2]), args[3]);
            case "cda" -> client.createCdaN3(args[2]);
            // A pin argument selects the lecteur=false, pin form; without it the no-argument form
            // is used.
            case "profession" -> String.valueOf(args.length > 2 ? client.getCPSProfessionCode(false, args[2]) : client.getCPSProfessionCode());
            case "encrypt" -> client.encryptBase64Content(args[2], args[3]);
            default -> throw new IllegalArgumentException("opération inconnue : " + args[1]);
        };
    }

    /**
     * Lit le texte du QR code d'une image PNG, en UTF-8.
     */
    private static String readQrCode(String png) throws Exception {
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new BufferedImageLuminanceSource(ImageIO.read(new File(png)))));
        // The UTF-8 hint makes ZXing read the bytes as UTF-8, so accented characters in the QR
        // content are kept.
        return new MultiFormatReader().decode(bitmap, Map.of(DecodeHintType.CHARACTER_SET, "UTF-8")).getText();
    }
}
