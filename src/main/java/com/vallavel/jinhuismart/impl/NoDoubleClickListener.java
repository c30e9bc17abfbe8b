/*
 * Callback with a single argument-less method, named Click.
 */
package com.vallavel.jinhuismart.impl;

/**
 * 防止重复点击
 */
public interface NoDoubleClickListener {
    void Click();
}
