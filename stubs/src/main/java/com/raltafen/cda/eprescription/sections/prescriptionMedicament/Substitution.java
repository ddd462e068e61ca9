// Stand-in for the CDA library's substitution entry (not a CDA renderer).
package com.raltafen.cda.eprescription.sections.prescriptionMedicament;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class Substitution {
    private String code;
}
