package com.selvelor.advertising.utils;

import android.util.Log;

public final class Logger {

	/**
	 * Logs at debug level under Constants.TAG; a null message is logged as "null".
	 */
	public static void d(String message) {
		Log.d(Constants.TAG, String.valueOf(message));
	}
}
