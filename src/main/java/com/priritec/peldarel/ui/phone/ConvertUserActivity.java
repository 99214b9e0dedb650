/*
 * Sets a new password for the current user and sends the conversion to the server. onClickChange
 * checks the two password fields and startConvertTask checks connectivity. ConvertUserTask then
 * posts the password in the background behind a progress dialog, and on success stores it and
 * returns to sign-in. Other buttons go straight to sign-in or show a disclaimer dialog that leads
 * to the profile screen.
 */
package com.priritec.peldarel.ui.phone;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.priritec.common.ui.BaseActivity;
import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.ui.phone.settings.ProfileActivity;
import com.priritec.peldarel.util.PeldarelApiHttpHelper;
import com.peldarel.merchant.android.R;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.client.ClientProtocolException;

public class ConvertUserActivity extends BaseActivity {
	private String TAG = "ExistingUserSignInActivity";

	EditText etConfirmPassword;
	EditText etPassword;

	AlertDialog alertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.a_existing_user_sign_in);

		etConfirmPassword = (EditText)findViewById(R.id.et_confirm_password);
		etPassword = (EditText)findViewById(R.id.et_password);
		
		// Built once here and reused by onClickNewAccount; OK opens the profile screen, and Cancel
		// only dismisses.
		alertDialog = (new AlertDialog.Builder(this)).setTitle(
				R.string.text_disclaimer).setMessage(
						getString(R.string.text_new_acc_disclaimer))
				.setPositiveButton(R.string.text_ok,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								openActivity(new Intent(ConvertUserActivity.this, ProfileActivity.class));
								dialog.dismiss();
							}

						}).setNegativeButton(R.string.text_cancel,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
									}

						}).create();

	}
	
	/**
	 * Proceeds only when both fields match and are non-empty: "abc" and "abc" start the task,
	 * while two empty fields, or "abc" and "abd", show the re-check toast.
	 */
	public void onClickChange(View view) {
		final String pass = etConfirmPassword.getText().toString();

		if(pass.equals(etPassword.getText().toString()) && pass.length() > 0) {
			startConvertTask(pass);
		} else {
    		toast(R.string.text_check_password_again);
    	}
	
		
	}

	/**
	 * finish() removes this screen so Back from sign-in does not return to it.
	 */
	public void onClickSignIn(View view) {
		openActivity(new Intent(this, SignInActivity.class));
		finish();
	}

	public void onClickNewAccount(View view) {
		alertDialog.show();
	}

	/**
	 * When offline, only a toast is shown; no task or progress dialog is created.
	 */
	private void startConvertTask(String password) {
		if(!isNetworkConnected()) {
			toast(R.string.text_please_check_internet_connection);
		} else {
			ConvertUserTask task = new ConvertUserTask();
			task.execute(password);
		}
	}

	private class ConvertUserTask extends AsyncTask<String, Void, Boolean> {

		PeldarelApiHttpHelper apiHelper;
		SharedPrefHelper prefHelper;
		ProgressDialog progressDialog;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// An indeterminate dialog with no title; onPostExecute dismisses it whatever the
			// result.
			progressDialog = ProgressDialog.show(ConvertUserActivity.this, "", ConvertUserActivity.this.getString(R.string.text_please_wait), true);
			apiHelper = PeldarelApiHttpHelper.createInstance(ConvertUserActivity.this);
			prefHelper = SharedPrefHelper.getInstance(ConvertUserActivity.this);
		}

		@Override
		protected Boolean doInBackground(String... params) {
			final String password = params[0];			
			InputStream respStream = null;
			boolean ret = false;
			
			// The response body is not read, only closed; an IOException from the post or from the
			// close skips the preference write and leaves ret false.
			try {
				respStream = apiHelper.postConvertUser(password);
				if(null != respStream)
					respStream.close();
				
				// update change password as in shared pref as well
				prefHelper.putString("password", password);				
				
				ret = true;
			} catch (ClientProtocolException e) {
				LogU.e(TAG, e);
			} catch (IOException e) {
				LogU.e(TAG, e);
			}
			
			return ret;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			
			// false shows a retry toast and keeps this screen open for another try.
			if(!result) {
				toast(getResources().getString(R.string.text_error_retry));
			} else {
				toast(getResources().getString(R.string.text_profile_converted));
				openActivity(new Intent(ConvertUserActivity.this, SignInActivity.class));
				finish();
			}
		}
	}

}
