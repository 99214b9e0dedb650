/*
 * Lets the user pick an inverter ducted unit model from a list dialog, enter a line length, and
 * see the standard, added and total refrigerant charge. Picking a model reads minimum and maximum
 * length, standard charge and a first extra rate from parallel string arrays at one index, and
 * stores them in fields inherited from RefrigerantSingleActivity. It also stores a second extra
 * amount in a field kept here, writes all values into the title rows, and resets length and
 * charges. The length row opens an edit dialog only once a model has set a non-zero maximum.
 * calcChargeAmount turns these fields and the entered length into the two charge amounts.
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
import com.peldarel.merchant.android.R;

public class InverterDuctedFtqActivity extends RefrigerantSingleActivity { 

	/**
	 * Row positions in the title list: rows 0 and 1 react to taps, while rows 2 to 5 only display
	 * the picked model's values.
	 */
	private static final int MENU_MODEL_ID         = 0;
	private static final int MENU_LENGTH           = MENU_MODEL_ID + 1;
	
	private static final int MENU_MODEL_MAX        = MENU_MODEL_ID + 2;
	private static final int MENU_MODEL_STD_CHARGE = MENU_MODEL_ID + 3;
	private static final int MENU_MODEL_EXTRA_CHARGE1 = MENU_MODEL_ID + 4;	
	private static final int MENU_MODEL_EXTRA_CHARGE2 = MENU_MODEL_ID + 5;	

	/**
	 * Flat amount added once when the length goes past the model's minimum; it stays 0 until a
	 * model is picked.
	 */
	double mSelectedExtra2 = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// Modify the Subtitle
        getActivityHelper().setupActionBar(getString(R.string.text_inverter_ducted_ftq), 0);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		
		// The three arrays give each row its description, content and arrow flag; the descriptions
		// of rows 0 and 2 to 5 are later replaced through setDesc.
		mAdapterTitle = new DrawableTitleArrayAdapter(this, 
				new String[][]{		
				getStringArray(R.array.refrigerant_ftq_single_desc), 
				getStringArray(R.array.refrigerant_ftq_single_content),
				getResources().getStringArray(R.array.refrigerant_ftq_single_arrow_shown)});
		mListView.setAdapter(mAdapterTitle);
		mListView.setOnItemClickListener(listenerForm);
		
		// Each model entry lines up by index with the _min, _max, _value, _extra1 and _extra2
		// arrays read in listenerListDialog.
		mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1, 
				getStringArray(R.array.charges_inverter_ducted_ftq_usa_desc));
		mModelDialog.setDialogAdapter(mAdapterModel);
		
		mModelDialog.setOnItemClickListener(listenerListDialog);
	}

	final AdapterView.OnItemClickListener listenerForm = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			switch (position) {

			case MENU_MODEL_ID:
				// Set dialog title
				mModelDialog.setTitle(getStringArray(R.array.refrigerant_single_desc)
						[MENU_MODEL_ID]);
				// Show model selection
				mModelDialog.show();
				break;
				
			case MENU_LENGTH: {
				// A maximum of 0 means no model has been picked yet, so there is nothing to check
				// a length against.
				if(mSelectedMaxLen == 0.0) {
					toast(R.string.text_error_ensure_exists);
				} else {
					showEditDialog((ListView)parent, getString(R.string.text_enter_value), null, 
							position, MENU_MODEL_STD_CHARGE);
				}
			}
			break;
			
			default:
				break;
			}
		} 

	};

	final ListDialog.OnItemClickListener listenerListDialog = new ListDialog.OnItemClickListener() {

		@Override
		public void onDialogItemClicked(ListView listView, View view, Dialog dialog,
				int position, long id) {
			try {
				String val = ((TextView) view
						.findViewById(R.id.li_menulist_tv_text)).getText()
						.toString();

				// The position indexes every parallel array, so each must be as long as the model
				// list; a parse or index failure ends in the retry toast with the rows set before
				// it already changed.
				mAdapterTitle.setDesc(MENU_MODEL_ID, val);

				val = getStringArray(R.array.charges_inverter_ducted_ftq_usa_min)[position];
				mSelectedMinLength = Integer.parseInt(val);

				val = getStringArray(R.array.charges_inverter_ducted_ftq_usa_max)[position];
				mSelectedMaxLen = Double.parseDouble(val);
				mAdapterTitle.setDesc(MENU_MODEL_MAX, val);

				val = getStringArray(R.array.charges_inverter_ducted_ftq_usa_value)[position];
				mSelectedStdRate = Double.parseDouble(val);
				mAdapterTitle.setDesc(MENU_MODEL_STD_CHARGE, val);
							

				val = getStringArray(R.array.charges_inverter_ducted_ftq_usa_extra1)[position];
				mSelectedExtra = Double.parseDouble(val);				
				// Appends the length range, e.g. extra1 0.2, min 25 and max 50 become "0.2 (25-50
				// " plus the SI length text and ") ".
				val = val.concat(" (").concat(getStringArray(R.array.charges_inverter_ducted_ftq_usa_min)[position]).concat("-").
						concat(getStringArray(R.array.charges_inverter_ducted_ftq_usa_max)[position]).concat(" ").
						concat(getString(R.string.text_length_si)).concat(") ");
				mAdapterTitle.setDesc(MENU_MODEL_EXTRA_CHARGE1, val);
				
				
				val = getStringArray(R.array.charges_inverter_ducted_ftq_usa_extra2)[position];
				mSelectedExtra2 = Double.parseDouble(val);
				val = val.concat(" (").concat(getStringArray(R.array.charges_inverter_ducted_ftq_usa_min)[position]).concat("-").
						concat(getStringArray(R.array.charges_inverter_ducted_ftq_usa_max)[position]).concat(" ").
						concat(getString(R.string.text_length_si)).concat(") ");
				mAdapterTitle.setDesc(MENU_MODEL_EXTRA_CHARGE2, val);	
				
				mAdapterTitle.notifyDataSetChanged();

				// A new model invalidates any earlier length and result, so length and both charge
				// amounts go back to zero.
				mSelectedLength = 0;
				updateData(MENU_LENGTH, String.valueOf(mSelectedLength));
				setAddChargeAmount(0);
				setTotalChargeAmount(0);
							
				
			} catch (Exception e) {
				toast(R.string.text_error_retry);
			}
			// Runs whether or not parsing succeeded.
			mModelDialog.dismiss();
		}

	};
	

	@Override
	protected void calcChargeAmount() {

		try {

			double length = mSelectedLength;

			double max = mSelectedMaxLen;
			double m = mSelectedStdRate;
			double p1 = mSelectedExtra;
			double p2 = mSelectedExtra2;


			// Throwing here leads to the limit toast below, and no amount is updated.
			if (length > max) {
				throw new IllegalStateException("exceeds limit");
			}

			double min = mSelectedMinLength;
			// Only the part beyond the minimum costs extra, clamped to 0 for shorter lengths.
			length -= min;

			length = length < 0 ? 0 : length;

			double add = length * p1;

			// Adding min back restores the entered length when it was at least min, and gives
			// exactly min when it was shorter, so the tests below hold only above the minimum.
			length += min;


			// Example: min 25, m 3.0, p1 0.2, p2 0.5 and length 30 give add 1.0, total 4.5 and
			// added 1.5; length 20 gives total 3.0 and added 0.
			double charge = length > min ? m + add + p2 : m;

			setTotalChargeAmount(charge);

			setAddChargeAmount(length > min ? add + p2 : add);

		} catch (IllegalStateException e) {
			toast(R.string.text_error_ensure_numerical_limit);
		} catch (NumberFormatException e) {
			toast(R.string.text_error_ensure_numerical_input);
		}
	}
	
	
}
