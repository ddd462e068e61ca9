// Stand-in for the CDA library's medical device entry factory (not a CDA renderer).
package com.raltafen.cda.eprescription.sections.dispositifMedicaux;

public final class DispositifMedicalFactory {
    private DispositifMedicalFactory() {
    }

    public static DispositifMedical create() {
        return new DispositifMedical();
    }
}
