// Stand-in for the insurer client core's checked exception (error code, message, detail, SOAP logs).
package com.raltafen.clm.cnam.core;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class CNAMException extends Exception {
    private String errorCode;
    private String message;
    private String detailCode;
    private String detailLabel;
    private String logIn;
    private String logOut;

    public CNAMException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.message = message;
    }

    public CNAMException(String errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
