// Stand-in for the CDA library's substitution factory (not a CDA renderer).
package com.raltafen.cda.eprescription.sections.prescriptionMedicament;

public final class SubstitutionFactory {
    private SubstitutionFactory() {
    }

    public static Substitution create() {
        return new Substitution();
    }
}
