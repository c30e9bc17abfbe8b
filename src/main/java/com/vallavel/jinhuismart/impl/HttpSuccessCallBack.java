/*
 * Callback with three outcomes: success, an error code with message, or logout.
 */
package com.vallavel.jinhuismart.impl;

public interface HttpSuccessCallBack{
    public void success();

    public void error(int code, String message);

    public void logout();
}
