// Stand-in for the Flurry analytics SDK (not served by the registry): a plain no-op with the calls
// the older screens make; no event leaves the device.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
    private FlurryAgent() {
    }

    public static void onStartSession(Context context, String apiKey) {
    }

    public static void onEndSession(Context context) {
    }

    public static void setLogEvents(boolean logEvents) {
    }

    public static void logEvent(String eventId) {
    }
}
