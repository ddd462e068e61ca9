// Stand-in for the CDA library's coded values (medical code, null flavor) (not a CDA renderer).
package com.raltafen.cda.core.entity;

import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

public final class Code {
    private Code() {
    }

    /** A code in a code system, with its translations into other systems. */
    @Data
    @NoArgsConstructor
    public static class Medical {
        private String code;
        private String codeSystem;
        private String codeSystemName;
        private String displayName;
        @JacksonXmlProperty(localName = "translation")
        private List<Medical> translations = new ArrayList<>();

        public void addTranslation(Medical translation) {
            translations.add(translation);
        }
    }

    /** A code whose value is missing for the reason its null flavor gives (e.g. OTH). */
    @Data
    @NoArgsConstructor
    @EqualsAndHashCode(callSuper = true)
    @ToString(callSuper = true)
    public static class NullFlavor extends Medical {
        private String nullFlavor;
    }
}
