// Stand-in for the CDA library's demand factory (not a CDA renderer).
package com.raltafen.cda.core.factory;

import com.raltafen.cda.core.entity.Demand;

public final class DemandFactory {
    private DemandFactory() {
    }

    public static Demand create() {
        return new Demand();
    }
}
