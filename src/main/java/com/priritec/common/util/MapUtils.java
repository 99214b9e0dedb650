package com.priritec.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Intents that show a place in the device's map application.
 */
public class MapUtils {

	private MapUtils() {
	}

	/** A geo: search for the address text. */
	public static Intent newMapIntent(Context context, String address) {
		Uri uri = Uri.parse("geo:0,0?q=" + Uri.encode(address == null ? "" : address));
		return new Intent(Intent.ACTION_VIEW, uri);
	}

	/** A geo: pin at the given coordinates, labelled with the address. */
	public static Intent newMapIntent(Context context, String address, String latitude, String longitude) {
		Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + latitude + "," + longitude
				+ "(" + Uri.encode(address == null ? "" : address) + ")");
		return new Intent(Intent.ACTION_VIEW, uri);
	}
}
