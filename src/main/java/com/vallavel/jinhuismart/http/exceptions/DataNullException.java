/*
 * Checked exception carrying only a message; callers must catch or declare it.
 */
package com.vallavel.jinhuismart.http.exceptions;

public class DataNullException extends Exception {

    public DataNullException(String message) {
        super(message);
    }
}
