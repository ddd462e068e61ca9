// Stand-in for the CDA library's address factory (not a CDA renderer).
package com.raltafen.cda.core.factory;

import com.raltafen.cda.core.entity.Address;

public final class AddressFactory {
    private AddressFactory() {
    }

    public static Address create() {
        return new Address();
    }
}
