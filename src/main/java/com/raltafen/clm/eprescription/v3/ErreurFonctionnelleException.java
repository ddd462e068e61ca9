package com.raltafen.clm.eprescription.v3;

import org.apache.commons.lang3.StringUtils;

/**
 * Erreur fonctionnelle renvoyée par l'EPU : le code de l'EPU devient le detailCode et ses libellés le
 * detailLabel. L'errorCode reste vide, l'appelant y met le sien.
 */
public class ErreurFonctionnelleException extends EPrescriptionException {

    public ErreurFonctionnelleException(String code, String... libelles) {
        super();
        String libelle = StringUtils.join(libelles, " ");
        setDetailCode(code);
        setDetailLabel(libelle);
        setMessage(libelle);
    }
}
