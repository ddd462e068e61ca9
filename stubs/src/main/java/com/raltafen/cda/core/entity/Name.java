// Stand-in for the CDA library's person name entity (not a CDA renderer).
package com.raltafen.cda.core.entity;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Name {
    private String prefix;
    private String given;
    private String family;
}
