// Stand-in for the CDA library's consumable factory (not a CDA renderer).
package com.raltafen.cda.core.factory;

import com.raltafen.cda.core.entity.Code;
import com.raltafen.cda.core.entity.Consumable;

public final class ConsumableFactory {
    private ConsumableFactory() {
    }

    public static Consumable create(Code.Medical code) {
        Consumable consumable = new Consumable();
        consumable.setCode(code);
        return consumable;
    }
}
