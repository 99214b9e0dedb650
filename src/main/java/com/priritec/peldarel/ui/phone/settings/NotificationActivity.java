/*
 * Shows one checked row for the "notification" preference and saves its state on every tap. The
 * preference defaults to true, so the row starts checked until the user turns it off.
 */
package com.priritec.peldarel.ui.phone.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.ui.BaseAclSessionActivity;
import com.peldarel.merchant.android.R;

/**
 * Notification Activity.
 * 
 * UI for user to set notification preference
 */
public class NotificationActivity extends BaseAclSessionActivity {

    SharedPrefHelper prefHelper;
    CheckedTextView ctvSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_notification1);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        getActivityHelper().setBookmarkOptionMenuVisible(false);

        prefHelper = SharedPrefHelper.getInstance(this);

        ctvSelect = (CheckedTextView) findViewById(R.id.ctext1);

        boolean enabled = prefHelper.getBoolean("notification", true);
        ctvSelect.setChecked(enabled);

        ctvSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                CheckedTextView ctv = (CheckedTextView) v;
                // Toggled before isChecked is read, so the stored value is the new state: a
                // checked row is saved as false.
                ctv.toggle();

                prefHelper.putBoolean("notification", ctv.isChecked());

            }
        });

    }

}
