// Stand-in for the CDA library's product quantity factory (not a CDA renderer).
package com.raltafen.cda.eprescription.sections.prescriptionMedicament;

public final class QuantiteProduitFactory {
    private QuantiteProduitFactory() {
    }

    public static QuantiteProduit create(double value, String unit) {
        return new QuantiteProduit(value, unit);
    }
}
