package com.priritec.peldarel.util;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Text pattern checks of the profile form.
 */
public class PatternMatchUtils {

	private PatternMatchUtils() {
	}

	public static boolean isValidEmail(CharSequence email) {
		return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
