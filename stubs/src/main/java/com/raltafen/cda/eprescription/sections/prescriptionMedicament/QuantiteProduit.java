// Stand-in for the CDA library's product quantity (not a CDA renderer).
package com.raltafen.cda.eprescription.sections.prescriptionMedicament;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class QuantiteProduit {
    private Double value;
    private String unit;
}
