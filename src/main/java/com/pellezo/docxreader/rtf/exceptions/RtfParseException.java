/*
 * Checked exception that carries only a text message and no cause.
 */
package com.pellezo.docxreader.rtf.exceptions;

public class RtfParseException extends Exception {
    private static final long serialVersionUID = 0;

    public RtfParseException(String msg) {
        super(msg);
    }
}
