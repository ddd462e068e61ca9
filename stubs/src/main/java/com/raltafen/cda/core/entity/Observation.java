// Stand-in for the CDA library's observations (not a CDA renderer).
package com.raltafen.cda.core.entity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public final class Observation {
    private Observation() {
    }

    /** A yes/no observation linked to an entry (ALD, accident, prevention…). */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Linked {
        private Id id;
        private Code.Medical code;
        private Boolean value;
    }
}
