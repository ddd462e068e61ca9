// Stand-in for the CDA library's posology entity (not a CDA renderer).
package com.raltafen.cda.core.entity;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Posology {
    private String text;
    private Integer nbRenouvellement;
    private Double durationValue;
    private String durationUnit;

    public void setDuration(double value, String unit) {
        durationValue = value;
        durationUnit = unit;
    }
}
