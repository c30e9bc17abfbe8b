/*
 * Checked exception with no message, so getMessage() returns null.
 */
package com.vallavel.jinhuismart.http.exceptions;

public class WeChatLoginException extends Exception {


    public WeChatLoginException() {
        super();
    }
}
