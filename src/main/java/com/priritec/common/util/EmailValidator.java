package com.priritec.common.util;

import java.util.regex.Pattern;

/**
 * Checks the form of an e-mail address.
 */
public class EmailValidator {

	/**
	 * The final domain label must be at least two letters long.
	 */
	private static final Pattern EMAIL_PATTERN = Pattern.compile(
			"^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$");

	public boolean validate(final String email) {
		return email != null && EMAIL_PATTERN.matcher(email).matches();
	}
}
