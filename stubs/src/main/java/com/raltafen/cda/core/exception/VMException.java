// Stand-in for the CDA library's validation exception (not a CDA renderer).
package com.raltafen.cda.core.exception;

public class VMException extends CDAException {
    public VMException(String message) {
        super(message);
    }
}
