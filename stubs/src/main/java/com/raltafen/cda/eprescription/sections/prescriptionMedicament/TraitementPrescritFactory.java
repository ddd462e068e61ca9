// Stand-in for the CDA library's prescribed treatment factory (not a CDA renderer).
package com.raltafen.cda.eprescription.sections.prescriptionMedicament;

public final class TraitementPrescritFactory {
    private TraitementPrescritFactory() {
    }

    public static TraitementPrescrit create() {
        return new TraitementPrescrit();
    }
}
