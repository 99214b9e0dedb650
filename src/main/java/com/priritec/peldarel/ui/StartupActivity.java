/*
 * Routes app launch to the first real screen and then closes itself. Sandbox builds open
 * TechSpecActivity. Otherwise a first launch or an unregistered user goes to SignInActivity, and a
 * registered user goes to ConvertUserActivity when no password is stored, or to SignInActivity
 * when one is. Registered users with version_code 0 also get sync_req set and last_sync reset to a
 * fixed start time.
 */
package com.priritec.peldarel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.priritec.Cfg;
import com.priritec.common.ui.BaseActivity;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.ui.phone.ConvertUserActivity;
import com.priritec.peldarel.ui.phone.SignInActivity;
import com.priritec.peldarel.ui.phone.techinfo.TechSpecActivity;
import com.priritec.peldarel.util.PeldarelApiHttpHelper;
import com.peldarel.merchant.android.R;

/**
 * Launching screen and the main system entry
 * 
 */
public class StartupActivity extends BaseActivity {

	private static final String TAG = "StartupActivity";

	private SharedPrefHelper prefs;
	private PeldarelApiHttpHelper helper;

	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);
		setContentView(R.layout.a_frag_generic1);

		// In this branch prefs and helper stay null, so later code must not rely on them.
		if (Cfg.SANDBOX_ENABLED) {
			openActivity(new Intent(this, TechSpecActivity.class));
		} else {
			prefs = SharedPrefHelper.getInstance(this);
			helper = PeldarelApiHttpHelper.createInstance(this);

			if (prefs.getBoolean("first_time", true)) {
				onEulaAccepted(true);
			} else {
				if (!prefs.getBoolean("registered")) {
					proceedCheckActivationActivity();
				} else {
					// A version_code of 0, which is also the default when none is stored, triggers
					// the same sync reset as onEulaAccepted.
					if (prefs.getInt("version_code", 0) == 0) {
						prefs.putBoolean("first_time", false);
						prefs.putBoolean("sync_req", true);
						prefs.putString("last_sync",
								"2010-01-01 00:00:00");
					}
					// Check if password has been converted
					if (TextUtils.isEmpty(prefs.getString("password", "")))
						openActivity(new Intent(this, ConvertUserActivity.class));
					else {
						proceedCheckActivationActivity();
					}
				}
			}
		}
		// Runs on every branch, so this activity never stays under the screen it opened.
		finish();
	}

	private void proceedCheckActivationActivity() {
		openActivityWithTransition(new Intent(this, SignInActivity.class));
	}

	private void onEulaAccepted(boolean eulaAccepted) {
		if (eulaAccepted) {
			prefs.putBoolean("first_time", false);
			if (prefs.getBoolean("registered")
					&& prefs.getInt("version_code", 0) == 0) {
				prefs.putBoolean("sync_req", true);
				prefs.putString("last_sync",
						"2010-01-01 00:00:00");
			}
			proceedCheckActivationActivity();
		}
	}

}
