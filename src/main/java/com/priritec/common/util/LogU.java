/*
 * Static wrappers over android.util.Log. Every message passes through String.valueOf, so a null
 * message is logged as the text "null".
 */
package com.priritec.common.util;

import android.util.Log;

/**
 * Log helper: the android.util.Log levels, with throwables logged as their stack trace.
 */
public class LogU {

	/**
	 * The constructor is protected, so the class can be extended, but callers use only its static
	 * methods.
	 */
	protected LogU() {
	}

	public static void v(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg, Throwable tr) {
		Log.d(tag, String.valueOf(msg), tr);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	/**
	 * With no message given, the throwable's toString() becomes the message, and its stack trace
	 * follows.
	 */
	public static void e(String tag, Throwable tr) {
		Log.e(tag, String.valueOf(tr), tr);
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, String.valueOf(msg), tr);
	}
}
