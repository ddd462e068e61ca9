// Stand-in for the CDA library's 2D code entry (not a CDA renderer).
package com.raltafen.cda.eprescription.sections.code2d;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Code2DEprescription {
    private String text;
}
