// Stand-in for the insurer client core's call parameter checks.
package com.raltafen.clm.cnam.core.util;

import com.raltafen.clm.cnam.core.CNAMException;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public final class Validator {
    public static final String ERR_ID_FACTURATION = "CNAM_PARAM_001";
    public static final String ERR_VERSION_COMMERCIALE = "CNAM_PARAM_002";
    public static final String ERR_APCV_TOKEN = "CNAM_PARAM_003";

    private Validator() {
    }

    public static void validateIdFacturation(String idFacturation) throws CNAMException {
        if (idFacturation == null || !idFacturation.matches("\\d{9}")) {
            throw new CNAMException(ERR_ID_FACTURATION,
                    "Le paramètre identifiant.facturation est absent ou invalide : 9 chiffres attendus");
        }
    }

    public static void validateVersionCommercialeParameter(Map<String, String> parameters) throws CNAMException {
        if (parameters == null || StringUtils.isBlank(parameters.get("lps.versionCommerciale"))) {
            throw new CNAMException(ERR_VERSION_COMMERCIALE, "Le paramètre lps.versionCommerciale est obligatoire");
        }
    }

    public static void validateApCVToken(Map<String, String> parameters) throws CNAMException {
        if (parameters != null && "true".equals(parameters.get("apcv"))
                && StringUtils.isBlank(parameters.get("apcv.token"))) {
            throw new CNAMException(ERR_APCV_TOKEN, "Le paramètre apcv.token est obligatoire lorsque apcv vaut true");
        }
    }
}
