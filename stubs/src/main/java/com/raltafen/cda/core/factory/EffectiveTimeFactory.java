// Stand-in for the CDA library's effective time factory (not a CDA renderer).
package com.raltafen.cda.core.factory;

import com.raltafen.cda.core.entity.EffectiveTime;

import java.util.Date;

public final class EffectiveTimeFactory {
    private EffectiveTimeFactory() {
    }

    public static EffectiveTime createLimited(Date low, Date high) {
        return new EffectiveTime(low, high);
    }
}
