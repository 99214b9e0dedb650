/*
 * Performs the same model-then-length charge calculation as the inverter screen, but reads the
 * charges_skyair_ni_aus_* arrays for its model values and rates. The dialog listener stores the
 * picked model's maximum length, standard rate and four extra rates, and writes them into the form
 * rows. It sets the extra-charge text directly on mAdapter1 and refreshes the list, then resets
 * the length row through updateData. calcChargeAmount applies one 10m band rate beyond 30m and
 * reports the total and additional charge.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant_aus;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priritec.common.app.ListDialog;
import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.peldarel.ui.widget.DrawableTitleArrayAdapter;
import com.peldarel.merchant.android.R;

public class SkyAirNonInvertActivity extends RefrigerantSingleActivity {
	// ========================================
	// CLASS VARIABLES
	// ----------------------------------------
	private static final int MENU_MODEL_ID = 0;
	/**
	 * These row indices into the refrigerant_single_desc form are used by both click handling and
	 * setDesc.
	 */
	private static final int MENU_LENGTH = 1;
	private static final int MENU_MODEL_MAX = 2;
	private static final int MENU_MODEL_STD_CHARGE = 3;
	private static final int MENU_MODEL_EXTRA_CHARGE = 4;

	/**
	 * These are the extra rates of the picked model for successive 10m bands past 30m, in the
	 * order calcChargeAmount walks them.
	 */
	double mRateExtra10;
	double mRateExtra20;
	double mRateExtra30;
	double mRateExtra40;

	// ========================================
	// OVERRIDDEN METHODS
	// ----------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getActivityHelper().setupActionBar(getString(R.string.text_sky_air_non_inverter), 0);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		mAdapter1 = new DrawableTitleArrayAdapter(this, new String[][] {
				getResources().getStringArray(R.array.refrigerant_single_desc),
				getResources().getStringArray(R.array.refrigerant_single_content),
				getResources().getStringArray(R.array.refrigerant_single_arrow_shown)});
		mListView1.setAdapter(mAdapter1);
		mListView1.setOnItemClickListener(listenerForm);

		mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1, getResources().getStringArray(R.array.charges_skyair_ni_aus_desc));
		
		mListDialog.setDialogAdapter(mAdapterModel);
		mListDialog.setOnItemClickListener(listenerListDialog);
	}

	@Override
	protected void calcChargeAmount(){
		// For example, a length of 65 gives sumExceeded 35, which becomes 25, then 15, then 5 at
		// the fourth pass, so mRateExtra40 applies. A length of 75 still leaves 5 after four
		// passes, so the loop ends with only stdRate.
		try {
			double length = mSelectedLength;
			double maxLim = mSelectedMaxLength;
			double stdRate = mSelectedStdRate;
			double[] rateExtraArray = {mRateExtra10, mRateExtra20, mRateExtra30, mRateExtra40};
			double sumExceeded = 0;
			double sumAll = 0;
			
			// Lengths over the model maximum stop here, so the old amounts stay on screen and the
			// limit toast is shown.
			if(length>maxLim) { throw new IllegalStateException("exceeds limit"); }
			if(length > 30) { 
				sumExceeded = length - 30; 
				// each extra rate covers a further 10m beyond 30m; past the last one only the standard rate applies
				sumAll = stdRate;
				for (int count = 0; count < rateExtraArray.length; count++) {
					if (!(sumExceeded > 10)) {
						sumAll = stdRate + rateExtraArray[count];
						break;
					}
					sumExceeded -= 10;
				}
			} else {
				// At 30m or less the total is the standard rate alone.
				sumAll = stdRate;
			}
			setTotalChargeAmount(sumAll);
			// The additional part is the total minus the standard rate, which is zero when no band
			// was applied.
			setAddChargeAmount(sumAll-stdRate);
			
		} catch (IllegalStateException e) {
			Toast.makeText(this, this.getResources().getString(R.string.text_error_ensure_numerical_limit), Toast.LENGTH_SHORT).show();
		} catch (NumberFormatException e) {
			Toast.makeText(this, this.getResources().getString(R.string.text_error_ensure_numerical_input), Toast.LENGTH_SHORT).show();
		};
	}
	
	// ========================================
	// INNER AND ANNONYMOUS CLASSES
	// ----------------------------------------

	final ListDialog.OnItemClickListener listenerListDialog = new ListDialog.OnItemClickListener() {
		public void onDialogItemClicked(ListView l, View v, Dialog dialog,
				final int position, long _id) {
			// These raw strings are kept for display, so the extra-charge text matches the
			// resource values exactly.
			String[] extra = new String[4];
			String item = ((TextView) v.findViewById(R.id.li_menulist_tv_text)).getText().toString();
			mAdapter1.setDesc(MENU_MODEL_ID, item);
			// All charges_skyair_ni_aus_* arrays are indexed by the same dialog position and must
			// be at least as long as charges_skyair_ni_aus_desc, with numeric entries for the
			// parses to succeed.
			item = getResources().getStringArray(R.array.charges_skyair_ni_aus_max)[position];
			mSelectedMaxLength = Integer.parseInt(item);
			mAdapter1.setDesc(MENU_MODEL_MAX, item);
			item = getResources().getStringArray(R.array.charges_skyair_ni_aus_value_30)[position];
			mSelectedStdRate = Double.parseDouble(item);
			mAdapter1.setDesc(MENU_MODEL_STD_CHARGE, (item+ " " + getResources().getString(R.string.text_refrigerant_le_30m)));
			item = getResources().getStringArray(R.array.charges_skyair_ni_aus_value_extra_10)[position];
			extra[0] = item;
			mRateExtra10 = Double.parseDouble(item);
			item = getResources().getStringArray(R.array.charges_skyair_ni_aus_value_extra_20)[position];
			extra[1] = item;
			mRateExtra20 = Double.parseDouble(item);
			item = getResources().getStringArray(R.array.charges_skyair_ni_aus_value_extra_30)[position];
			extra[2] = item;
			mRateExtra30 = Double.parseDouble(item);
			item = getResources().getStringArray(R.array.charges_skyair_ni_aus_value_extra_40)[position];
			extra[3] = item;
			mRateExtra40 = Double.parseDouble(item);

			String content = extra[0].concat(" ").concat(getResources().getString(R.string.text_refrigerant_gt_30m))
					.concat("\n")
					.concat(extra[1]).concat(" ").concat(getResources().getString(R.string.text_refrigerant_gt_40m));
			// The 50m and 60m bands are added only for models whose maximum exceeds 50; otherwise
			// the text stays at two lines.
			if(mSelectedMaxLength>50) {
				content = content .concat("\n")
						.concat(extra[2]).concat(" ").concat(getResources().getString(R.string.text_refrigerant_gt_50m))
						.concat("\n")
						.concat(extra[3]).concat(" ").concat(getResources().getString(R.string.text_refrigerant_gt_60m));
			}
			
			//update ui
			mAdapter1.setDesc(MENU_MODEL_EXTRA_CHARGE, content);
			// This redraw is needed because setDesc alone changes only the adapter's data.
			mAdapter1.notifyDataSetChanged();
			// Zeroing the length and amounts keeps a length chosen for the previous model from
			// outliving a switch to a model with a smaller maximum.
			mSelectedLength = 0;
			updateData(MENU_LENGTH, String.valueOf(mSelectedLength));
			setAddChargeAmount(0);
			setTotalChargeAmount(0);
			
			
			mListDialog.dismiss();
		}
	};

	final AdapterView.OnItemClickListener listenerForm = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			switch (position) {
			case MENU_MODEL_ID:
				// launch list dialog for user to choose unit model
				mListDialog.setTitle(getResources().getStringArray(R.array.refrigerant_single_desc)[0]);
				mListDialog.show();
				break;
			case MENU_LENGTH:
				// A zero maximum means no model is chosen yet, so length entry is refused.
				if(mSelectedMaxLength == 0) {
					toast(R.string.text_error_ensure_exists);
				} else {
					// The tapped position is passed on so the entered length goes back into this
					// row.
					showEditDialog((ListView) parent, getString(R.string.text_enter_value), null, position, InputType.TYPE_CLASS_PHONE);
				}
			default:
				break;
			}
		}

	};

}
