// Stand-in for the CDA library's consumable (prescribed product) entity (not a CDA renderer).
package com.raltafen.cda.core.entity;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Consumable {
    private Code.Medical code;
    private String name;
}
