// Stand-in for the CPS card in its reader: the card is a properties file (system property cps.card).
package com.raltafen.clm.cryptolib;

import com.raltafen.clm.cryptolib.exceptions.CryptoLibRuntimeException;
import com.raltafen.clm.regulatory.model.CPSCard;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import lombok.extern.log4j.Log4j2;

@Log4j2
public final class CPSReader {
    public static final String CARD_PROPERTY = "cps.card";
    public static final String DEFAULT_CARD = "stubs/cps-card.properties";

    private CPSReader() {
    }

    /** lecteur TRUE: the PIN is typed on the reader itself, so no PIN is compared here. */
    public static CPSCard read(Boolean lecteur, String pin) {
        Path file = Path.of(System.getProperty(CARD_PROPERTY, DEFAULT_CARD));
        if (!Files.isRegularFile(file)) {
            throw new CryptoLibRuntimeException("Aucune carte CPS dans le lecteur (" + file + ")");
        }
        Properties card = new Properties();
        try (Reader reader = new InputStreamReader(Files.newInputStream(file), StandardCharsets.UTF_8)) {
            card.load(reader);
        } catch (IOException e) {
            throw new CryptoLibRuntimeException("Lecture de la carte CPS impossible : " + e.getMessage(), e);
        }
        if (!Boolean.TRUE.equals(lecteur) && pin != null && !pin.equals(card.getProperty("pin"))) {
            throw new CryptoLibRuntimeException("Code PIN de la carte CPS erroné");
        }
        CPSCard.InfosPS infos = new CPSCard.InfosPS(card.getProperty("codeProfessionPS"),
                card.getProperty("codeProfessionPF"), card.getProperty("identifiantNational"),
                card.getProperty("nom"), card.getProperty("prenom"));
        log.debug("CPS card read from {}", file);
        return new CPSCard(infos);
    }
}
