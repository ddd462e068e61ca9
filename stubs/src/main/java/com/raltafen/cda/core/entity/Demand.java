// Stand-in for the CDA library's demand (order) entity (not a CDA renderer).
package com.raltafen.cda.core.entity;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Demand {
    private Id id;
    private Code.Medical code;
    private EffectiveTime effectiveTime;
}
