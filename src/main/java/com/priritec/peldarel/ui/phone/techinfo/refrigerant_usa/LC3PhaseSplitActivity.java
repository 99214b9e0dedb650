/*
 * Lets the user pick an LC three-phase split model from a list dialog and then enter a line
 * length. Picking a model copies its minimum and maximum length, standard charge and extra rate
 * into fields inherited from RefrigerantSingleActivity. These values come from parallel string
 * arrays at one index. The pick writes them into the title rows and resets the length and charge
 * results. The length row opens an edit dialog only after a model has set a non-zero maximum.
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

public class LC3PhaseSplitActivity extends RefrigerantSingleActivity { 

	/**
	 * Row positions: rows 0 and 1 react to taps, rows 2 to 4 only display the picked model's
	 * values.
	 */
	private static final int MENU_MODEL_ID         = 0;
	private static final int MENU_LENGTH           = MENU_MODEL_ID + 1;
	
	private static final int MENU_MODEL_MAX        = MENU_MODEL_ID + 2;
	private static final int MENU_MODEL_STD_CHARGE = MENU_MODEL_ID + 3;
	private static final int MENU_MODEL_EXTRA_CHARGE = MENU_MODEL_ID + 4;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// the intend menu_name is different for this screen
	    getIntent().putExtra("menu_parent_disp_name", getActivityHelper().getActionBarSubtitle());
	    getIntent().putExtra("menu_disp_name", "Test Khung");
		
		// Modify the Subtitle
        getActivityHelper().setupActionBar(getString(R.string.text_lc_3phase), 0);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		
		// Row labels come from a US description array, while the dialog title below uses entry 0
		// of refrigerant_single_desc.
		mAdapterTitle = new DrawableTitleArrayAdapter(this, 
				new String[][]{		
				getStringArray(R.array.refrigerant_single_desc_us), 
				getStringArray(R.array.refrigerant_single_content),
				getStringArray(R.array.refrigerant_single_arrow_shown)});
		mListView.setAdapter(mAdapterTitle);
		mListView.setOnItemClickListener(listenerForm);
		
		// Model entries line up by index with the _min, _max, _value and _extra arrays read in
		// listenerListDialog.
		mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1, 
				getStringArray(R.array.charges_lc_split_usa_desc));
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
				// A maximum of 0 means no model has been picked yet, so the length cannot be
				// entered.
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

				// Each parallel array needs an entry at this position; a parse or index failure
				// ends in the retry toast, leaving rows set before it already changed.
				mAdapterTitle.setDesc(MENU_MODEL_ID, val);

				val = getStringArray(R.array.charges_lc_split_usa_min)[position];
				mSelectedMinLength = Integer.parseInt(val);
				
				val = getStringArray(R.array.charges_lc_split_usa_max)[position];
				mSelectedMaxLen = Double.parseDouble(val);				
				mAdapterTitle.setDesc(MENU_MODEL_MAX, val);

				val = getStringArray(R.array.charges_lc_split_usa_value)[position];
				mSelectedStdRate = Double.parseDouble(val);
				// The standard charge row gets the minimum length appended, e.g. value 3.5 and min
				// 15 give "3.5 (" plus text_le, "15 ", the ft unit and ") ".
				val = val.concat(" (").concat(getString(R.string.text_le)).
						concat(getStringArray(R.array.charges_lc_split_usa_min)[position]).
						concat(" ").concat(getString(R.string.text_ft_unit)).concat(") ");
				mAdapterTitle.setDesc(MENU_MODEL_STD_CHARGE, val);
							

				val = getStringArray(R.array.charges_lc_split_usa_extra)[position];
				mSelectedExtra = Double.parseDouble(val);
				// The extra rate applies from one unit above the minimum. The range is shown only
				// when that start is still below the maximum: min 15 and max 50 give "(16-50
				// ...)", while min 49 and max 50 show the bare rate.
				int min = Integer.parseInt(getStringArray(R.array.charges_lc_split_usa_min)[position]);
				min++;				
				if(min < mSelectedMaxLen) {
					val = val.concat(" (").concat(String.valueOf(min)).concat("-").
							concat(getStringArray(R.array.charges_lc_split_usa_max)[position]).concat(" ").
							concat(getString(R.string.text_ft_unit)).concat(") ");
				}				
				mAdapterTitle.setDesc(MENU_MODEL_EXTRA_CHARGE, val);
				
				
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

	
	
}
