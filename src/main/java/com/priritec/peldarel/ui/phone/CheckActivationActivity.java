/*
 * Runs one background activation check on creation and routes by its outcome. The task builds the
 * API helper on the UI thread in onPreExecute and calls the check in doInBackground. In
 * onPostExecute it either shows an error dialog whose OK button closes this screen, or moves on to
 * sign-in.
 */
package com.priritec.peldarel.ui.phone;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.priritec.common.ui.BaseActivity;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.util.PeldarelApiHttpHelper;
import com.peldarel.merchant.android.R;

public class CheckActivationActivity extends BaseActivity {

	private static final String TAG = "CheckActivationActivity";

	private SharedPrefHelper h;
	private PeldarelApiHttpHelper helper;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.a_frag_generic1);

		(new CheckActivationTask()).execute();

	}

	/**
	 * Sign-in is opened with the base-class transition, and this screen is finished so Back does
	 * not return here.
	 */
	private void proceedSignInActivity() {
		Intent intent = new Intent(this, SignInActivity.class);
		openActivityWithTransition(intent);
		this.finish();
	}

	/**
	 * Builds the error dialog without showing it, using the given message resource; its OK button
	 * dismisses it and finishes the activity.
	 */
	private AlertDialog createAlertDialog(int id) {
		AlertDialog dialog = (new AlertDialog.Builder(this)).create();
		dialog.setTitle(getResources().getString(R.string.text_error));
		dialog.setMessage(getString(id));
		dialog.setButton(AlertDialog.BUTTON_POSITIVE,
				getResources().getString(R.string.text_ok),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						CheckActivationActivity.this.finish();
					}
				});

		return dialog;
	}

	private class CheckActivationTask extends AsyncTask<Void, Void, Boolean> {
	
		PeldarelApiHttpHelper apiHelper ;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			apiHelper = PeldarelApiHttpHelper.createInstance(CheckActivationActivity.this);
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// No network and any exception both yield false, which sends the user to sign-in
			// rather than to the dialog.
			try {
				if(isNetworkConnected()) {
					return apiHelper.getCheckActivation();	
				} else {
					return false;
				}
			} catch (final Exception e) {
				return false;
			}
			
			

		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			
			if(result) {
				createAlertDialog(R.string.text_subscription_expired).show();
			} else {
				proceedSignInActivity();
			}
		}

	}
}
