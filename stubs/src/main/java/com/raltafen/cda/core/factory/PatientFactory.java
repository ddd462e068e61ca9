// Stand-in for the CDA library's patient factory (not a CDA renderer).
package com.raltafen.cda.core.factory;

import com.raltafen.cda.core.entity.Patient;

public final class PatientFactory {
    private PatientFactory() {
    }

    public static Patient create() {
        return new Patient();
    }
}
