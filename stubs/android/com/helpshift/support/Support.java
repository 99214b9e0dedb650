// Stand-in for the Helpshift support SDK (not served by the registry): there is no support
// service, so the conversation screen only says so.
package com.helpshift.support;

import android.app.Activity;
import android.widget.Toast;

public final class Support {
    private Support() {
    }

    public static void showConversation(Activity activity) {
        Toast.makeText(activity, "Support conversation is not available", Toast.LENGTH_SHORT).show();
    }
}
