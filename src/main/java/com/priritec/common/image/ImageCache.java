package com.priritec.common.image;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory bitmap cache of the application, bounded by bytes.
 */
public class ImageCache extends LruCache<String, Bitmap> {

	public ImageCache(int maxBytes) {
		super(maxBytes);
	}

	@Override
	protected int sizeOf(String key, Bitmap value) {
		return value.getByteCount();
	}
}
