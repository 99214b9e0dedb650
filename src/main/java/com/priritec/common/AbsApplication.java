/*
 * Gives every application subclass process-wide services that are created on first use: an
 * ImageCache and a cached thread pool, each built once under the application's lock, plus a check
 * of the active network.
 */
package com.priritec.common;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.priritec.common.image.ImageCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Application base of the older version: one image cache and one background executor for the
 * process, and the network state.
 */
public abstract class AbsApplication extends Application {
	private ImageCache mImageCache;
	private ExecutorService mExecutor;

	public synchronized ImageCache getImageCache() {
		if (mImageCache == null) {
			// The cache is capped at one eighth of the heap limit, in bytes; with a 256 MB limit
			// that is 32 MB.
			mImageCache = new ImageCache((int) (Runtime.getRuntime().maxMemory() / 8));
		}
		return mImageCache;
	}

	public synchronized ExecutorService getExecutor() {
		if (mExecutor == null) {
			mExecutor = Executors.newCachedThreadPool();
		}
		return mExecutor;
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// A missing connectivity service and a missing active network both count as offline.
		return info != null && info.isConnected();
	}
}
