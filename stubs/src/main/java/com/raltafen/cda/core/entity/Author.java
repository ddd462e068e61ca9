// Stand-in for the CDA library's author entity (not a CDA renderer).
package com.raltafen.cda.core.entity;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Author {
    private Id id;
    private String code;
    private Name personName;
    private Organization.Provider representedOrganization;
}
