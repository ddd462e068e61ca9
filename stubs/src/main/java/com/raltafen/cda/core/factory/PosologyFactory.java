// Stand-in for the CDA library's posology factory (not a CDA renderer).
package com.raltafen.cda.core.factory;

import com.raltafen.cda.core.entity.Posology;

public final class PosologyFactory {
    private PosologyFactory() {
    }

    public static Posology create() {
        return new Posology();
    }
}
