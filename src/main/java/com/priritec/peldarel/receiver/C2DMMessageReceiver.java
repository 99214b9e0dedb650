/*
 * Handles incoming C2DM push broadcasts. Each RECEIVE intent sets a pending-notification flag in
 * shared preferences and, unless the "notification" preference is off, posts a status-bar
 * notification that opens MainActivity with the message text. onReceive reads the extras and
 * decides, and createNotification builds the channel, pending intent and notification.
 */
package com.priritec.peldarel.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.ui.phone.MainActivity;
import com.peldarel.merchant.android.R;

public class C2DMMessageReceiver extends BroadcastReceiver {
	private static final String C2DM_MESSAGE_EXTRA = "message";
	private static final String C2DM_ACCOUNT_EXTRA = "account_name";
	private static final String CHANNEL_ID = "messages";

	/**
	 * Created lazily on the first onReceive and reused for later broadcasts handled by the same
	 * receiver instance.
	 */
	SharedPrefHelper prefs;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (prefs == null)
			prefs = SharedPrefHelper.getInstance(context);
		String action = intent.getAction();
		LogU.w("C2DM", "Message Receiver called");
		// Any other action is only logged and ignored.
		if ("com.google.android.c2dm.intent.RECEIVE".equals(action)) {
			LogU.w("C2DM", "Received message");
			final String acctName = intent
					.getStringExtra(C2DM_ACCOUNT_EXTRA);
			final String payload = intent.getStringExtra(C2DM_MESSAGE_EXTRA);

			LogU.d("C2DM", "dmControl: payload = " + payload
					+ ", name = " + acctName);

			// Set before the preference check, so the flag is recorded even when the user has
			// notifications turned off.
			prefs.putBoolean("notify_req_b", true);
			// Defaults to true, so a device with no stored preference still gets the notification.
			if (prefs.getBoolean("notification", true))
				createNotification(context, payload);
		}
	}

	public void createNotification(Context context, String msg) {
		int icon = R.drawable.icn_peldarel;
		String title = "New Message";
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// From API 26 a notification shows only on a channel.
		notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
				title, NotificationManager.IMPORTANCE_DEFAULT));
		Intent notifyIntent = new Intent(context, MainActivity.class);
		notifyIntent.putExtra("message", msg);
		notifyIntent
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
		// "message" extra, so a tap delivers the latest text.
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				0, notifyIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				context, CHANNEL_ID).setSmallIcon(icon).setTicker("Message Received")
				.setWhen(System.currentTimeMillis()).setAutoCancel(true)
				.setContentTitle(title).setContentText(msg)
				.setContentIntent(contentIntent);
		Notification notification = builder.build();
		// The fixed id 0 makes each new message replace the previous notification instead of
		// adding another.
		notificationManager.notify(0, notification);
	}
}
