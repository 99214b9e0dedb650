/*
 * Runs the multi-split charge calculator, where one outdoor model feeds up to four line lengths.
 * onPostCreate fills the form list and the model dialog from resource arrays. Picking a model in
 * modelDialogListener loads its minimum, per-port maximum, total maximum, standard rate and extra
 * rate into inherited fields, resets the four lengths and decides which length rows accept input.
 * Tapping an open length row runs showEditDialog, which checks the entry against the per-port
 * maximum, stores it, and calls calcChargeAmount to sum all four lengths and redraw both amounts.
 * Length rows are refused until a model pick sets mSelectedMaxLen above zero.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant_usa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.ListDialog;
import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.peldarel.ui.widget.DrawableTitleArrayAdapter;
import com.peldarel.merchant.android.R;

/**
 * Refrigerant Multi-Split Calculator (Mxs Series) in US units.
 * 
 */
public class MultiSplitMxsActivity extends RefrigerantSingleActivity
{
	
	/**
	 * Row positions in the form list; the switch in formListener and every setDesc call index rows
	 * by these values.
	 */
	private static final int MENU_MODEL_ID = 0;
	private static final int MENU_LENGTH_A = MENU_MODEL_ID + 1;
	private static final int MENU_LENGTH_B = MENU_MODEL_ID + 2;
	private static final int MENU_LENGTH_C = MENU_MODEL_ID + 3;
	private static final int MENU_LENGTH_D = MENU_MODEL_ID + 4;
	private static final int MENU_MODEL_MAX = MENU_MODEL_ID + 5;
	private static final int MENU_MODEL_STD_CHARGE = MENU_MODEL_ID + 6;
	private static final int MENU_MODEL_EXTRA_CHARGE = MENU_MODEL_ID + 7;
	
	/**
	 * Shown in a length row that the selected model does not use.
	 */
	private static final String EMPTY_DASH = "-";
	
	/**
	 * Entered lengths per row, in whole units, zeroed on each model pick; rows the model does not
	 * use stay 0 and add nothing to the sum.
	 */
	int mSelectedLengthA;
	int mSelectedLengthB;
	int mSelectedLengthC;
	int mSelectedLengthD;
	/**
	 * Per-row ceiling read from charges_mxs_port_usa_max; showEditDialog rejects any single entry
	 * above it, while the sum of all rows is checked against mSelectedMaxLen.
	 */
	int mSelectedPortMaxLen;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		getActivityHelper().setupActionBar(getString(R.string.text_multi_splt_mxs), 0);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		
		// The adapter gets the desc, content and arrow_shown arrays together; the arrow flag it
		// holds is what formListener checks before allowing an edit.
		mAdapterTitle = new DrawableTitleArrayAdapter(this, new String[][] {
				getStringArray(R.array.refrigerant_multi_split_mxs_desc),
				getStringArray(R.array.refrigerant_multi_split_mxs_content),
				getStringArray(R.array.refrigerant_multi_split_mxs_arrow_shown) });
		mListView.setAdapter(mAdapterTitle);
		mListView.setOnItemClickListener(formListener);
		
		// The dialog row index becomes the position used to index every charges_mxs array in
		// modelDialogListener, so those arrays must line up with this list.
		mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1, getStringArray(R.array.charges_mxs_usa_desc));
		mModelDialog.setDialogAdapter(mAdapterModel);
		mModelDialog.setOnItemClickListener(modelDialogListener);
	}
	
	final AdapterView.OnItemClickListener formListener = new AdapterView.OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			switch (position)
			{
				case MENU_MODEL_ID:
				{
					mModelDialog.setTitle(getStringArray(R.array.refrigerant_multi_split_mxs_desc)[0]);
					mModelDialog.show();
					
					return;
				}
				case MENU_LENGTH_A:
				case MENU_LENGTH_B:
				case MENU_LENGTH_C:
				case MENU_LENGTH_D:
				{
					// Zero means no model has been picked yet, since the inherited field starts at
					// 0 and only modelDialogListener sets it.
					if (mSelectedMaxLen == 0)
					{
						toast(R.string.text_error_ensure_exists);
						
						return;
					}
					
					// Rows the current model does not use have their arrow hidden, so taps on them
					// are ignored.
					if (!mAdapterTitle.isArrowVisible(position))
					{
						return;
					}
					
					showEditDialog(((ListView) parent), getString(R.string.text_enter_value), null, position, InputType.TYPE_CLASS_PHONE);
					
					return;
				}				
			}			
		}
	};
	
	final ListDialog.OnItemClickListener modelDialogListener = new ListDialog.OnItemClickListener()
	{
		@Override
		public void onDialogItemClicked(ListView parent, View view, Dialog dialog, int position, long id)
		{
			try
			{
				// Every array here is indexed by the picked row; a parse or index failure jumps to
				// the retry toast below.
				String minLen =	getStringArray(R.array.charges_mxs_usa_min)[position];
				mSelectedMinLength = Integer.parseInt(minLen);
				
				String maxPortLen = getStringArray(R.array.charges_mxs_port_usa_max)[position];
				mSelectedPortMaxLen = Integer.parseInt(maxPortLen);
				
				String titleId = ((TextView) view.findViewById(R.id.li_menulist_tv_text)).getText().toString();
				mAdapterTitle.setDesc(MENU_MODEL_ID, titleId);
				
				// Old lengths would otherwise carry into a model with fewer rows and inflate the
				// sum.
				mSelectedLengthA = 0;
				mSelectedLengthB = 0;
				mSelectedLengthC = 0;
				mSelectedLengthD = 0;
				
				mAdapterTitle.setArrowVisible(MENU_LENGTH_A, true);
				mAdapterTitle.setArrowVisible(MENU_LENGTH_B, true);
				
				mAdapterTitle.setDesc(MENU_LENGTH_A, String.valueOf(mSelectedLengthA));
				mAdapterTitle.setDesc(MENU_LENGTH_B, String.valueOf(mSelectedLengthB));
				
				// Position 1 opens rows A to C, position 2 opens all four, and any other position
				// opens only A and B.
				if (position == 1)
				{
					mAdapterTitle.setArrowVisible(MENU_LENGTH_C, true);
					mAdapterTitle.setArrowVisible(MENU_LENGTH_D, false);
					
					mAdapterTitle.setDesc(MENU_LENGTH_C, String.valueOf(mSelectedLengthC));
					mAdapterTitle.setDesc(MENU_LENGTH_D, EMPTY_DASH);
				}
				else if (position == 2)
				{
					mAdapterTitle.setArrowVisible(MENU_LENGTH_C, true);
					mAdapterTitle.setArrowVisible(MENU_LENGTH_D, true);
					
					mAdapterTitle.setDesc(MENU_LENGTH_C, String.valueOf(mSelectedLengthC));
					mAdapterTitle.setDesc(MENU_LENGTH_D, String.valueOf(mSelectedLengthD));
				}
				else
				{
					mAdapterTitle.setArrowVisible(MENU_LENGTH_C, false);
					mAdapterTitle.setArrowVisible(MENU_LENGTH_D, false);
					
					mAdapterTitle.setDesc(MENU_LENGTH_C, EMPTY_DASH);
					mAdapterTitle.setDesc(MENU_LENGTH_D, EMPTY_DASH);
				}
				
				String maxLen =	getStringArray(R.array.charges_mxs_usa_max)[position];
				mSelectedMaxLen = Double.parseDouble(maxLen);
				mAdapterTitle.setDesc(MENU_MODEL_MAX, maxLen);
				
				String stdrate = getStringArray(R.array.charges_mxs_usa_value)[position];
				mSelectedStdRate = Double.parseDouble(stdrate);
				// Builds the label as rate plus the minimum length it covers, e.g. rate "1.5" and
				// min "25" give "1.5 (" + text_le + "25 " + text_ft + ") ".
				stdrate = stdrate.concat(" (").concat(getString(R.string.text_le)).concat(minLen).concat(" ")
						.concat(getString(R.string.text_ft)).concat(") ");				
				mAdapterTitle.setDesc(MENU_MODEL_STD_CHARGE, stdrate);
				
				String extra = getStringArray(R.array.charges_mxs_usa_extra)[position];
				mSelectedExtra = Double.parseDouble(extra);
				
				// The extra-rate range starts one past the minimum; for min 25 and max 70 the
				// label gains " (26-70 ...)", and it stays bare when that start is not below the
				// maximum.
				int nextLine = Integer.parseInt(minLen) + 1;
				
				if (nextLine < mSelectedMaxLen)
				{
					extra = extra.concat(" (").concat(String.valueOf(nextLine)).concat("-")
							.concat(maxLen).concat(" ").concat(getString(R.string.text_ft)).concat(") ");					
				}
				
				mAdapterTitle.setDesc(MENU_MODEL_EXTRA_CHARGE, extra);
				
				mAdapterTitle.notifyDataSetChanged();
				
				// update
				setAddChargeAmount(0);
				// Amounts are zeroed because the lengths were just reset; they are next computed
				// after a length is entered.
				setTotalChargeAmount(0);
			}
			catch (Exception e)
			{
				toast(R.string.text_error_retry);
			}
			
			// Dismissed whether or not the pick succeeded.
			mModelDialog.dismiss();
		}
	};
	
	/**
	 * Replaces the base dialog so the entry is parsed as a whole number and checked against the
	 * per-port maximum instead of the model maximum.
	 */
	@Override
	protected void showEditDialog(final ListView adapterView, String hint, String content, final int pos, final int numberEntryType)
	{
		View layout = LayoutInflater.from(this).inflate(R.layout.alert_dialog_text_entry, null);
		final EditText et = (EditText) layout.findViewById(R.id.alert_d_edit_text);
		
		if (content != null)
		{
			et.setText(content);
		}
		
		et.setMaxLines(1);
		et.setHint(hint);
		et.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
		et.setInputType(numberEntryType);
		
		Dialog dialogEdit = new AlertDialog.Builder(this).setView(layout)
				.setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						try
						{
							String resultText = et.getText().toString();
							// parseInt fails on decimals and blanks, which falls through to the
							// numerical-input toast.
							int resultValue = Integer.parseInt(resultText);
							
							if (resultValue > mSelectedPortMaxLen)
							{
								toast(R.string.text_error_ensure_numerical_limit);
							}
							else
							{
								// Any pos other than B, C or D is stored as length A.
								if (pos == MENU_LENGTH_D)
								{
									mSelectedLengthD = resultValue;
								}
								else if (pos == MENU_LENGTH_C)
								{
									mSelectedLengthC = resultValue;
								}
								else if (pos == MENU_LENGTH_B)
								{
									mSelectedLengthB = resultValue;
								}
								else
								{
									mSelectedLengthA = resultValue;
								}
								
								// The raw text is shown in the row. The sum against the model
								// maximum is checked only inside calcChargeAmount; if it is
								// exceeded, that method toasts and leaves the amounts unchanged,
								// while the entered length stays stored.
								updateData(pos, resultText);
								calcChargeAmount();
							}
						}
						catch (Exception e)
						{
							toast(R.string.text_error_ensure_numerical_input);
						}
						
						dialog.dismiss();
					}
				}).setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int whichButton)
					{
						dialog.dismiss();
					}
				}).create();
		
		et.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				if (hasFocus)
				{
					showSoftKeyboard(v);
				}
			}
		});
		
		
		// The focus listener above raises the soft keyboard when the field gains focus, as
		// requested here.
		et.requestFocus();
		dialogEdit.show();
	}
	
	/**
	 * Sums all four lengths and charges the extra rate only on the part above the minimum.
	 * Example: A 20, B 15, min 10, extra 0.2, std 2.0 gives l 35, add (35-10)*0.2 = 5.0 and total
	 * 7.0; a sum of 8 gives add 0 and total 2.0. A sum above mSelectedMaxLen throws and shows the
	 * limit toast instead.
	 */
	@Override
	protected void calcChargeAmount()
	{
		try
		{
			final int lengthA = mSelectedLengthA;
			final int lengthB = mSelectedLengthB;
			final int lengthCforA = mSelectedLengthC;
			final int lengthCforB = mSelectedLengthD;
			
			final double maxLength = mSelectedMaxLen;
			final double stdRate = mSelectedStdRate;
			final double extraRate = mSelectedExtra;
			
			final double l = lengthA + lengthB + lengthCforA + lengthCforB;
			
			if (l > maxLength)
			{
				throw new IllegalStateException("exceeds limit"); //$NON-NLS-1$
			}
			
			double amountChargeAdd = l - mSelectedMinLength;
			
			if (amountChargeAdd < 0)
			{
				amountChargeAdd = 0;
			}
			
			amountChargeAdd = amountChargeAdd * extraRate;
			
			double amountChargeTotal = l > mSelectedMinLength ? stdRate + amountChargeAdd : stdRate;
			
			setAddChargeAmount(amountChargeAdd);
			setTotalChargeAmount(amountChargeTotal);
		}
		catch (IllegalStateException e)
		{
			toast(R.string.text_error_ensure_numerical_limit);
		}
		catch(NumberFormatException e)
		{
			toast(R.string.text_error_ensure_numerical_input);
		}
	}
}
