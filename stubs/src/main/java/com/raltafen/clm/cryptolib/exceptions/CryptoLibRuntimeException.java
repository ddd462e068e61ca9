// Stand-in for the card/crypto library's unchecked exception.
package com.raltafen.clm.cryptolib.exceptions;

public class CryptoLibRuntimeException extends RuntimeException {
    public CryptoLibRuntimeException(String message) {
        super(message);
    }

    public CryptoLibRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
