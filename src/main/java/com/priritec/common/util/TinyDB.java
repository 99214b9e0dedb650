/*
 * A process-wide single instance reads and writes long and String values in the application's
 * default shared preferences. Writes are applied asynchronously.
 */
package com.priritec.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Small key-value store over the application's default shared preferences.
 */
public class TinyDB {
	/**
	 * This field is created lazily by getInstance and then shared for the life of the process.
	 */
	private static TinyDB mInstance;
	private final SharedPreferences preferences;

	private TinyDB(Context context) {
		// Holding the application context means the singleton keeps no activity alive.
		preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
	}

	/**
	 * The Context is used only on the first call; later callers' contexts are ignored.
	 */
	public static synchronized TinyDB getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new TinyDB(context);
		}
		return mInstance;
	}

	public long getLong(String key, long defaultValue) {
		return preferences.getLong(key, defaultValue);
	}

	public String getString(String key, String defaultValue) {
		return preferences.getString(key, defaultValue);
	}

	public void putLong(String key, long value) {
		// apply() updates memory at once, so a getLong right after sees the value, while the disk
		// write happens later.
		preferences.edit().putLong(key, value).apply();
	}

	public void putString(String key, String value) {
		preferences.edit().putString(key, value).apply();
	}
}
