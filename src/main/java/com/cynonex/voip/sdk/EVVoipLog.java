/*
 * Forwards debug messages unchanged to Android's Log.d with the caller's tag.
 */
package com.cynonex.voip.sdk;

import android.util.Log;

/**
 * sdk日志
 */
public final class EVVoipLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
