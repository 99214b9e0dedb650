/*
 * Shows a refrigerant charge form for one product line as a list whose rows are built from three
 * parallel string arrays. Tapping the model row opens a list dialog. Picking a model loads that
 * model's minimum length, maximum length, standard charge and extra rate from same-indexed arrays,
 * fills the description rows, and resets the length and both charge amounts to zero. The length
 * row opens an edit dialog only after a model has set a nonzero maximum. calcChargeAmount then
 * adds either a linear per-length extra or a stepped extra to the standard charge, depending on
 * the model's position.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant_usa;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.ListDialog;
import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.peldarel.ui.widget.DrawableTitleArrayAdapter;
import com.priritec.peldarel.util.LogU;
import com.peldarel.merchant.android.R;

public class PeldarelAlthermaActivity extends RefrigerantSingleActivity {
	private static final String TAG = "PeldarelAlthermaActivity";

	/**
	 * Row positions in the title list; the same values are passed to setDesc to pick which row's
	 * description to change.
	 */
	private static final int MENU_MODEL_ID = 0;
	private static final int MENU_LENGTH = 1;
	private static final int MENU_MODEL_MAX = 2;
	private static final int MENU_MODEL_STD_CHARGE = 3;
	private static final int MENU_MODEL_EXTRA_CHARGE = 4;

	/**
	 * Index of the chosen model in the charges_altherma_usa arrays; positions below 3 use the
	 * linear extra charge, the rest use the stepped bands.
	 */
	int mSelectedPos = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getActivityHelper().setupActionBar(getString(R.string.text_peldarel_altherma), 0);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		mAdapterTitle =
				new DrawableTitleArrayAdapter(this, new String[][] {
						getStringArray(R.array.refrigerant_single_desc),
						getStringArray(R.array.refrigerant_single_content),
						getStringArray(R.array.refrigerant_single_arrow_shown) });
		mListView.setAdapter(mAdapterTitle);
		mListView.setOnItemClickListener(listenerForm);

		mAdapterModel =
				new MenuArrayListAdapter(this, R.layout.li_menu_list_text1,
						getStringArray(R.array.charges_altherma_usa_desc));

		mModelDialog.setDialogAdapter(mAdapterModel);
		mModelDialog.setOnItemClickListener(listenerListDialog);
	}

	final AdapterView.OnItemClickListener listenerForm = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {

			switch (pos) {
			case MENU_MODEL_ID:
				mModelDialog.setTitle(getStringArray(R.array.refrigerant_single_desc)[MENU_MODEL_ID]);
				mModelDialog.show();
				break;
			case MENU_LENGTH:
				// mSelectedMaxLen is still 0 until a model has been picked, so this test blocks
				// length entry before a model is chosen.
				if (mSelectedMaxLen == 0) {
					toast(R.string.text_error_ensure_exists);
				} else {
					showEditDialog(
							(ListView)parent,
							getString(R.string.text_enter_value),
							null,
							pos,
							MENU_MODEL_STD_CHARGE);
				}
				break;
			default:
				break;
			}
		}
	};

	final ListDialog.OnItemClickListener listenerListDialog = new ListDialog.OnItemClickListener() {
		@Override
		public void onDialogItemClicked(
			ListView listview,
			View view,
			Dialog dialog,
			int pos,
			long id
		) {
			try {
				TextView tv = (TextView)view.findViewById(R.id.li_menulist_tv_text);
				String s = tv.getText().toString();
				mAdapterTitle.setDesc(MENU_MODEL_ID, s);

				// Every charges_altherma_usa array is read at the dialog position, so each must
				// line up with the desc array; a short array or an unparsable number jumps to the
				// catch, which keeps any fields already set above, and the dialog is still
				// dismissed afterwards.
				String min = getStringArray(R.array.charges_altherma_usa_min)[pos];
				mSelectedMinLength = Double.parseDouble(min);
				String max = getStringArray(R.array.charges_altherma_usa_max)[pos];
				mSelectedMaxLen = Double.parseDouble(max);
				mAdapterTitle.setDesc(MENU_MODEL_MAX, max);
				String value = getStringArray(R.array.charges_altherma_usa_value)[pos];
				mSelectedStdRate = Double.parseDouble(value);
				// With value "3" and min "10", the row reads "3( 0-10" followed by the length unit
				// and ")".
				value = value.concat("( 0-").concat(min).concat(getString(R.string.text_length_si)).concat(")");
				mAdapterTitle.setDesc(MENU_MODEL_STD_CHARGE, value);

				String extra = getResources().getStringArray(R.array.charges_altherma_usa_extra)[pos];
				mSelectedExtra = Double.parseDouble(extra);
				mSelectedPos = pos;
				// Linear models show one range from min to max; stepped models show four fixed
				// bands that mirror lengthBreaks and the step charges in calcChargeAmount.
				if (mSelectedPos < 3) {
					extra = extra
						.concat(" (").concat(String.valueOf(min))
						.concat("-").concat(max).concat(" ").concat(getString(R.string.text_length_si))
						.concat(") ");
				} else {
					String unit = getString(R.string.text_length_si).concat(") ");
					extra = " 1.1 (98.4-131.1".concat(unit).concat("\n")
								+ " 2.2 (131.2-163".concat(unit).concat("\n")
								+ " 3.3 (164-196".concat(unit).concat("\n")
								+ " 4.4 (197-246".concat(unit);
				}
				mAdapterTitle.setDesc(MENU_MODEL_EXTRA_CHARGE, extra);
				mAdapterTitle.notifyDataSetChanged();

				// Clears the length and both amounts so the results of the previous model are not
				// shown against the new one.
				mSelectedLength = 0;
				updateData(MENU_LENGTH, String.valueOf(mSelectedLength));
				setAddChargeAmount(0);
				setTotalChargeAmount(0);
				mListView.getParent().requestLayout();
			} catch (Exception e) {
				toast(R.string.text_error_retry);
				LogU.e(TAG, e);
			}

			mModelDialog.dismiss();
		}
	};

	@Override
	protected void calcChargeAmount() {
		try {
			double length = mSelectedLength;
			double maxlen = mSelectedMaxLen;
			double std = mSelectedStdRate;
			double extra = mSelectedExtra;

			// A length over the model's maximum throws, and the catch below shows the limit toast
			// without touching either amount.
			if (length > maxlen) {
				throw new IllegalStateException("exceeds limit");
			}

			double total = std;
			// With std 3, extra rate 0.5, minimum 10 and length 30, the extra is 10 and the total is 13.
			if (mSelectedPos < 3) {
				extra = extra * Math.max(0, length - mSelectedMinLength);
				total += extra;
			} else {
				double stepCharge1 = 0;
				double stepCharge2 = 0;
				double stepCharge3 = 0;
				double stepCharge4 = 0;

				// The bands are half-open and at most one of the checks below can match, so extra
				// is a single step: length 150 falls in 131.2 to 164 and gives 2.2, while any
				// length under 98.4 adds nothing.
				double[] lengthBreaks = new double[] { 98.4f, 131.2f, 164.0f, 197.0f };

				if (length >= lengthBreaks[0] && length < lengthBreaks[1]) {
					stepCharge1 = 1.1f;
				}
				if (length >= lengthBreaks[1] && length < lengthBreaks[2]) {
					stepCharge2 = 2.2f;
				}
				if (length >= lengthBreaks[2] && length < lengthBreaks[3]) {
					stepCharge3 = 3.3f;
				}
				if (length >= lengthBreaks[3]) {
					stepCharge4 = 4.4f;
				}
				extra = stepCharge1
						+ stepCharge2
						+ stepCharge3
						+ stepCharge4;
				total += extra;
			}
			setAddChargeAmount(extra);
			setTotalChargeAmount(total);
		} catch (IllegalStateException e) {
			toast(R.string.text_error_ensure_numerical_limit);
		} catch (NumberFormatException e) {
			toast(R.string.text_error_ensure_numerical_input);
		}
	}
}
