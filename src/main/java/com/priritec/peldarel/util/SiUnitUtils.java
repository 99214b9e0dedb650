/*
 * Fills placeholders in a content string from a key-to-text map, adding a length-unit placeholder
 * chosen by the user's metric setting.
 */
package com.priritec.peldarel.util;

import android.content.Context;

import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.peldarel.merchant.android.R;

import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;

public class SiUnitUtils {
	private static final String TAG = "SiUnitUtils";
	
	/**
	 * Adds "#LenUnit" to the caller's map, so the map is modified. Units are metres when
	 * "metric_code" is "SI" in any case, including the "SI" default, and feet otherwise. Each key
	 * present in content has only its first occurrence replaced.
	 */
	public static String prepareContent(Context context, Map<String, String> fidx, String content) {
		SharedPrefHelper pref = SharedPrefHelper.getInstance(context);
		
		String pref_val = pref.getString("metric_code", "SI");
		
		if("SI".equalsIgnoreCase(pref_val)) {
			// SI
			fidx.put("#LenUnit", context.getResources().getString(R.string.length_m));
		} else {
			fidx.put("#LenUnit", context.getResources().getString(R.string.length_ft));
		}
		
		Iterator<String> keys = fidx.keySet().iterator();
		Iterator<String> values = fidx.values().iterator();
		
		while(keys.hasNext() && values.hasNext()) {
			String key = keys.next();
			String value = values.next();
			
			if(content.contains(key)) {
                Matcher.quoteReplacement(content);
				try {
					// The key is treated as a regular expression while the value is quoted, so "$"
					// or "\" in the value are inserted literally. A failure for one key is logged
					// and the remaining keys are still processed.
					content = content.replaceFirst(key, Matcher.quoteReplacement(value));
				} catch(Exception e) {
                    LogU.e(TAG, e);
				}
			}
		}
		
		return content;
	}
	
	
}
