/*
 * Runs the single-split charge calculator, where one model and one line length decide the charge.
 * onPostCreate builds the form from the refrigerant_single arrays and the model dialog from the
 * charges_single_split_usa names. Picking a model in listenerListDialog loads its minimum,
 * maximum, standard rate and extra rate into inherited fields, labels the rows, and resets the
 * length and amounts. The length row then uses the base showEditDialog and calcChargeAmount
 * unchanged.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant_usa;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.ListDialog;
import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.peldarel.ui.widget.DrawableTitleArrayAdapter;
import com.peldarel.merchant.android.R;

public class SingleSplitActivity extends RefrigerantSingleActivity
{
	/**
	 * Row positions in the form list; listenerForm and every setDesc call index rows by these
	 * values.
	 */
	private static final int MENU_MODEL_ID = 0;
	private static final int MENU_LENGTH = MENU_MODEL_ID + 1;
	private static final int MENU_MODEL_MAX = MENU_MODEL_ID + 2;
	private static final int MENU_MODEL_STD_CHARGE = MENU_MODEL_ID + 3;
	private static final int MENU_MODEL_EXTRA_CHARGE = MENU_MODEL_ID + 4;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		getActivityHelper().setupActionBar(getString(R.string.text_single_split), 0);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		
		mAdapterTitle = new DrawableTitleArrayAdapter(this, new String[][] {
				getStringArray(R.array.refrigerant_single_desc),
				getStringArray(R.array.refrigerant_single_content),
				getStringArray(R.array.refrigerant_single_arrow_shown) });
		mListView.setAdapter(mAdapterTitle);
		mListView.setOnItemClickListener(listenerForm);
		
		mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1, getStringArray(R.array.charges_single_split_usa_desc));
		mModelDialog.setDialogAdapter(mAdapterModel);
		mModelDialog.setOnItemClickListener(listenerListDialog);
	}
	
	final AdapterView.OnItemClickListener listenerForm = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			switch (position)
			{
				case MENU_MODEL_ID:
				{
					mModelDialog.setTitle(getStringArray(R.array.refrigerant_single_desc)[0]);
					mModelDialog.show();
					
					return;
				}
				case MENU_LENGTH:
				{
					// Blocks length entry until a model pick has set a nonzero maximum.
					if (mSelectedMaxLen == 0)
					{
						toast(R.string.text_error_ensure_exists);
						
						return;
					}
					
					// The base dialog parses decimals and checks them against the model maximum.
					showEditDialog(((ListView) parent), getString(R.string.text_enter_value), null, position, InputType.TYPE_CLASS_PHONE);
					
					return;
				}				
			}			
		}
	};
	
	final ListDialog.OnItemClickListener listenerListDialog = new ListDialog.OnItemClickListener()
	{
		@Override
		public void onDialogItemClicked(ListView parent, View view, Dialog dialog, int position, long id)
		{
			try
			{
				String titleId = ((TextView) view.findViewById(R.id.li_menulist_tv_text)).getText().toString();
				mAdapterTitle.setDesc(MENU_MODEL_ID, titleId);
				
				
				// All charges_single_split_usa arrays are indexed by the picked row; a parse or
				// index failure goes to the retry toast, leaving any rows that were already
				// updated as they are.
				String minLen =	getStringArray(R.array.charges_single_split_usa_min)[position];
				mSelectedMinLength = Integer.parseInt(minLen);
				
				String maxLen =	getStringArray(R.array.charges_single_split_usa_max)[position];				
				mSelectedMaxLen = Double.parseDouble(maxLen);
				mAdapterTitle.setDesc(MENU_MODEL_MAX, maxLen);
				
				String stdrate = getStringArray(R.array.charges_single_split_usa_value)[position];
				mSelectedStdRate = Double.parseDouble(stdrate);
				// The label pairs the rate with the minimum length it covers; for min 15 it reads
				// the rate, then " (" + text_le + "15 " + text_ft_unit + ") ".
				stdrate = stdrate.concat(" (").concat(getString(R.string.text_le)).concat(minLen).concat(" ")
						.concat(getString(R.string.text_ft_unit)).concat(") ");				
				mAdapterTitle.setDesc(MENU_MODEL_STD_CHARGE, stdrate);
				
				String extra = getStringArray(R.array.charges_single_split_usa_extra)[position];
				mSelectedExtra = Double.parseDouble(extra);
				
				// For min 15 and max 50 the extra label gains " (16-50 ...)"; no range is added
				// when min + 1 is not below the maximum.
				int nextLine = Integer.parseInt(minLen) + 1;
				
				if (nextLine < mSelectedMaxLen)
				{
					extra = extra.concat(" (").concat(String.valueOf(nextLine)).concat("-")
							.concat(maxLen).concat(" ").concat(getString(R.string.text_ft_unit)).concat(") ");					
				}
				
				mAdapterTitle.setDesc(MENU_MODEL_EXTRA_CHARGE, extra);
				
				mAdapterTitle.notifyDataSetChanged();
				
				// update				
				mSelectedLength = 0;									
				// Clears the previous length, so the row reads "0.0" (String.valueOf of a double)
				// and the amounts restart at zero for the new model.
				updateData(MENU_LENGTH, String.valueOf(mSelectedLength));
				
				setAddChargeAmount(0);
				setTotalChargeAmount(0);
			}
			catch (Exception e)
			{
				toast(R.string.text_error_retry);
			}
			
			// Closed on success and on failure alike.
			mModelDialog.dismiss();
		}
	};
}
