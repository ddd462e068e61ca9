// Stand-in for the insurer client core's call parameter helpers.
package com.raltafen.clm.cnam.core.util;

import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public final class ParametersUtil {
    private ParametersUtil() {
    }

    public static void cleanEmptyParameters(Map<String, String> parameters) {
        if (parameters != null) {
            parameters.values().removeIf(StringUtils::isBlank);
        }
    }

    public static void formatParameters(Map<String, String> parameters) {
        if (parameters != null) {
            parameters.replaceAll((key, value) -> value == null ? null : value.trim());
        }
    }

    public static void updateContextLPStoV2(Map<String, String> parameters) {
        if (parameters != null && StringUtils.isBlank(parameters.get("lps.instance"))) {
            parameters.put("lps.instance", UUID.randomUUID().toString());
        }
    }
}
