/*
 * Checked exception carrying only a message; callers must catch or declare it.
 */
package com.vallavel.jinhuismart.http.exceptions;

public class LoginException extends Exception {

    public LoginException(String message) {
        super(message);
    }
}
