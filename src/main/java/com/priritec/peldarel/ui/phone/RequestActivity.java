/*
 * Lets the user ask for access to the module named by the "acl_module" extra. onResume reads the
 * module's stored request status and sets the description and button. A status of already
 * requested or refused hides the button. Otherwise reqStates chooses between sending a request
 * and, for an Australian locale with an incomplete profile, updating the profile first.
 * onClickRequest then starts RequestTask, whose result code leads to marking the module requested
 * and closing, a session-timeout dialog, or a retry toast.
 */
package com.priritec.peldarel.ui.phone;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.priritec.common.ui.BaseOrmActivity;
import com.priritec.common.util.LocaleHelper;
import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.content.DatabaseHelper;
import com.priritec.peldarel.ui.phone.settings.ProfileActivity;
import com.priritec.peldarel.util.PeldarelApiHttpHelper;
import com.priritec.peldarel.util.JsonUtils;
import com.priritec.peldarel.util.ModuleUtils;
import com.peldarel.merchant.android.R;

import java.io.IOException;
import java.io.InputStream;

public class RequestActivity extends BaseOrmActivity<DatabaseHelper> {

	private static final String TAG = "RequestActivity";

	private enum ReqStates {
		UPDATE, REQUEST
	}

	TextView tvDesc;
	Button btnRequest;
	/**
	 * Holds the running request, or null when none is running; onClickRequest uses it to ignore
	 * taps while a request is in flight, and onPostExecute clears it.
	 */
	AsyncTask<String, Void, String> requestTask = null;

	ReqStates reqStates;

	SharedPrefHelper sharedHelper;
	private String moduleName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.a_request_page);

		tvDesc = (TextView) findViewById(R.id.text_request_desc);
		btnRequest = (Button) findViewById(R.id.btn_request);

		sharedHelper = SharedPrefHelper.getInstance(this);

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Read on every resume, so returning from the profile screen checks the status and profile
		// fields again.
		this.moduleName = getIntent().getStringExtra("acl_module");

		if (!TextUtils.isEmpty(moduleName)) {
			String status = ModuleUtils.queryRequestStatus(this, moduleName);
			
			if ("REQUESTED".equalsIgnoreCase(status)) {
				tvDesc.setText(getString(R.string.text_approval_desc));
				btnRequest.setVisibility(View.GONE);
			} else if ("NOT ALLOWED".equalsIgnoreCase(status)) {
				tvDesc.setText(getString(R.string.text_module_permission_rejected));
				btnRequest.setVisibility(View.GONE);
			} else {
				reqStates = ReqStates.REQUEST;

				if (LocaleHelper.getInstance(this).isAustralia()) {
					
					
					// Either field missing or empty switches the button to a profile update; for
					// example, a license_no of "" does so whatever the last name is.
					if(TextUtils.isEmpty(sharedHelper.getString("last_name", ""))
							|| TextUtils.isEmpty(sharedHelper.getString("license_no", ""))) {
						
					// profile is incomplete: ask the user to update it first
					tvDesc.setText(getString(R.string.text_request_desc_aus));
					btnRequest.setText(R.string.text_update_profile);
					reqStates = ReqStates.UPDATE;
					} else {
						tvDesc.setText(getString(R.string.text_request_desc));
						btnRequest.setText(R.string.text_request);
					}

				} else {
					tvDesc.setText(getString(R.string.text_request_desc));
					btnRequest.setText(R.string.text_request);
				}

				btnRequest.setVisibility(View.VISIBLE);
			}

		}

	}

	public void onClickRequest(View view) {

		// A missing module name shows the retry toast, since onResume set nothing up in that case.
		if (!TextUtils.isEmpty(moduleName)) {

			if (reqStates == ReqStates.REQUEST) {

				// request
				if (requestTask == null)
					requestTask = new RequestTask().execute(moduleName);
			} else {
				// update profile
				openActivity(this, ProfileActivity.class);
			}

		} else {
			toast(R.string.text_error_retry);
		}

	}

	public void onClickCancel(View view) {
		finish();
	}

	private class RequestTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			toast(R.string.text_processing_data);
		}

		@Override
		protected String doInBackground(String... params) {
			final String module = params[0];			
			
			PeldarelApiHttpHelper helper = PeldarelApiHttpHelper
					.createInstance(RequestActivity.this);
			
			// "404" is this task's own failure value for no network or any exception, and it falls
			// into the retry-toast branch.
			if (!isNetworkConnected()) {
				return "404";
			}

			InputStream is = null;
			try {
				is = helper.postModulePasswordRequest(module);
				return JsonUtils.getJsonTagCode(is);

			} catch (final Exception e) {
				LogU.d(TAG, e.getMessage());
				return "404";

			} finally {
				// Closes the stream after either return above; a failure to close is only logged
				// and does not change the returned code.
				try {
					if (null != is)
						is.close();
				} catch (IOException e) {
					LogU.e(TAG, e);
				}
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Cleared first so that a new request can start after any outcome.
			requestTask = null;
			
			if("200".equalsIgnoreCase(result)) {
				
				toast(getString(R.string.text_request_for_access_permission_sent));
				
				ModuleUtils.updateRequestStatus(RequestActivity.this, 
						moduleName, "REQUESTED");
				finish();
			} else if ("102".equalsIgnoreCase(result)) {
				showSessionTimedOutDialog();
			} else {
				toast(getString(R.string.text_error_retry));
			}
			
		}

	}

}
