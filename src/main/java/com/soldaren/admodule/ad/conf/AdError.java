/*
 * Mutable error holder with a code and a message. The setters return this so calls chain, as in
 * new AdError().setErrorCode(-2).setMessage(text).
 */
package com.soldaren.admodule.ad.conf;

public class AdError {

    public int errorCode;

    public String message;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public AdError setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public AdError setMessage(String message) {
        this.message = message;
        return this;
    }
}
