/*
 * Checked exception carrying only a message; callers must catch or declare it.
 */
package com.vallavel.jinhuismart.http.exceptions;

public class OtherException extends Exception {

    public OtherException(String message) {
        super(message);
    }
}
