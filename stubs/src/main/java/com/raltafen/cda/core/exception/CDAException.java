// Stand-in for the CDA library's base checked exception (not a CDA renderer).
package com.raltafen.cda.core.exception;

public class CDAException extends Exception {
    public CDAException(String message) {
        super(message);
    }

    public CDAException(String message, Throwable cause) {
        super(message, cause);
    }
}
