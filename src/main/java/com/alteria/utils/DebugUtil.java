/*
 * Writes debug-log messages under one tag, and only in debug builds.
 */
package com.alteria.utils;

import android.util.Log;

import com.alteria.BuildConfig;

public class DebugUtil {
	private static final String TAG = "alteria";

	public static void debug(String msg) {
		if (BuildConfig.DEBUG) {
			Log.d(TAG, msg);
		}
	}
}
