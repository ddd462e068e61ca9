// Stand-in for the CDA library's organization entities (provider, custodian) (not a CDA renderer).
package com.raltafen.cda.core.entity;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Organization {
    private Id id;
    private String name;

    /** The organization an author belongs to. */
    public static class Provider extends Organization {
    }

    /** The organization keeping the document. */
    public static class Custodian extends Organization {
    }
}
