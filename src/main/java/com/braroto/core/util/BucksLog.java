package com.braroto.core.util;

import android.util.Log;

/**
 * The library's log. A message reaches android.util.Log when its level is at least LOG_TYPE,
 * which the manifest's TatsLogLevel value selects.
 */
public class BucksLog {

	public enum LEVEL { VERBOSE, DEBUG, INFO, WARN, ERROR }

	public static LEVEL LOG_TYPE = LEVEL.ERROR;

	private static boolean allows(LEVEL level) {
		return level.compareTo(LOG_TYPE) >= 0;
	}

	public static void v(String tag, String msg) {
		if (allows(LEVEL.VERBOSE)) Log.v(tag, msg);
	}

	public static void d(String tag, String msg) {
		if (allows(LEVEL.DEBUG)) Log.d(tag, msg);
	}

	public static void i(String tag, String msg) {
		if (allows(LEVEL.INFO)) Log.i(tag, msg);
	}

	public static void w(String tag, String msg) {
		if (allows(LEVEL.WARN)) Log.w(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (allows(LEVEL.ERROR)) Log.e(tag, msg);
	}

	public static void e(String tag, String msg, Throwable tr) {
		if (allows(LEVEL.ERROR)) Log.e(tag, msg, tr);
	}
}
