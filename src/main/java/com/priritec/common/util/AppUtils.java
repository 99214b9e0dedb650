/*
 * Static shortcuts that cast a Context's application context to AbsApplication and forward to its
 * image cache, network check and executor.
 */
package com.priritec.common.util;

import android.content.Context;

import com.priritec.common.AbsApplication;
import com.priritec.common.image.ImageCache;

import java.util.concurrent.ExecutorService;

/**
 * Provide utility methods, singular context.
 *
 */
public class AppUtils {

	private AppUtils() {
		// EMPTY CONST
	}

	public static AbsApplication getMainApplication(Context ctx) {
		// Throws ClassCastException if the application class is not an AbsApplication, and every
		// other method here goes through this cast.
		return (AbsApplication) ctx.getApplicationContext();
	}

	public static ImageCache getImageCache(Context ctx) {
		return getMainApplication(ctx).getImageCache();
	}

	public static boolean isNetworkAvailable(Context ctx) {
		return getMainApplication(ctx).isNetworkAvailable();
	}

	public static ExecutorService getExecutor(Context ctx) {
		return getMainApplication(ctx).getExecutor();
	}

}
