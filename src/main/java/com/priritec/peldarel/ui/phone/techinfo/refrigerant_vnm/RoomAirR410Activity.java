/*
 * Computes a refrigerant charge from a model picked in a list dialog and an entered pipe length.
 * Picking a model fills the form rows from resource arrays read at the same index and clears the
 * length and amounts. The length can only be edited once a model has set a nonzero maximum.
 * calcChargeAmount adds a per-unit rate for pipe beyond the model's minimum length.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant_vnm;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priritec.common.app.ListDialog;
import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.peldarel.ui.widget.DrawableTitleArrayAdapter;
import com.peldarel.merchant.android.R;

public class RoomAirR410Activity extends RefrigerantSingleActivity {

	/**
	 * Row positions in the form list built from the refrigerant_full_* arrays; only the model and
	 * length rows react to taps.
	 */
	private static final int MENU_MODEL_ID = 0;
	private static final int MENU_LENGTH = 1;
	private static final int MENU_MODEL_MAX = 2;
	private static final int MENU_MODEL_STD_CHARGE = 3;
	private static final int MENU_MODEL_EXTRA_CHARGE = 4;
	private static final int MENU_MODEL_PIPE_SIZE = 5;
	/**
	 * Length up to which only the standard charge applies, and the charge per unit of length above
	 * it, both loaded from the picked model.
	 */
	int mSelectedMinLength;
	double mRateExtra;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivityHelper().setupActionBar(getResources().getString(R.string.text_room_air_r410), 0);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		mAdapterForm = new DrawableTitleArrayAdapter(this, new String[][] {
				getResources().getStringArray(R.array.refrigerant_full_desc),
				getResources().getStringArray(R.array.refrigerant_full_content),
				getResources().getStringArray(R.array.refrigerant_full_arrow_shown) });
		mFormListView.setAdapter(mAdapterForm);
		mFormListView.setOnItemClickListener(listenerForm);

		mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1,
				getResources().getStringArray(R.array.charges_roomair_r410_vnm_desc));
		mModelListDialog.setDialogAdapter(mAdapterModel);
		mModelListDialog.setOnItemClickListener(listenerListDialog);
	}

	final AdapterView.OnItemClickListener listenerForm = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			switch (position) {
			case MENU_MODEL_ID:
				mModelListDialog.setTitle(getResources().getStringArray(R.array.charges_roomair_r410_vnm_desc)[0]);
				mModelListDialog.show();
				break;
			case MENU_LENGTH:
				// A zero maximum is taken to mean no model has been chosen yet, so the user is
				// told to pick one before entering a length.
				if (mSelectedMaxLength == 0)
					Toast.makeText(RoomAirR410Activity.this,
							getResources().getString(R.string.text_error_ensure_exists), Toast.LENGTH_SHORT).show();
				else
					showEditDialog((ListView) parent, getResources().getString(R.string.text_enter_value), null,
							position, MENU_MODEL_STD_CHARGE);
				break;
			default:
				break;
			}
		}

	};

	final ListDialog.OnItemClickListener listenerListDialog = new ListDialog.OnItemClickListener() {

		@Override
		public void onDialogItemClicked(ListView dialogListView, View dialogItemView, Dialog dialog, int position,
				long id) {

			String refModel = ((TextView) dialogItemView.findViewById(R.id.li_menulist_tv_text)).getText().toString();
			mAdapterForm.setDesc(MENU_MODEL_ID, refModel);

			// Every charges_roomair_r410_vnm_* array is indexed by the dialog position, so entries
			// must stay in the same model order as the desc array; a non-numeric entry throws
			// here, outside any catch.
			String length_max = getResources().getStringArray(R.array.charges_roomair_r410_vnm_max)[position];
			mSelectedMaxLength = Integer.parseInt(length_max);
			mAdapterForm.setDesc(MENU_MODEL_MAX, length_max);

			String length_min = getResources().getStringArray(R.array.charges_roomair_r410_vnm_min)[position];
			mSelectedMinLength = Integer.parseInt(length_min);

			String pipe_size = getResources().getStringArray(R.array.charges_roomair_r410_vnm_pipe_size)[position];
			mAdapterForm.setDesc(MENU_MODEL_PIPE_SIZE, pipe_size);

			String stdCharge = getResources().getStringArray(R.array.charges_roomair_r410_vnm_value_n)[position];
			mSelectedStdRate = Double.parseDouble(stdCharge);
			String extraRate = getResources().getStringArray(R.array.charges_roomair_r410_vnm_value_extra)[position];
			mRateExtra = Double.parseDouble(extraRate);

			// Labels pair the standard charge with the minimum length, and the extra rate with the
			// range from just above the minimum to the maximum: for example, minimum 7 and maximum
			// 15 give "(8-15)".
			stdCharge = stdCharge.concat("(").concat(getString(R.string.text_le)).concat(String.valueOf(length_min))
					.concat(")");
			extraRate = extraRate.concat("(").concat(String.valueOf(mSelectedMinLength + 1)).concat("-")
					.concat(String.valueOf(length_max)).concat(")");

			mAdapterForm.setDesc(MENU_MODEL_STD_CHARGE, stdCharge);
			mAdapterForm.setDesc(MENU_MODEL_EXTRA_CHARGE, extraRate);
			mAdapterForm.notifyDataSetChanged();

			// A new model invalidates the earlier length and results, so both are reset to zero.
			mSelectedLength = 0;
			updateDesc(MENU_LENGTH, String.valueOf(mSelectedLength));
			setAddChargeAmount(0);
			setTotalChargeAmount(0);

			mModelListDialog.dismiss();

		}
	};

	@Override
	protected void calcChargeAmount() {
		try {
			double totalCharge;
			double pipeLength = mSelectedLength, maxLength = mSelectedMaxLength, stdCharge = mSelectedStdRate;
			double[] dExtra = { mRateExtra };

			// A length over the model maximum goes to the IllegalStateException catch, which shows
			// a limit toast and leaves the shown amounts unchanged.
			if (pipeLength > maxLength) {
				throw new IllegalStateException("exceeds limit");
			}

			// Only the part above the minimum is charged, per unit: with standard 1.0, minimum 7,
			// rate 0.02 and length 12, the total is 1.0 + 5 × 0.02 = 1.1 and the added amount is
			// 0.1; at 7 or less, the added amount is 0.
			if (pipeLength > mSelectedMinLength) {
				pipeLength = pipeLength - mSelectedMinLength;
				totalCharge = stdCharge + pipeLength * dExtra[0];
			} else
				totalCharge = stdCharge;

			setTotalChargeAmount(totalCharge);
			setAddChargeAmount(totalCharge - stdCharge);
		} catch (IllegalStateException ise) {
			Toast.makeText(RoomAirR410Activity.this,
					getResources().getString(R.string.text_error_ensure_numerical_limit), Toast.LENGTH_SHORT)
					.show();
		} catch (NumberFormatException nfe) {
			Toast.makeText(RoomAirR410Activity.this,
					getResources().getString(R.string.text_error_ensure_numerical_input), Toast.LENGTH_SHORT)
					.show();
		}
	}

}
