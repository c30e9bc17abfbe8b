/*
 * Checked exception type, so callers must catch or declare it.
 */
package com.cynonex.voip.sdk;

/**
 * sdk调用失败时抛出的异常，message 说明原因
 */
public class EVVoipException extends Exception {

	public EVVoipException(String message) {
		super(message);
	}
}
