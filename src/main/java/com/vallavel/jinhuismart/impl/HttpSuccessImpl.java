/*
 * Abstract class that adds nothing, so subclasses must implement all three callback methods.
 */
package com.vallavel.jinhuismart.impl;

public abstract class HttpSuccessImpl implements HttpSuccessCallBack{

}
