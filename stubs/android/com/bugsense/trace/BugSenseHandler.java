// Stand-in for the BugSense crash-report SDK (not served by the registry): a plain no-op; the app
// only calls it when Cfg.BUGSENSE_ENABLED, which is off.
package com.bugsense.trace;

import android.content.Context;

public final class BugSenseHandler {
    private BugSenseHandler() {
    }

    public static void initAndStartSession(Context context, String apiKey) {
    }

    public static void closeSession(Context context) {
    }
}
