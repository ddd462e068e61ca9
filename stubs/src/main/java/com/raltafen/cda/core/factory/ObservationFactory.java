// Stand-in for the CDA library's observation factory (not a CDA renderer).
package com.raltafen.cda.core.factory;

import com.raltafen.cda.core.entity.Code;
import com.raltafen.cda.core.entity.Id;
import com.raltafen.cda.core.entity.Observation;

public final class ObservationFactory {
    private ObservationFactory() {
    }

    public static Observation.Linked createLinked(Id id, Code.Medical code, Boolean value) {
        return new Observation.Linked(id, code, value);
    }
}
