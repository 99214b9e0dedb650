/*
 * Manages a spare-parts cart whose items, prices and quantities live in a list fragment, while
 * this activity supplies the edit, clear-all and e-mail quote dialogs. Each dialog is built once
 * in onPostCreate and reused, and the shared fields et, etEmail and etRecEmail are that dialog's
 * views. Editing writes a quantity into the fragment's item-quantity map and calls updateCart, and
 * the fragment reports back through onPopulateFinished so the total is refreshed. E-mailing a
 * quote runs DataTask, which posts the cart off the UI thread and turns the returned code into a
 * toast or a session time-out dialog.
 */
package com.priritec.peldarel.ui.phone.main.spareparts;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.ui.BaseSessionActivity;
import com.priritec.common.util.LocaleHelper;
import com.priritec.common.util.LogU;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.app.spareparts.ModelCartCurListFragment;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelApiHttpHelper;
import com.priritec.peldarel.util.JsonUtils;
import com.peldarel.merchant.android.R;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

public class ModelCartActivity extends BaseSessionActivity implements BaseListFragment.OnActionCallbacks,
		ModelCartCurListFragment.OnLoaderCallbacks {
	private static final String TAG_SP_CART = "SP_CART";
	private static final String TAG = "ModelCartActivity";
	/**
	 * Id of the last tapped row; the edit dialog's OK button acts on it, so it must be set before
	 * that dialog is shown.
	 */
	long mSelectedItemId;
	EditText et;
	EditText etEmail;
	EditText etRecEmail;
	
	Dialog mDialogEdit;
	Dialog mDialogWarning;
	Dialog mDialogSubmit;
	
	ModelCartCurListFragment mFl;

	SharedPrefHelper shareHelper;
	LocaleHelper locale;
	TextView mTvTotalPrice;
	String mCurrencyPos;
	CommHelper commHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_spare_parts_cart);

		getActivityHelper().setupActionBar(getResources().getString(R.string.text_loading), 0);

		commHelper = CommHelper.createInstance(this);
		shareHelper = SharedPrefHelper.getInstance(this);
		// The literal "null" is the fallback position handed to getFormattedCurrency when no
		// preference is saved.
		mCurrencyPos = shareHelper.getString("currency_position", "null");
		locale = LocaleHelper.getInstance(this);
		mTvTotalPrice = (TextView) findViewById(R.id.a_sp_tv_total_price);
		mFl = ModelCartCurListFragment.createInstance(getActivityHelper());
		openFragmentNoTransition(R.id.f_container, mFl, TAG_SP_CART);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Click handlers show these stored dialogs, so they must exist before the user can tap a
		// row, the trash or share button.
		mDialogEdit = createEditDialog();
		mDialogWarning = createWarningDialog();
		mDialogSubmit = createSubmitDialog();
		
		mFl.setActionCallbacksListener(this);
		mFl.setOnLoaderListener(this);
	}

	@Override
	public void onListItemClicked(ListView l, View v, int position, long id) {
		mSelectedItemId = id;
		// The dialog opens blank rather than with the row's current quantity.
		showEditDialog("");
	}

	public void onTrashClicked(View view) {
		mDialogWarning.show();
	}

	public void onShareClicked(View view) {
		// email cart items

		if (mFl.getCartItemSize() > 0) {
			mDialogSubmit.show();
		} else {
			toast(getString(R.string.text_cart_empty));
		}
	}
	
	private Dialog createEditDialog() {
		String title = getResources().getString(R.string.text_spart_part_cart_d_title);
		String hint = getResources().getString(R.string.text_spart_part_cart_d_desc);

		LayoutInflater inflater = LayoutInflater.from(this);
		View dialogView = inflater.inflate(R.layout.alert_dialog_spare_part, null);
		et = (EditText) dialogView.findViewById(R.id.alert_d_edit_text);
		et.setSingleLine();
		et.setHint(hint);
		et.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION | EditorInfo.IME_MASK_ACTION);

		// Number input allows only digits, so a quantity is a non-negative integer string.
		et.setInputType(InputType.TYPE_CLASS_NUMBER);

		android.content.DialogInterface.OnClickListener posClick = new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Empty input changes nothing and just closes the dialog.
				if (!TextUtils.isEmpty(et.getText().toString())) {

					String v = et.getText().toString();

					// Only the exact text "0" deletes the item; e.g. "3" stores quantity "3", and
					// "00" is stored as a quantity rather than deleting.
					if ("0".equalsIgnoreCase(v)) {
						mFl.deleteItem(mSelectedItemId);
						mFl.updateCart();
					} else {
						updateDataSet(v);
					}
				}
				dialog.dismiss();
			}
		};
		android.content.DialogInterface.OnClickListener negClick = new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};

		final Dialog d = new AlertDialog.Builder(this).setView(dialogView).setTitle(title).setPositiveButton(R.string.text_ok, posClick)
				.setNegativeButton(R.string.text_cancel, negClick).create();

		et.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// Forces the keyboard open inside this dialog's window whenever the field
					// gains focus.
					d.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				}
			}
		});

		// Focus is requested once at build time so the field is focused when the dialog first
		// appears.
		et.requestFocus();

		return d;
	}

	private void showEditDialog(String oldValue) {
		et.setText(oldValue);
		mDialogEdit.show();
	}

	private Dialog createWarningDialog() {
		String text = getResources().getString(R.string.text_cart_delete_all);

		android.content.DialogInterface.OnClickListener clickList = new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The total is set to a formatted zero directly, without waiting for
				// onPopulateFinished.
				mFl.emptyCart();
				mTvTotalPrice.setText(locale.getFormattedCurrency(mCurrencyPos, 0.0d));
				dialog.dismiss();
			}
		};
		android.content.DialogInterface.OnClickListener clickListDismiss = new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};

		return new AlertDialog.Builder(this).setTitle(null).setMessage(text).setPositiveButton(R.string.text_ok, clickList)
				.setNegativeButton(R.string.text_cancel, clickListDismiss).create();
	}

	private void updateDataSet(String newQuantity) {
		// Quantities are stored as strings keyed by the item id's string form; updateCart then
		// rebuilds the cart from that map.
		mFl.getItemQty().put(String.valueOf(mSelectedItemId), newQuantity);
		mFl.updateCart();
	}

	private Dialog createSubmitDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View dialogView = inflater.inflate(R.layout.alert_dialog_submit_form, null);
		etEmail = (EditText) dialogView.findViewById(R.id.alert_d_edit_text1);
		// The sender field is prefilled from the saved "email" preference, and the recipient
		// starts blank.
		String workEmail = shareHelper.getString("email", "");
		etEmail.setText(workEmail);
		etEmail.setHint(getResources().getString(R.string.text_spc_title_email_message));
		
		etRecEmail = (EditText) dialogView.findViewById(R.id.alert_d_edit_text2);
		etRecEmail.setHint(getResources().getString(R.string.text_spc_recipient_email));
	
		android.content.DialogInterface.OnClickListener posClick = new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Sender goes first and recipient second, matching email[0] and email[1] in
				// doInBackground.
				new DataTask().execute(new String[] { etEmail.getText().toString(), etRecEmail.getText().toString() });
				dialog.dismiss();
			}
		};
		android.content.DialogInterface.OnClickListener negClick = new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		};

		final Dialog d = new AlertDialog.Builder(this).setView(dialogView).setPositiveButton(R.string.text_ok, posClick).setNegativeButton(R.string.text_cancel, negClick).create();

		etEmail.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					d.getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				}
			}
		});

		etEmail.requestFocus();

		return d;
	}
	
	@Override
	public void onPopulateFinished() {
		// Called by the fragment after it repopulates, so the shown total follows each quantity
		// change or deletion.
		mTvTotalPrice.setText(locale.getFormattedCurrency(mCurrencyPos, mFl.getTotalPrice()));
	}

	/**
	 * Inner class, so it reads the cart straight from mFl and uses the activity's toast and
	 * session dialog.
	 */
	class DataTask extends AsyncTask<String, Void, String> {
		ProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Created on the UI thread before the request and dismissed in onPostExecute whatever
			// the result.
			dialog = ProgressDialog.show(ModelCartActivity.this, null, getResources().getString(R.string.text_api_in_progress));
		}

		@Override
		protected String doInBackground(String... email) {

			PeldarelApiHttpHelper peldarelHttpHelper = PeldarelApiHttpHelper.createInstance(ModelCartActivity.this);
			// The result is "404" when offline, when there is no stream or when an exception is
			// caught. Otherwise it is the code parsed from the response.
			String result = "404";

			if (!isNetworkConnected()) {
				return result;
			}

			try {
				// Sends the total price with the part numbers, prices and quantities held by the
				// fragment.
				InputStream is = peldarelHttpHelper.postEmailQuote(email[0], email[1], mFl.getTotalPrice(),mFl.getItemPartNo(), mFl.getItemPrice(), mFl.getItemQty());

				if (is != null) {
					result = JsonUtils.getJsonTagCode(is);
				}

			} catch (JSONException e) {
				LogU.e(TAG, e);
			} catch (ClientProtocolException e) {
				LogU.e(TAG, e);
			} catch (IOException e) {
				LogU.e(TAG, e);
			}

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();

			// follow api return code
			if (result.equalsIgnoreCase("200")) {
				toast(R.string.text_api_post_ok);
			} else if (result.equalsIgnoreCase("102")) {
				showSessionTimedOutDialog();
			} else {
				toast(R.string.text_api_post_fail);
			}
		}
	}
}
