// Stand-in for the CDA library's instance identifier entity (not a CDA renderer).
package com.raltafen.cda.core.entity;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class Id {
    private String extension;
    private String root;
}
