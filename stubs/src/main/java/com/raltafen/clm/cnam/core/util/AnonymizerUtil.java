// Stand-in for the insurer client core's log anonymizer (secret parameters, patient identity in SOAP messages).
package com.raltafen.clm.cnam.core.util;

import java.util.Comparator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.StringJoiner;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AnonymizerUtil {
    public static final String MASK = "****";

    private static final Pattern PATIENT_ELEMENT = Pattern.compile(
            "<((?:[\\w.-]+:)?(?:nom|prenom|nomUsuel|nomNaissance|nir|numNIR|numNIROD|dateNai|dateNaissance"
                    + "|matriculeINS|dateNaiINS))(\\s[^>]*)?>([^<]*)</\\1\\s*>",
            Pattern.CASE_INSENSITIVE);

    private AnonymizerUtil() {
    }

    public static String anonymizeLogsForParameters(Map<String, String> parameters) {
        if (parameters == null) {
            return "null";
        }
        StringJoiner text = new StringJoiner(", ", "{", "}");
        Map<String, String> sorted = new TreeMap<>(Comparator.nullsFirst(Comparator.<String>naturalOrder()));
        sorted.putAll(parameters);
        sorted.forEach((key, value) -> text.add(key + "=" + (isSensitive(key) && value != null ? MASK : value)));
        return text.toString();
    }

    public static String anonymizeSoapMessage(String soap) {
        if (soap == null) {
            return null;
        }
        return PATIENT_ELEMENT.matcher(soap).replaceAll(match -> Matcher.quoteReplacement(match.group(3).isBlank()
                ? match.group()
                : "<" + match.group(1) + Objects.toString(match.group(2), "") + ">" + MASK + "</" + match.group(1) + ">"));
    }

    private static boolean isSensitive(String key) {
        String lower = key == null ? "" : key.toLowerCase(Locale.ROOT);
        return lower.contains("pin") || lower.contains("token") || lower.contains("identifiant");
    }
}
