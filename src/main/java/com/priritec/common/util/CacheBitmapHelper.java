/*
 * Stores bitmaps as PNG files in a cache directory and reads them back, naming each file after the
 * path segments of a URI; it can also fetch a bitmap straight from a URL. An instance holds the
 * target directory, which falls back to the context's cache dir when none is given.
 * saveCacheBitmap and getCacheBitmap both pass the URI through prepareCacheFileName, so the same
 * URI string maps to the same file. getUrlBitmap and prepareCacheFileName are static and need no
 * instance.
 */
package com.priritec.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Saving/Provide bitmaps in a cache folder of the file system.
 *
 */

public class CacheBitmapHelper {

	private static final String TAG = "BitmapUtils";
	
	private static final String DELIM = "_";

	private File mCacheFPath;

	private Context mContext;

	private CacheBitmapHelper(Context context, File cacheFPath) {
		mContext = context;
		if (cacheFPath == null)
			setCacheFPath(mContext.getCacheDir());
		else
			setCacheFPath(cacheFPath);
	}

	public static CacheBitmapHelper createInstance(Context ctx) {
		return new CacheBitmapHelper(ctx, null);
	}

	public static CacheBitmapHelper createInstance(Context ctx, File f) {
		return new CacheBitmapHelper(ctx, f);
	}

	public void setCacheFPath(File cacheFPath) {
		this.mCacheFPath = cacheFPath;
	}

	public boolean saveCacheBitmap(Bitmap bitmap, String uri) {
		boolean isSucceed = false;
		File file = new File(mCacheFPath, prepareCacheFileName(uri));
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// PNG is lossless, so the quality value 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG , 100, out);
			out.flush();
			out.close();
			// Success here means only that no exception was thrown while writing.
			isSucceed = true;
		} catch (FileNotFoundException e) {
			LogU.e(TAG, "saveCacheBitmap>", e);
		} catch (IOException e) {
			LogU.e(TAG, "saveCacheBitmap>", e);
		} finally {
			// Closing again in finally releases the stream when compress or flush throws before
			// the close in the try block.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					LogU.e(TAG, "saveCacheBitmap>", e);
				}
			}
		}
		return isSucceed;

	}

	public Bitmap getCacheBitmap(String uri) {
		File file = new File(mCacheFPath, prepareCacheFileName(uri));
		Bitmap b = null;
		// Returns null both when no cached file exists and when decodeFile cannot decode it.
		if (file.exists()) {
			b = BitmapFactory.decodeFile(file.getAbsolutePath());
		}
		return b;
	}

	public static Bitmap getUrlBitmap(String url) {
		Bitmap bm = null;
		try {
			URL aURL = new URL(url);
			URLConnection conn = aURL.openConnection();
			conn.connect();
			InputStream is = conn.getInputStream();
			BufferedInputStream bis = new BufferedInputStream(is);
			// Returns null on any IOException or when the response is not a decodable image.
			bm = BitmapFactory.decodeStream(bis);
			bis.close();
			is.close();
		} catch (IOException e) {
			LogU.e(TAG, "Error getting bitmap", e);
		}
		return bm;
	}

	public static String prepareCacheFileName(String uri) {
		Uri u = Uri.parse(uri);
		StringBuilder sb = new StringBuilder();
		for (String l : u.getPathSegments()) {
			sb.append(DELIM).append(l);
		}
		return sb.toString();
	}

}
