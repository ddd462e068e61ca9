// Stand-in for the CDA library's identifier factory (not a CDA renderer).
package com.raltafen.cda.core.factory;

import com.raltafen.cda.core.entity.Id;

public final class IdFactory {
    private IdFactory() {
    }

    public static Id create(String extension) {
        return new Id(extension, null);
    }

    public static Id create(String extension, String root) {
        return new Id(extension, root);
    }
}
