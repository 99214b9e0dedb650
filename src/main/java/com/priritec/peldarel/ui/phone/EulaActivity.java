/*
 * Shows the licence text from a raw resource in a dialog over the splash layout as soon as the
 * activity is created, and routes by the user's answer. Accept, decline and cancel all go to
 * onEulaAccepted. That method records acceptance and opens sign-in only when the user accepted,
 * then always dismisses the dialog and finishes. onStart and onStop bracket an analytics session,
 * and each resume logs a menu event.
 */
package com.priritec.peldarel.ui.phone;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.priritec.common.ui.BaseOrmActivity;
import com.priritec.common.util.ResourceUtils;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.content.DatabaseHelper;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

public class EulaActivity extends BaseOrmActivity<DatabaseHelper> {
    /**
     * A dialog displaying the text from R.raw.eula.
     */
    private AlertDialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_splash);

        // The dialog is cancelable, so Back reaches the cancel listener, which treats it the same
        // as declining.
        mDialog = (new AlertDialog.Builder(this))
                .setTitle(R.string.text_disclaimer)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setCancelable(true)
                .setMessage(
                        ResourceUtils.openRawResource(this, R.raw.eula))
                .setPositiveButton(R.string.text_accept,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                onEulaAccepted(true);
                            }
                        })
                .setNegativeButton(R.string.text_decline,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                onEulaAccepted(false);
                                dialog.dismiss();
                            }
                        })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        onEulaAccepted(false);
                        dialog.dismiss();
                    }
                }).create();

        mDialog.show();

    }


    /**
     * Starts the analytics session that onEndSession in onStop closes, then turns on event logging
     * for it.
     */
    @Override
    protected void onStart() {
        super.onStart();

        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

        FlurryAgent.setLogEvents(true);

    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Logged on every resume, not only on the first display.
        FlurryAgent.logEvent("MENU_EULA");

    }

    /**
     * Handle user's interaction with the eula dialog.
     * 
     * When accepted, marks the first launch as done and opens the sign-in
     * screen. The dialog and this activity are closed in any case.
     * 
     * @param accepted whether the user accepted the EULA
     */
    private void onEulaAccepted(boolean accepted) {
        // When the user declines, first_time is left unchanged and nothing is opened; the method
        // only closes the dialog and the activity.
        if (accepted) {
            final SharedPrefHelper prefHelper = SharedPrefHelper
                    .getInstance(this);

            // no longer invoke EULA page from now onwards
            prefHelper.putBoolean("first_time", false);

            // Unregistered users go straight to sign-in; registered users also reach sign-in, but
            // only after the sync check below.
            if (!prefHelper.getBoolean("registered")) {
                openActivityWithTransition(new Intent(this, SignInActivity.class));
            } else {

                // A stored version_code of 0, or none at all since 0 is the default, counts as
                // needing a full sync: sync_req is set and last_sync is reset to a fixed early
                // timestamp.
                if (0 == prefHelper.getInt(
                        "version_code", 0)) {

                    // trigger sync when no previous version code is stored
                    prefHelper.putBoolean("sync_req",
                            true);
                    prefHelper.putString("last_sync",
                            "2010-01-01 00:00:00");

                }

                openActivityWithTransition(new Intent(this,
                        SignInActivity.class));
            }

        }

        mDialog.dismiss();
        finish();
    }

}
