/*
 * Looks up warranty details for a model and serial number entered in a two-row list. Each row's
 * value is edited in a text dialog that writes back to the DualTitleArrayAdapter. The search
 * button reads both values and, if the activity counted as online at start, runs CheckDataTask
 * against the warranty API. Code "200" reveals a panel with the delivery date and dealer name;
 * code "102" sends the user to SignInActivity for a result, and anything else reports the model as
 * not found. Flurry records a session between onStart and onStop and one event per resume.
 */
package com.priritec.peldarel.ui.phone;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priritec.common.util.LogU;
import com.priritec.peldarel.app.sandbox.DualTitleListFragment;
import com.priritec.peldarel.ui.BaseAclSessionActivity;
import com.priritec.peldarel.ui.widget.DualTitleArrayAdapter;
import com.priritec.peldarel.util.PeldarelApiHttpHelper;
import com.priritec.peldarel.util.JsonUtils;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONObject;

public class WarrantyCheckerActivity extends BaseAclSessionActivity implements
		DualTitleListFragment.OnActionCallback{

	private static final String TAG = "WarrantyCheckerActivity";

	/**
	 * A single space marks a row with no value yet; onItemClicked turns it back into an empty
	 * string before editing.
	 */
	private static final String SPACE=" ";

	DualTitleArrayAdapter mAdapter;
	DualTitleListFragment dualTitleListFragment;
	
	PeldarelApiHttpHelper mApiHelper;
	ConnectivityManager mConnMgr;
	AsyncTask<String, String, String> mCheckTask;
	
	TextView tvDeliveryDate,tvDealerName;
	RelativeLayout vComment;
	
	boolean mOnline=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_warranty_checker);
		mConnMgr=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		mApiHelper=PeldarelApiHttpHelper.createInstance(this);
		tvDeliveryDate=(TextView) findViewById(R.id.tv_delivery_date);
		tvDealerName=(TextView) findViewById(R.id.tv_dealer_name);
		vComment=(RelativeLayout) findViewById(R.id.v_comment);
		// The result panel stays hidden until a search returns code "200".
		vComment.setVisibility(View.GONE);
		dualTitleListFragment = DualTitleListFragment.createInstance();
		openFragment(R.id.f_container, dualTitleListFragment, null);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Row labels come from warranty_checker_entry_desc and both rows start as SPACE.
		// onClickSearch reads position 0 as the model and position 1 as the serial.
		mAdapter = new DualTitleArrayAdapter(this,
				R.layout.li_horizontal_text_title1,
				R.array.warranty_checker_entry_desc,
				new String[]{SPACE,SPACE});
		dualTitleListFragment.setActionListener(this);
		dualTitleListFragment.setAdapter(mAdapter);
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.setLogEvents(true);
		// Connectivity is sampled only here, so losing or regaining the network while the screen
		// is visible does not change mOnline until the next onStart; CONNECTING counts as online.
		NetworkInfo activeNetwork = mConnMgr.getActiveNetworkInfo();
		if(activeNetwork != null && (activeNetwork.getState() == NetworkInfo.State.CONNECTED || activeNetwork.getState() == NetworkInfo.State.CONNECTING)){
			mOnline=true;
		}else{
			mOnline=false;
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		FlurryAgent.logEvent("MENU_WARRANTY_CHECKER");
	}

	@Override
	public void onItemClicked(ListView l, View v, int position, long id) {
		TextView listItems = (TextView) v.findViewById(R.id.li_horizontal_tv_text2);

		String value=listItems.getText().toString();
		showEditDialog(
				(SPACE.equalsIgnoreCase(value))? "":value,
				position);
	}

	public void onClickSearch(View v) {
		if(mOnline){
			String model=mAdapter.getDesc(0);
			String serial=mAdapter.getDesc(1);
			// Search needs at least one non-blank value, and an unedited row is SPACE, which trims
			// to empty. For example, model SPACE with serial "A1" still searches, sending the
			// space as the model.
			if((TextUtils.isEmpty(model) || TextUtils.isEmpty(model.trim())) && (TextUtils.isEmpty(serial) || TextUtils.isEmpty(serial.trim()))){
				toast(getResources().getString(R.string.text_enter_model_no_serial_number));
			}else{
				mCheckTask = new CheckDataTask().execute(model,serial);
			}
		}else{
			toast(getResources().getString(R.string.text_no_internet_connection));
		}
	}
	
	private void showEditDialog(String text, final int position) {
		// The label at the row's position is lowercased into the hint, so a label "Model" reads
		// "Type your model here".
		final String title = getResources().getStringArray(R.array.warranty_checker_entry_desc)[position];
		View textEntryView = LayoutInflater.from(this).inflate(
				R.layout.alert_dialog_text_entry, null);
		final EditText et = (EditText) textEntryView
				.findViewById(R.id.alert_d_edit_text);
		// An empty value shows R.string.text_empty instead, and that text is what gets stored if
		// OK is pressed unchanged.
		if (!TextUtils.isEmpty(text))
			et.setText(text);
		else
			et.setText(R.string.text_empty);
		et.setSingleLine();
		et.setHint("Type your ".concat(title.toLowerCase()).concat(" here"));
		et.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
		et.setInputType(InputType.TYPE_CLASS_TEXT);

		final Dialog dialog = new AlertDialog.Builder(this)
				.setView(textEntryView)
				.setPositiveButton(R.string.text_ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Writes the raw text without trimming; updateDataSet refreshes
								// the list so the row shows it.
								updateDataSet(et.getText().toString(), position);
								dialog.dismiss();
							}
						})
				.setNegativeButton(R.string.text_cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
							}
						}).create();

		// Forces the keyboard open once the field gains focus; calling requestFocus before show
		// makes that happen as soon as the dialog appears.
		et.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus)
					dialog.getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			}
		});
		et.requestFocus();
		dialog.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 102 is the request code used after a session timeout. A canceled sign-in is reported
		// with the not-found message, and a successful one needs another tap on search.
		if(requestCode==102 && resultCode==RESULT_CANCELED){
			toast(getString(R.string.text_model_name_not_found));
		}

	}
	
	private void updateDataSet(String input, int position) {

		mAdapter.setDesc(position, input);
		mAdapter.notifyDataSetChanged();

	}
	
	class CheckDataTask extends AsyncTask<String, String, String>{
		ProgressDialog dialog;
		String delivery_date ,dealer_name;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog=ProgressDialog.show(WarrantyCheckerActivity.this, null, getResources().getString(R.string.text_checking));
		}

		@Override
		protected String doInBackground(String... params) {
			String model=params[0];
			String serial=params[1];
			String code = null;
			try {
				// code is read before the data object, so a response with a code but no data still
				// returns that code; any exception before code is read returns null.
				InputStream in=mApiHelper.getWarrantyCheck(model, serial);
				JSONObject jsonObject=JsonUtils.getJsonObject(in);
				code=jsonObject.getString("code");
				JSONObject objData=jsonObject.getJSONObject("data");
				delivery_date=objData.getString("delivery-date");
				dealer_name=objData.getString("dealer-name");
				LogU.i(TAG, "result code: "+code);
				
			} catch (ClientProtocolException e) {
				LogU.e(TAG, e);
			} catch (IOException e) {
				LogU.e(TAG, e);
			} catch (Exception e) {
				LogU.e(TAG, e);
			}
			
			return code;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A null result from a failed request falls to the not-found branch, and the progress
			// dialog is dismissed after every branch.
			if ("102".equalsIgnoreCase(result)) {
				toast(getString(R.string.text_session_timeout));
				Intent intent = new Intent(WarrantyCheckerActivity.this,
						SignInActivity.class);
				intent.putExtra("req_code", 102);
				// req_code 102 makes SignInActivity return a result here instead of opening
				// CheckUpdatesActivity.
				startActivityForResult(intent, 102);
			} else 	if("200".equalsIgnoreCase(result)){
				toast(getString(R.string.text_api_post_ok));
				vComment.setVisibility(View.VISIBLE);
				tvDeliveryDate.setText(delivery_date);
				tvDealerName.setText(dealer_name);
			}else{
				toast(getString(R.string.text_model_name_not_found));
			}
			dialog.dismiss();
		}
		
	}
}
