/*
 * Checks the stored "iso_code" preference against fixed country codes.
 */
package com.priritec.peldarel.util;

import android.content.Context;

import com.priritec.common.util.SharedPrefHelper;

public class MenuUtil {
	/**
	 * Matches "AUS" in any letter case. The fallback is also "AUS", so when getString falls back
	 * to its default this returns true.
	 */
	public static boolean isAustralia(Context context) {
		return "AUS".equalsIgnoreCase(SharedPrefHelper.getInstance(context).getString("iso_code", "AUS"));
	}
	
	/**
	 * Same as isAustralia, with "SGP" used as both the match and the default.
	 */
	public static boolean isSingapore(Context context) {
		return "SGP".equalsIgnoreCase(SharedPrefHelper.getInstance(context).getString("iso_code", "SGP"));
	}
}
