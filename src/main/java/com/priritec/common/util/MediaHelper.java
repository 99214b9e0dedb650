package com.priritec.common.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Resolves picked media to files and decodes them at a size fit for a thumbnail.
 */
public class MediaHelper {
	private static final int THUMBNAIL_SIZE = 256;

	private final Context mContext;

	private MediaHelper(Context context) {
		mContext = context;
	}

	public static MediaHelper createInstance(Context context) {
		return new MediaHelper(context);
	}

	/**
	 * The file path of a media store (content:) uri; for a file: uri its path.
	 */
	public String getMediaStorePath(Uri uri) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		String[] projection = {MediaStore.Images.Media.DATA};
		Cursor cursor = mContext.getContentResolver().query(uri, projection, null, null, null);
		if (cursor == null) {
			return uri.getPath();
		}
		try {
			int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			return cursor.moveToFirst() ? cursor.getString(column) : null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Decodes the image file, scaled down by a power of two to about the thumbnail size.
	 */
	public Bitmap decodeUriBitmap(String path) {
		if (path == null) {
			return null;
		}
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bounds);
		int scale = 1;
		while (bounds.outWidth / (scale * 2) >= THUMBNAIL_SIZE && bounds.outHeight / (scale * 2) >= THUMBNAIL_SIZE) {
			scale *= 2;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = scale;
		return BitmapFactory.decodeFile(path, options);
	}
}
