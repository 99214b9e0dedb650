/*
 * Sends register and unregister requests to the push service as service intents aimed at its
 * package, each carrying a PendingIntent for this app. The replies come back later as broadcasts,
 * not from these calls, and register and unregister can be called in any order.
 */
package com.priritec.peldarel.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Registers this device for C2DM push messages (devices below API 21). The registration result
 * and the messages arrive as broadcasts that C2DMMessageReceiver handles.
 */
public class C2DMHelper {
	private static final String TAG = "C2DMHelper";
	private static final String ACTION_REGISTER = "com.google.android.c2dm.intent.REGISTER";
	private static final String ACTION_UNREGISTER = "com.google.android.c2dm.intent.UNREGISTER";
	private static final String GSF_PACKAGE = "com.google.android.gsf";
	private static final String EXTRA_SENDER = "sender";
	private static final String EXTRA_APPLICATION_PENDING_INTENT = "app";
	private static final String SENDER_ID = "C2DM_SENDER_ID";

	private final Context mContext;

	private C2DMHelper(Context context) {
		// Keeps the application context, so a helper made from an activity does not hold on to
		// that activity.
		mContext = context.getApplicationContext();
	}

	public static C2DMHelper createInstance(Context context) {
		return new C2DMHelper(context);
	}

	public void register() {
		Intent intent = new Intent(ACTION_REGISTER);
		intent.setPackage(GSF_PACKAGE);
		intent.putExtra(EXTRA_APPLICATION_PENDING_INTENT, appPendingIntent());
		intent.putExtra(EXTRA_SENDER, SENDER_ID);
		start(intent);
	}

	public void unregister() {
		Intent intent = new Intent(ACTION_UNREGISTER);
		intent.setPackage(GSF_PACKAGE);
		intent.putExtra(EXTRA_APPLICATION_PENDING_INTENT, appPendingIntent());
		start(intent);
	}

	private PendingIntent appPendingIntent() {
		// The push service reads the creator package of this PendingIntent to tell which app is
		// asking.
		return PendingIntent.getBroadcast(mContext, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
	}

	private void start(Intent intent) {
		// Any RuntimeException from startService stops here, so register and unregister never
		// throw to their callers.
		try {
			mContext.startService(intent);
		} catch (RuntimeException e) {
			// No push service on this device.
			LogU.e(TAG, e);
		}
	}
}
