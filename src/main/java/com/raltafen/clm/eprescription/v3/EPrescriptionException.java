/*
 * Builds an error whose errorCode is the given code and whose message is that code's text, filled
 * with the parameters by MessageFormat.
 */
package com.raltafen.clm.eprescription.v3;

import com.raltafen.clm.cnam.core.CNAMException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Properties;

/**
 * Erreur du client ePrescription : le code est l'errorCode, le message est le texte du code lu dans
 * eprescription-messages.properties, complété des paramètres.
 */
public class EPrescriptionException extends CNAMException {

    private static final Properties MESSAGES = new Properties();

    static {
        // Runs once, when the class is initialized; an IOException stops class initialization as
        // an UncheckedIOException.
        try (InputStream in = EPrescriptionException.class.getClassLoader().getResourceAsStream("eprescription-messages.properties")) {
            MESSAGES.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public EPrescriptionException(String code, String... params) {
        // If the properties file has no entry for the code, the code itself is used as the
        // pattern, so an unknown code becomes its own message.
        super(code, MessageFormat.format(MESSAGES.getProperty(code, code), (Object[]) params));
    }

    /**
     * Leaves code and message unset so that subclasses such as ErreurFonctionnelleException set
     * the detail fields themselves.
     */
    protected EPrescriptionException() {
        super();
    }
}
