/*
 * Hosts the grid-style main menu. onCreate wires the bookmark and settings action-bar buttons to
 * this class's click handler and loads the preference helper. onPostCreate sets up the main action
 * bar, offers a data sync when a pending update is flagged, and places the grid menu fragment in
 * the container with the intent's extras. Each resume logs an analytics event and opens the
 * message screen once for a non-empty "message" extra.
 */
package com.priritec.peldarel.ui.phone;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import com.priritec.common.ui.BaseActivity;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.ui.phone.geninfo.MessageActivity;
import com.priritec.peldarel.ui.phone.gridmenu.GridMenuCurFragment;
import com.priritec.peldarel.ui.phone.p4.GridBookmarkActivity;
import com.priritec.peldarel.ui.phone.settings.DataSyncActivity;
import com.priritec.peldarel.util.LogU;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

public class GridMainActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "GridMainActivity";
    
    GridMenuCurFragment mFl;
    SharedPrefHelper prefHelper;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_menu_v2);

        ImageButton btnBookmark = (ImageButton) findViewById(R.id.ab_bookmark);
        btnBookmark.setOnClickListener(this);
        
        ImageButton btnSetting = (ImageButton) findViewById(R.id.ab_setting);
        btnSetting.setOnClickListener(this);
         
        prefHelper = SharedPrefHelper.getInstance(this);
    }
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        getActivityHelper().setupMainActivity();

        // anything changes, app is going to be sync data, need user to confirm
		if (prefHelper.getString("has_update", "NO")
				.equalsIgnoreCase("YES")) {
			// has_update defaults to "NO" when absent and is matched case-insensitively, so "yes"
			// also shows the dialog. The flag is not cleared here, so the dialog appears on every
			// create until the stored value changes.
			createAlertDialog().show();
		}

        mFl = GridMenuCurFragment.createInstance(getActivityHelper());
        
        // The fragment receives the launching intent's extras, which are null when the intent
        // carries none.
        openFragment(R.id.f_container, mFl, null, getIntent().getExtras());
        
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        
        LogU.d(TAG, "onConfigurationChanged>");
        // Restarts only when the new configuration differs from the one the resources currently
        // hold; an equal configuration leaves the activity as it is.
        if (!newConfig.equals(getResources().getConfiguration())) {
            restartActivity();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        FlurryAgent.logEvent("MENU_MAIN_DS");
        
        final String message = getIntent().getStringExtra("message");
        
        // isEmpty covers both a missing extra and the empty string written below, so the message
        // screen opens once per delivered message.
        if (!TextUtils.isEmpty(message)) {
            // clear the message extra so it is handled only once
            getIntent().putExtra("message", "");
            openMessageActivity();
        }
        
    }

    @Override
    public void onClick(View v) {
        
        switch (v.getId()) {
        case R.id.ab_bookmark:
            
            // SINGLE_TOP reuses the target if it is already on top of the stack instead of
            // stacking a copy, and the slide animation replaces the default transition.
            Intent intent = new Intent(this, GridBookmarkActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            break;

        case R.id.ab_setting:

            // Reuses the intent variable declared in the bookmark case, since all switch cases
            // share one scope.
            intent = new Intent(this, SettingsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
            break;

        default:
            break;
        }
    }

	private final void openMessageActivity() {
		openActivity(this, MessageActivity.class);
	}

	private AlertDialog createAlertDialog() {
		AlertDialog dialog = (new AlertDialog.Builder(this)).create();
		dialog.setTitle(getResources().getString(R.string.text_title_has_new_updates));
		dialog.setMessage(getResources().getString(R.string.text_has_new_updates));
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.text_ok),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// OK opens the sync screen with an "updates" display-name extra; Cancel
						// only dismisses and leaves the flag set.
						Intent intent = new Intent(GridMainActivity.this,
								DataSyncActivity.class);
						intent.putExtra("menu_disp_name",
								getString(R.string.text_updates));
						openActivity(intent);
						dialog.dismiss();
					}
				});

		dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.text_cancel),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

		return dialog;
	}
    
}
