/*
 * Signs a user in against the Peldarel API and caches the returned profile in shared preferences.
 * Sign-in starts from the button or, on launch, automatically when the stored logged_in flag is
 * set and a stored email and password exist. startLogInTask then either offers an offline entry to
 * GridMainActivity or runs LogInTask, which posts the credentials, writes session and profile keys
 * in the background and returns "200" or an error text. onPostExecute toasts that text or
 * navigates; when launched with req_code 102 it reports RESULT_OK or RESULT_CANCELED to the caller
 * instead of opening CheckUpdatesActivity. Other buttons request a password reset email, open
 * registration after a disclaimer, or skip sign-in.
 */
package com.priritec.peldarel.ui.phone;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.priritec.common.ui.BaseActivity;
import com.priritec.common.util.LocaleHelper;
import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.common.util.XmlHelper;
import com.priritec.peldarel.model.JsonSignInBaseContainer;
import com.priritec.peldarel.model.LanguageEntity;
import com.priritec.peldarel.model.ProfileEntity;
import com.priritec.peldarel.ui.phone.settings.ProfileActivity;
import com.priritec.peldarel.util.PeldarelApiHttpHelper;
import com.priritec.peldarel.util.JsonUtils;
import com.peldarel.merchant.android.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;

public class SignInActivity extends BaseActivity {
	EditText etUsername, etPassword;
	LocaleHelper localeHelper;
	private String TAG = "SignInActivity";
	SharedPrefHelper prefHelper;
	AlertDialog alertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		localeHelper = LocaleHelper.getInstance(this);
		setContentView(R.layout.a_sign_in);
		prefHelper = SharedPrefHelper.getInstance(this);
		etUsername = (EditText) findViewById(R.id.et_username);
		etPassword = (EditText) findViewById(R.id.et_password);
		// Built once here and reused by onClickNewAccount. OK clears the registered flag before
		// opening ProfileActivity titled as a new account; Cancel only closes.
		alertDialog = new AlertDialog.Builder(this)
				.setTitle(R.string.text_disclaimer)
				.setMessage(
						getResources()
								.getString(R.string.text_new_acc_disclaimer))
				.setPositiveButton(R.string.text_ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								prefHelper.putBoolean("registered", false);
								openActivity(SignInActivity.this,
										ProfileActivity.class,
										getString(R.string.text_new_account));
								dialog.dismiss();
							}
						})
				.setNegativeButton(R.string.text_cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).create();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		String username = prefHelper.getString("email", "");
		String pwd = prefHelper.getString("password", "");
		etUsername.setText(username);

		// The stored password is shown and auto-login attempted only when the last session ended
		// logged in; otherwise just the email is prefilled.
		boolean isLogin = prefHelper.getBoolean("logged_in");
		if (isLogin) {
			etPassword.setText(pwd);
			if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(pwd))
				startLogInTask(username, pwd);
		}
	}

	public void onClickSignIn(View v) {
		toggleSoftInput();
		// Accepts any non-empty username but needs a password of at least 8 characters; 7
		// characters falls to the invalid toast.
		if (etUsername.length() > 0 && etPassword.length() > 7) {
			String usrNm = etUsername.getText().toString();
			String pwd = etPassword.getText().toString();
			startLogInTask(usrNm, pwd);
		} else {
			toast(R.string.text_invalid_password_username);
		}
	}

	public void onClickNewAccount(View v) {
		alertDialog.show();
	}

	public void onClickForgetPassword(View v) {
		if (etUsername.length() != 0) {
			// The reset request goes to whatever is typed, with no check on its form.
			new ForgetPasswordTask().execute(etUsername.getText().toString());
		} else {
			toast(R.string.please_enter_email);
		}
	}

	/**
	 * Skips sign-in and goes to CheckUpdatesActivity, removing this screen from the back stack.
	 */
	public void onClickLater(View v) {
		openActivity(new Intent(this, CheckUpdatesActivity.class));
		finish();
	}

	private class ForgetPasswordTask extends AsyncTask<String, Void, Boolean> {
		ProgressDialog progressDialog;
		PeldarelApiHttpHelper apiHelper;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = ProgressDialog.show(SignInActivity.this, "",
					getString(R.string.text_please_wait), true);
			apiHelper = PeldarelApiHttpHelper.createInstance(SignInActivity.this);
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			String email = arg0[0];
			boolean status = false;
			InputStream response = null;
			try {
				// The response body is closed unread, so success means only that the request
				// finished without an exception, even when the helper returns null.
				response = apiHelper.postForgetPassword(email);
				if (response != null)
					response.close();
				status = true;
			} catch (ClientProtocolException e) {
				LogU.e(TAG, e);
			} catch (IOException e) {
				LogU.e(TAG, e);
			} catch (Exception e) {
				LogU.e(TAG, e);
			}
			return status;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			if (result != null && result)
				toast(R.string.text_email_sent);
			else
				toast(R.string.text_please_check_internet_connection);
		}
	}

	private void startLogInTask(String usrNm, String pwd) {
		// Offline, the dialog's OK lets the user in to GridMainActivity only if an email and
		// password were stored by an earlier sign-in; the credentials passed in are not checked.
		if (!isNetworkConnected()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.text_offline_mode)
					.setPositiveButton(R.string.text_ok,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();

									String username = prefHelper.getString(
											"email", "");
									String pwd = prefHelper.getString(
											"password", "");
									if (!TextUtils.isEmpty(pwd)
											&& !TextUtils.isEmpty(username)) {
										openActivity(new Intent(
												SignInActivity.this,
												GridMainActivity.class));
										finish();
									} else {
										// Toast
										toast(R.string.text_please_check_internet_connection);
									}

								}
							})
					.setNegativeButton(R.string.text_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							});
			builder.show();
		} else {
			new LogInTask().execute(usrNm, pwd);
		}
	}

	private class LogInTask extends AsyncTask<String, Void, String> {
		ProgressDialog progressDialog;
		PeldarelApiHttpHelper apiHelper;
		InputStream is;
		SharedPrefHelper sharedPref;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			sharedPref = SharedPrefHelper.getInstance(SignInActivity.this);
			apiHelper = PeldarelApiHttpHelper.createInstance(SignInActivity.this);
			progressDialog = ProgressDialog.show(SignInActivity.this, "",
					getString(R.string.text_please_wait), true);
		}

		@Override
		protected String doInBackground(String... param) {
			String usrNm = param[0];
			String pwd = param[1];
			// status holds the success code to compare with the server code; description is the
			// fallback error text returned by the catch blocks.
			String status = "200";
			String description = "";
			// Offline gives the check-connection text; online the fallback is "404", which a
			// server error description later replaces.
			if (!isNetworkConnected()) {
				description = getResources().getString(
						R.string.text_please_check_internet_connection);
			} else {
				description = "404";
			}
			try {
				is = apiHelper.postLogInApi(usrNm, pwd);
				JsonSignInBaseContainer container = JsonUtils.parseSignInJson(is);
				if (container != null) {
					// Any code other than "200" stores the server description and throws, so the
					// catch below returns that description as the result.
					if (container.getCode().equalsIgnoreCase(status)) {
						String sessionId = container.getData().getSessionId();
						// The session id and logged_in flag are stored only when the session id is
						// non-empty, but the profile is still cached and "200" is still returned
						// without one.
						if (!TextUtils.isEmpty(sessionId)) {
							sharedPref.putString("session_id", sessionId);
							sharedPref.putString("password", pwd);
							LogU.d(TAG,
									"Logged : userId: "
											+ (container.getData().getProfile() != null ? container
													.getData().getProfile()
													.getUserId() : "")
											+ " username: " + usrNm);
							sharedPref.putBoolean("logged_in", true);
						}

						ProfileEntity profile = container.getData()
								.getProfile();
						if (profile != null) {
							sharedPref.putString("user_id",
									profile.getUserId());

							String salute = profile.getSalute();
							sharedPref.putString("salutation", salute);

							String[] tempSalute = getResources()
									.getStringArray(
											R.array.settings_profile_entry_salute);
							// Stores the index of the last entry matching the salutation, ignoring
							// case; with no match, salute_idx keeps its previous value.
							for (int idx = 0; idx < tempSalute.length; idx++) {
								if (tempSalute[idx]
										.equalsIgnoreCase(salute)) {
									sharedPref.putInt("salute_idx", idx);
								}
							}

							sharedPref.putString("first_name",
									profile.getFname());
							sharedPref.putString("last_name",
									profile.getLname());
							sharedPref.putString("email", profile.getEmail());
							sharedPref.putString("mobile_number",
									profile.getMobile());
							sharedPref.putString("company_name",
									profile.getCompanyName());
							sharedPref.putString("company_address",
									profile.getAddress());
							sharedPref.putString("office_contact_number",
									profile.getContactNum());
							sharedPref.putString("fax", profile.getFax());
							// The server's default language is applied only while no language_sel
							// has been saved, so a user's own choice survives later sign-ins; if
							// several languages are flagged default, the last one wins.
							int prefId = sharedPref.getInt("language_sel", -1);
							// Check for previously fetch language code
							if (prefId == -1) {
								for (LanguageEntity language : container
										.getData().getLanguages()) {
									if (Boolean.parseBoolean(language
											.getDefault())) {
										LogU.d(TAG, "LogInTask> set lang: "
												+ language.getLangIsoCode());
										sharedPref.putString("language_code",
												language.getLangIsoCode());
									}
								}
							}

							String iso = profile.getCountryCode();
							sharedPref.putString("iso_code", iso);
							// arr_cntry_code and arr_cntry are read as parallel arrays, so the
							// index of the matching code also selects the country name and
							// cntry_idx.
							HashMap<String, String[]> map = XmlHelper
									.getInstance(SignInActivity.this)
									.getCountryMapList(R.xml.countrylist);
							String[] tempIso = map.get("arr_cntry_code");
							for (int idx = 0; idx < tempIso.length; idx++) {
								if (tempIso[idx].equalsIgnoreCase(iso)) {
									sharedPref.putInt("cntry_idx", idx);
									String[] temp = map.get("arr_cntry");
									sharedPref.putString("country", temp[idx]);
								}
							}

							// Missing currency values are stored as empty strings rather than
							// null.
							String tempCurrency = profile.getCurrency() != null ? profile
									.getCurrency() : "";
							sharedPref.putString("currency", tempCurrency);

							String tempCurrencyPosition = profile
									.getCurrencyPosition() != null ? profile
									.getCurrencyPosition() : "";
							sharedPref.putString("currency_position",
									tempCurrencyPosition);
							sharedPref.putString("license_no",
									profile.getLicense());
						}
					} else {
						description = container.getDescription();
						throw new Exception(description);
					}
				} else {
					throw new NullPointerException("Container is null");
				}
			} catch (ClientProtocolException e) {
				status = description;
				LogU.e(TAG, e);
				return status;
			} catch (IOException e) {
				status = description;
				LogU.e(TAG, e);
				return status;
			} catch (Exception e) {
				status = description;
				LogU.e(TAG, e);
				return status;
			} finally {
				try {
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
					LogU.e(TAG, e);
				}
			}
			try {
				if (is != null) {
					is.close();
				}
			} catch (ClientProtocolException e) {
				LogU.e(TAG, e);
			} catch (IOException e) {
				LogU.e(TAG, e);
			} catch (Exception e) {
				LogU.e(TAG, e);
			}
			return status;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			progressDialog.dismiss();
			Bundle extras = getIntent().getExtras();
			// Any result other than "200" is an error text shown as-is. With req_code 102 the
			// caller gets RESULT_CANCELED, but this screen stays open for another try.
			if (!"200".equalsIgnoreCase(result)) {
				toast(result);
				if (extras != null) {
					int reqCode = extras.getInt("req_code");
					if (reqCode == 102) {
						Intent data = getIntent();
						setResult(RESULT_CANCELED, data);
					}
				}
			} else {
				toast(R.string.text_login_successfully);
				// Set again here because the background step sets logged_in only when a session id
				// came back.
				sharedPref.putBoolean("logged_in", true);
				sharedPref.putBoolean("registered", true);
				if (extras == null) {
					openActivity(new Intent(SignInActivity.this,
							CheckUpdatesActivity.class));
				} else {
					// Bundle.getInt returns 0 for a missing key, so extras without req_code also
					// open CheckUpdatesActivity. A value of 102 marks a caller, such as the
					// warranty checker after a session timeout, that is waiting for a result.
					int reqCode = extras.getInt("req_code");
					if (reqCode == 102) {
						Intent data = getIntent();
						setResult(RESULT_OK, data);
					} else {
						openActivity(new Intent(SignInActivity.this,
								CheckUpdatesActivity.class));
					}
				}
				// Finishes after every successful sign-in, returning to the caller in the 102
				// case.
				finish();
			}
		}
	}
}
