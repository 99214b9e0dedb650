/*
 * Reads the DATA column for the uri through the content resolver. A null cursor falls back to the
 * uri's own path, and a query with no rows gives null.
 */
package com.priritec.peldarel.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Resolves a content uri of a picked photo to its file path.
 */
public class UriUtils {

	private UriUtils() {
	}

	public static String getRealPathFromURI(Context context, Uri contentUri) {
		String[] projection = {MediaStore.Images.Media.DATA};
		Cursor cursor = context.getContentResolver().query(contentUri, projection, null, null, null);
		if (cursor == null) {
			return contentUri.getPath();
		}
		try {
			// Throws if the provider lacks the column, and the finally still closes the cursor.
			int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			return cursor.moveToFirst() ? cursor.getString(column) : null;
		} finally {
			cursor.close();
		}
	}
}
