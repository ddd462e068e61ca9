package com.raltafen.clm.eprescription.v3;

import com.raltafen.clm.cnam.core.CNAMContext;
import com.raltafen.clm.cryptolib.CPSReader;
import com.raltafen.clm.regulatory.model.CPSCard;

/**
 * Lecture de la carte CPS du prescripteur
 */
public class EPrescriptionSecurity {

    /**
     * Lit la carte dans le lecteur et la garde dans le contexte.
     *
     * @param lecteur le code PIN est saisi sur le lecteur
     * @param pin     le code PIN, ou null
     * @param ctx     le contexte courant
     * @return la carte lue
     */
    public CPSCard readCPS(Boolean lecteur, String pin, CNAMContext ctx) {
        CPSCard card = CPSReader.read(lecteur, pin);
        ctx.setCpsSessionInfo(card);
        return card;
    }
}
