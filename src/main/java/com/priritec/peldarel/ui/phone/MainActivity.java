/*
 * Hosts the list-style main menu behind an action bar with no title and a visible settings option.
 * onPostCreate sets up the main action bar and asks to sync when the "has_update" preference reads
 * "YES" in any letter case. It then places the list menu fragment in the container with the
 * intent's extras. Each resume logs an analytics event and opens the message screen once for a
 * non-empty "message" extra.
 */
package com.priritec.peldarel.ui.phone;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.priritec.common.ui.BaseActivity;
import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.app.MenuCurListFragment;
import com.priritec.peldarel.ui.phone.geninfo.MessageActivity;
import com.priritec.peldarel.ui.phone.settings.DataSyncActivity;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

public class MainActivity extends BaseActivity {

	private static final String TAG = "MainActivity";
	MenuCurListFragment mFl;

	SharedPrefHelper prefHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.a_menu);

		getActivityHelper().setupActionBar(null, 0/*
												 * flag showing up indicator
												 */);

		// onPostCreate runs after onCreate, so the helper is ready before it checks the update
		// flag.
		prefHelper = SharedPrefHelper.getInstance(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		getActivityHelper().setupMainActivity();
		getActivityHelper().setSettingOptionMenuVisible(true);

		// anything changes, app is going to be sync data, need user to confirm
		if (prefHelper.getString("has_update", "NO")
				.equalsIgnoreCase("YES")) {
			createAlertDialog().show();
		}

		mFl = MenuCurListFragment
				.createInstance(getActivityHelper());

		openFragment(R.id.f_container, mFl, null, getIntent()
				.getExtras());

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		LogU.d(TAG, "onConfigurationChanged>");
		// Equal configurations are ignored; any difference restarts the activity instead of
		// adapting it in place.
		if (!newConfig.equals(getResources().getConfiguration())) {
			restartActivity();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		FlurryAgent.logEvent("MENU_MAIN_DS");

		final String message = getIntent().getStringExtra(
				"message");

		// isEmpty treats a missing extra and the emptied one alike, so a later resume does not
		// reopen the message screen.
		if (!TextUtils.isEmpty(message)) {
			// clear the message extra so it is handled only once
			getIntent().putExtra("message", "");
			openMessageActivity();
		}

	}

	private final void openMessageActivity() {
		openActivity(this, MessageActivity.class);
	}

	/**
	 * Built fresh on each call; OK opens the sync screen with no extras, Cancel only dismisses,
	 * and neither button changes the has_update preference.
	 */
	private AlertDialog createAlertDialog() {
		AlertDialog dialog = (new AlertDialog.Builder(this)).create();
		dialog.setTitle(getResources().getString(
				R.string.text_title_has_new_updates));
		dialog.setMessage(getResources().getString(R.string.text_has_new_updates));
		dialog.setButton(AlertDialog.BUTTON_POSITIVE,
				getString(R.string.text_ok),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						openActivity(MainActivity.this, DataSyncActivity.class);
						dialog.dismiss();
					}
				});

		dialog.setButton(AlertDialog.BUTTON_NEGATIVE,
				getString(R.string.text_cancel), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();						
					}
				});

		return dialog;
	}
}
