/*
 * Lets the user pick a unit model from a list dialog and enter a pipe length, then works out the
 * refrigerant charge for that length. Picking a model in listenerListDialog loads several values
 * from string arrays read at the same dialog position: the model's maximum length, its standard
 * rate and four extra rates. The listener shows these in the form rows and zeroes the length and
 * both charge amounts. Tapping the length row opens the inherited edit dialog only after a model
 * has set a maximum. calcChargeAmount then turns mSelectedLength and the stored rates into the
 * total and additional charge.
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

public class SkyAirInvertActivity extends RefrigerantSingleActivity {
	// ========================================
	// CLASS VARIABLES
	// ----------------------------------------
	private static final int MENU_MODEL_ID = 0;
	/**
	 * These are row positions in the form list built from the refrigerant_single_* arrays; click
	 * handling and setDesc address rows by these indices.
	 */
	private static final int MENU_LENGTH = 1;
	private static final int MENU_MODEL_MAX = 2;
	private static final int MENU_MODEL_STD_CHARGE = 3;
	private static final int MENU_MODEL_EXTRA_CHARGE = 4;

	/**
	 * These are the extra rates of the model picked last, one for each further 10m band beyond
	 * 30m, read by calcChargeAmount in this order.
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
		
		getActivityHelper().setupActionBar(getString(R.string.text_sky_air_inverter), 0);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		
		mAdapter1 = new DrawableTitleArrayAdapter(this, new String[][]{
				this.getStringArray(R.array.refrigerant_single_desc),
				this.getStringArray(R.array.refrigerant_single_content),
				this.getStringArray(R.array.refrigerant_single_arrow_shown)
		});
		mListView1.setAdapter(mAdapter1);
		mListView1.setOnItemClickListener(listenerForm);
		
		mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1, getStringArray(R.array.charges_skyair_i_aus_desc));
		
		mListDialog.setDialogAdapter(mAdapterModel);
		mListDialog.setOnItemClickListener(listenerListDialog);
	}
	
	@Override
	protected void calcChargeAmount(){
		// For example, with maxLim 50 and length 45, sumExceeded is 15; the first pass subtracts
		// 10 and leaves 5, so the second pass adds mRateExtra20 to stdRate. A length of 40 leaves
		// exactly 10, which still falls in the first band and adds mRateExtra10.
		try {
			double length = mSelectedLength;
			double maxLim = mSelectedMaxLength;
			double stdRate = mSelectedStdRate;
			double[] rateExtraArray = {mRateExtra10, mRateExtra20, mRateExtra30, mRateExtra40};
			double sumExceeded = 0;
			double sumAll = 0;
			
			// A length above the model's maximum is rejected before any amount is set, so the
			// amounts shown earlier stay and the limit toast below appears.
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
				// Up to and including 30m only the standard rate applies, so the additional charge
				// comes out as zero.
				sumAll = stdRate;
			}
			setTotalChargeAmount(sumAll);
			// The additional charge is the applied band's extra rate, or zero when no band
			// applied.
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
				int position, long _id) {
			// This keeps the raw extra-rate strings, so the extra-charge text shows them as
			// written in the resources rather than as re-formatted doubles.
			String[] extra = new String[4];
			String item = ((TextView) v.findViewById(R.id.li_menulist_tv_text)).getText().toString();
			mAdapter1.setDesc(MENU_MODEL_ID, item);
			// Every charges_skyair_i_aus_* array is read at the dialog position, so each needs at
			// least as many entries as charges_skyair_i_aus_desc; a non-numeric entry makes a
			// parse below throw out of this listener.
			item = getResources().getStringArray(R.array.charges_skyair_i_aus_max)[position];
			mSelectedMaxLength = Integer.parseInt(item);
			mAdapter1.setDesc(MENU_MODEL_MAX, item);
			item = getResources().getStringArray(R.array.charges_skyair_i_aus_value_30)[position];
			mSelectedStdRate = Double.parseDouble(item);
			mAdapter1.setDesc(MENU_MODEL_STD_CHARGE, (item+ " " + getResources().getString(R.string.text_refrigerant_le_30m)));
			item = getResources().getStringArray(R.array.charges_skyair_i_aus_value_extra_10)[position];
			extra[0] = item;
			mRateExtra10 = Double.parseDouble(item);
			item = getResources().getStringArray(R.array.charges_skyair_i_aus_value_extra_20)[position];
			extra[1] = item;
			mRateExtra20 = Double.parseDouble(item);
			item = getResources().getStringArray(R.array.charges_skyair_i_aus_value_extra_30)[position];
			extra[2] = item;
			mRateExtra30 = Double.parseDouble(item);
			item = getResources().getStringArray(R.array.charges_skyair_i_aus_value_extra_40)[position];
			extra[3] = item;
			mRateExtra40 = Double.parseDouble(item);
			String content = extra[0].concat(" ").concat(getResources().getString(R.string.text_refrigerant_gt_30m))
					.concat("\n")
					.concat(extra[1]).concat(" ").concat(getResources().getString(R.string.text_refrigerant_gt_40m));
			// The 50m and 60m bands are listed only for models whose maximum exceeds 50; otherwise
			// two line breaks pad the text, so it spans four lines either way.
			if(mSelectedMaxLength>50) {
				content = content .concat("\n")
					.concat(extra[2]).concat(" ").concat(getResources().getString(R.string.text_refrigerant_gt_50m))
					.concat("\n")
					.concat(extra[3]).concat(" ").concat(getResources().getString(R.string.text_refrigerant_gt_60m));
			} else {
				content = content.concat("\n\n");
			}
			
			//reset ui
			mSelectedLength = 0;
			// A length entered for the previous model may exceed the new maximum, so the length
			// and both amounts are zeroed on every pick.
			mAdapter1.setDesc(MENU_LENGTH, String.valueOf(mSelectedLength));
			setAddChargeAmount(0);
			setTotalChargeAmount(0);
			
			updateData(MENU_MODEL_EXTRA_CHARGE, content);
			mListDialog.dismiss();
		}
	};
	
	final AdapterView.OnItemClickListener listenerForm = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			switch (position) {
				case MENU_MODEL_ID:
					//launch list dialog for user to choose unit model
					mListDialog.setTitle(getResources().getStringArray(R.array.refrigerant_single_desc)[0]);
					mListDialog.show();
					break;
				case MENU_LENGTH:
					// A maximum of zero means no model has been picked yet, so length entry is
					// refused until one is.
					if(mSelectedMaxLength == 0) {
						Toast.makeText(SkyAirInvertActivity.this, getResources().getString(R.string.text_error_ensure_exists), Toast.LENGTH_SHORT).show();
					} else {
						// The row position is passed on so the entered value is written back to
						// the length row.
						showEditDialog(
								(ListView) parent,
								getResources().getString(R.string.text_enter_value),
								null, 
								position,
								InputType.TYPE_CLASS_PHONE);
					}
					break;
				default:
					break;
			}
		}
	};

}
