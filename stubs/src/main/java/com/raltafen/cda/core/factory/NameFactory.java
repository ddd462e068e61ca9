// Stand-in for the CDA library's name factory (not a CDA renderer).
package com.raltafen.cda.core.factory;

import com.raltafen.cda.core.entity.Name;

public final class NameFactory {
    private NameFactory() {
    }

    public static Name create() {
        return new Name();
    }
}
