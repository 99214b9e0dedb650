/*
 * Static helpers that build Android Uri values from strings, percent-encoding either the spaces or
 * only the final path segment.
 */
package com.priritec.common.util;

import android.net.Uri;

import java.io.File;

public class UriUtils {
	public static Uri encodeUTF8WhiteSpace(String url) {
		return Uri.parse(url.replace(" ", "%20"));
	}

	public static String encodeUTF8(String url) {
		// With no slash, lastIndexOf gives -1, so pos is 0 and the whole string is encoded.
		int pos = url.lastIndexOf("/") + 1;
		String last = url.substring(pos);
		last = Uri.encode(last);
		return url.substring(0, pos) + last;
	}

	public static Uri fromFilePath(String dir, String filename) {
		return Uri.parse("file://" + dir + File.separator + filename);
	}
}
