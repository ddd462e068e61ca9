// Stand-in for the CDA library's exception for incomplete administrative info (not a CDA renderer).
package com.raltafen.cda.core.exception;

public class AdministrativeInfoException extends CDAException {
    public AdministrativeInfoException(String message) {
        super(message);
    }
}
