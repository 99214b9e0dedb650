/*
 * Wraps one private SharedPreferences file behind a lazily created shared instance, with typed get
 * and put calls that write through commit. Sparse boolean arrays and string maps are each
 * flattened to a single string of comma-terminated "key:value" pairs. The put methods build those
 * strings through generateKeyValue and putString, and the matching get methods split them back
 * apart, so each writer and its reader must agree on that format.
 */
package com.priritec.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class SharedPrefHelper {
	Context mContext;
	private static String SHARED_PREF_NAME = "sharedpref_default";
	private static int MODE = Context.MODE_PRIVATE;
	private SharedPreferences mPrefs;
	private static SharedPrefHelper mInstance = null;

	private SharedPrefHelper(Context context) {
		mContext = context;
		mPrefs = mContext.getSharedPreferences(SHARED_PREF_NAME, MODE);
	}

	/**
	 * Only the first call's context opens the preferences; later calls return that same instance
	 * whatever context they pass.
	 */
	public static SharedPrefHelper getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new SharedPrefHelper(context);
		}
		return mInstance;
	}

	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	public boolean getBoolean(String key, boolean defaultValue) {
		return mPrefs.getBoolean(key, defaultValue);
	}

	/**
	 * Reads the string written by putSparseBooleanArray: "3:true,7:true," gives keys 3 and 7 set
	 * to true, and blank pieces are skipped. A missing key yields an empty array.
	 */
	public SparseBooleanArray getSparseBooleanArray(String key) {
		String saved = mPrefs.getString(key, "");
		SparseBooleanArray result = new SparseBooleanArray();
		if (!TextUtils.isEmpty(saved)) {
			String[] keyValues = saved.split(",");
			for (String keyValue : keyValues) {
				if (!TextUtils.isEmpty(keyValue)) {
					String[] keyPair = keyValue.split(":");
					// A non-numeric key throws NumberFormatException, a piece without ':' throws
					// ArrayIndexOutOfBoundsException, and any value other than "true" (ignoring
					// case) parses as false.
					result.put(Integer.parseInt(keyPair[0]), Boolean.parseBoolean(keyPair[1]));
				}
			}
		}
		return result;
	}

	/**
	 * Defaults to saving true entries only.
	 */
	public void putSparseBooleanArray(String key, SparseBooleanArray sparseBooleanArray) {
		putSparseBooleanArray(key, sparseBooleanArray, true);
	}

	/**
	 * With saveTrueValueOnly, false entries are dropped, and SparseBooleanArray.get reports absent
	 * keys as false anyway. If every entry is false, "" is stored. An empty array stores "".
	 */
	public void putSparseBooleanArray(String key, SparseBooleanArray sparseBooleanArray, boolean saveTrueValueOnly) {
		// Each kept entry is followed by a comma, so {2:true, 5:false} with saveTrueValueOnly
		// false becomes "2:true,5:false,"; the reader skips the empty trailing piece.
		StringBuilder sb = new StringBuilder();
		if (sparseBooleanArray.size() > 0) {
			int size = sparseBooleanArray.size();
			for (int i = 0; i < size; i++) {
				int ikey = sparseBooleanArray.keyAt(i);
				boolean value = sparseBooleanArray.get(ikey);

				if (saveTrueValueOnly) {
					if (value) {
						sb.append(generateKeyValue(ikey, value));
						sb.append(",");
					}
				} else {
					sb.append(generateKeyValue(ikey, value));
					sb.append(",");
				}
			}

			putString(key, sb.toString());
		} else {
			putString(key, sb.toString());
		}
	}

	public void putBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putBoolean(key, value);
		// commit writes synchronously and its boolean result is discarded; the other put methods
		// do the same.
		editor.commit();
	}

	public String getString(String key, String defaultValue) {
		return mPrefs.getString(key, defaultValue);
	}

	public void putString(String key, String value) {
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putString(key, value);
		editor.commit();
	}

	public int getInt(String key, int defaultValue) {
		return mPrefs.getInt(key, defaultValue);
	}

	public void putInt(String key, int value) {
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public void putLong(String key, long value) {
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public long getLong(String key, long defaultValue) {
		return mPrefs.getLong(key, defaultValue);
	}

	public void putKeyValueMap(String key, Map<String, String> keyValue) {
		StringBuilder sb = new StringBuilder();
		Iterator<Entry<String, String>> iterator = keyValue.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<String, String> entry = iterator.next();
			// A null key or value makes String.concat throw NullPointerException, and a key or
			// value containing ',' reads back as extra entries.
			sb.append(generateKeyValue(entry.getKey(), entry.getValue()));
			sb.append(",");
		}
		putString(key, sb.toString());
	}

	/**
	 * An entry stored with an empty value ("a:") reads back with an empty value. Text after a
	 * second ':' is dropped. Entry order is not kept.
	 */
	public Map<String, String> getKeyValueMap(String key) {
		String saved = mPrefs.getString(key, "");
		Map<String, String> result = new HashMap<String, String>();
		if (!TextUtils.isEmpty(saved)) {
			String[] keyValues = saved.split(",");
			for (String keyValue : keyValues) {
				if (!TextUtils.isEmpty(keyValue)) {
					// The -1 limit keeps the trailing empty string, which is what lets "a:" give a
					// second element; a piece with no ':' still has only one element and throws
					// ArrayIndexOutOfBoundsException.
					String[] keyPair = keyValue.split(":", -1);
					result.put(keyPair[0], keyPair[1]);
				}
			}
		}
		return result;
	}

	private String generateKeyValue(String key, String value) {
		return key.concat(":").concat(value);
	}

	private String generateKeyValue(int key, boolean value) {
		// Produces pairs such as "4:true", the form parsed by getSparseBooleanArray.
		return Integer.toString(key).concat(":").concat(Boolean.toString(value));
	}
}
