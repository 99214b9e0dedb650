/*
 * Computes a refrigerant charge from a model picked in a list dialog and an entered pipe length.
 * Picking a model loads the following from resource arrays read at the same index: its maximum and
 * minimum lengths, pipe size, standard charge and five extra charges. It then resets the length
 * and amounts. The length row only opens its edit dialog once a model has set a nonzero maximum.
 * calcChargeAmount adds one flat extra charge, picked by the 10-unit band in which the excess over
 * the minimum length falls.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant_vnm;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.ListDialog;
import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.peldarel.ui.widget.DrawableTitleArrayAdapter;
import com.peldarel.merchant.android.R;

public class SkyAirR410Activity extends RefrigerantSingleActivity {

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
	int mSelectedMinLength;
	/**
	 * Five flat extra charges for the picked model, one for each successive band of excess length
	 * above the minimum.
	 */
	double mRateExtra10, mRateExtra20, mRateExtra30, mRateExtra40, mRateExtra50;
	/**
	 * Index of the model last picked in the dialog.
	 */
	int mSelectedPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActivityHelper().setupActionBar(getResources().getString(R.string.text_skyair_r410), 0);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		mAdapterForm = new DrawableTitleArrayAdapter(this, new String[][] {
				getStringArray(R.array.refrigerant_full_desc), getStringArray(R.array.refrigerant_full_content),
				getStringArray(R.array.refrigerant_full_arrow_shown) });
		mFormListView.setAdapter(mAdapterForm);
		mFormListView.setOnItemClickListener(listenerForm);

		mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1,
				getResources().getStringArray(R.array.charges_skyair_r410_vnm_desc));
		mModelListDialog.setDialogAdapter(mAdapterModel);
		mModelListDialog.setOnItemClickListener(listenerListDialog);
	}

	final AdapterView.OnItemClickListener listenerForm = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			switch (position) {
			case MENU_MODEL_ID:
				mModelListDialog.setTitle(getResources().getStringArray(R.array.charges_skyair_r410_vnm_desc)[0]);
				mModelListDialog.show();
				break;
			case MENU_LENGTH:
				// A zero maximum is taken to mean no model has been chosen yet, so a toast asks
				// for one instead of opening the edit dialog.
				if (mSelectedMaxLength == 0) {
					toast(R.string.text_error_ensure_exists);
				} else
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

			// All charges_sky*_r410_vnm_* arrays are indexed by the dialog position, so their
			// entries must keep the same model order as the desc array; a non-numeric entry throws
			// here, outside any catch.
			String length_max = getResources().getStringArray(R.array.charges_skyair_r410_vnm_max)[position];
			mSelectedMaxLength = Integer.parseInt(length_max);
			mAdapterForm.setDesc(MENU_MODEL_MAX, length_max);

			String length_min = getResources().getStringArray(R.array.charges_skyair_r410_vnm_min)[position];
			mSelectedMinLength = Integer.parseInt(length_min);
			mSelectedPosition = position;

			String pipe_size = getResources().getStringArray(R.array.charges_skyair_r410_vnm_pipe_size)[position];
			mAdapterForm.setDesc(MENU_MODEL_PIPE_SIZE, pipe_size);

			String stdCharge = getResources().getStringArray(R.array.charges_skyrair_r410_vnm_value)[position];
			mSelectedStdRate = Double.parseDouble(stdCharge);
			stdCharge = stdCharge.concat("\n").concat(getResources().getString(R.string.text_refrigerant_le_30m));
			mAdapterForm.setDesc(MENU_MODEL_STD_CHARGE, stdCharge);

			String extraRate1 = getResources().getStringArray(R.array.charges_skyair_r410_vnm_value_extra_1)[position];
			mRateExtra10 = Double.parseDouble(extraRate1);
			String extraRate2 = getResources().getStringArray(R.array.charges_skyair_r410_vnm_value_extra_2)[position];
			mRateExtra20 = Double.parseDouble(extraRate2);
			String extraRate3 = getResources().getStringArray(R.array.charges_skyair_r410_vnm_value_extra_3)[position];
			mRateExtra30 = Double.parseDouble(extraRate3);
			String extraRate4 = getResources().getStringArray(R.array.charges_skyair_r410_vnm_value_extra_4)[position];
			mRateExtra40 = Double.parseDouble(extraRate4);
			String extraRate5 = getResources().getStringArray(R.array.charges_skyair_r410_vnm_value_extra_5)[position];
			mRateExtra50 = Double.parseDouble(extraRate5);

			// The label shows only the first band's charge, with a range from 31m up to the model
			// maximum.
			String extraRate = extraRate1.concat("\n").concat("(31m-" + length_max + "m)");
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
			double dExtra[] = { mRateExtra10, mRateExtra20, mRateExtra30, mRateExtra40, mRateExtra50 };

			// A length over the model maximum goes to the IllegalStateException catch, which shows
			// a limit toast and leaves the shown amounts unchanged.
			if (pipeLength > maxLength) {
				throw new IllegalStateException("exceeds limit");
			}

			if (pipeLength > mSelectedMinLength) {
				pipeLength = pipeLength - mSelectedMinLength;
				totalCharge = stdCharge;
				// each extra rate covers a further 10 m band beyond the minimum length
				for (int i = 0; i < dExtra.length; i++) {
					// Trims 10 units per pass until the remainder fits a band. With minimum 30 and
					// length 45, the excess of 15 drops to 5 on the first pass, so dExtra[1]
					// applies. An excess of exactly 10 uses dExtra[0], and 11 uses dExtra[1].
					if (pipeLength > 10) {
						pipeLength = pipeLength - 10;
						continue;
					} else {
						// The band's charge is added once as a flat amount, not multiplied by the
						// length.
						totalCharge = stdCharge + dExtra[i];
						break;
					}
				}
			} else
				totalCharge = stdCharge;

			setTotalChargeAmount(totalCharge);
			// The added amount is the chosen band charge, or 0 when the length is at or below the
			// minimum.
			setAddChargeAmount(totalCharge - stdCharge);
		} catch (IllegalStateException ise) {
			toast(R.string.text_error_ensure_numerical_limit);
		} catch (NumberFormatException nfe) {
			toast(R.string.text_error_ensure_numerical_input);
		}
	}
}
