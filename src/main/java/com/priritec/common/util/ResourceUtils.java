package com.priritec.common.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads raw resources.
 */
public class ResourceUtils {

	private ResourceUtils() {
	}

	/**
	 * The whole text of a raw resource (UTF-8), lines joined by "\n"; empty when it can't be read.
	 */
	public static String openRawResource(Context context, int rawId) {
		StringBuilder sb = new StringBuilder();
		InputStream is = context.getResources().openRawResource(rawId);
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line).append('\n');
			}
		} catch (IOException e) {
			LogU.e("ResourceUtils", e);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				LogU.e("ResourceUtils", e);
			}
		}
		return sb.toString();
	}
}
