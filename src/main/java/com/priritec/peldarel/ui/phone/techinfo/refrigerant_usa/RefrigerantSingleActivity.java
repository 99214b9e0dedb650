/*
 * Provides the shared screen and the single-length charge calculation that the calculator
 * activities extend. onCreate binds the list, the two amount views and the model dialog, and
 * onPostCreate zeroes both amounts; the subclasses shown call these first, then attach their own
 * adapters and listeners. showEditDialog parses an entered length into mSelectedLength, rejects it
 * above mSelectedMaxLen, shows it with updateData and calls calcChargeAmount, which writes both
 * amounts through the two setters. The mSelected fields hold the state that a model pick fills in.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant_usa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.ListDialog;
import com.priritec.common.ui.BaseActivity;
import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.peldarel.ui.widget.DrawableTitleArrayAdapter;
import com.priritec.peldarel.ui.widget.MeasuredListView;
import com.priritec.peldarel.util.CommHelper;
import com.peldarel.merchant.android.R;

import java.text.DecimalFormat;

/**
 * Base class for the refrigerant charge calculators.
 * 
 */
public class RefrigerantSingleActivity extends BaseActivity
{
	MeasuredListView mListView;
	TextView mTvAmount;
	TextView mTvTotalAmount;
	
	MenuArrayListAdapter mAdapterModel;
	DrawableTitleArrayAdapter mAdapterTitle;
	ListDialog mModelDialog;
	
	/**
	 * Filled on model pick; mSelectedMaxLen stays 0 until then, which the subclasses treat as no
	 * model chosen.
	 */
	double mSelectedStdRate = 0;
	double mSelectedExtra = 0;
	double mSelectedMaxLen = 0;
	double mSelectedLength;
	/**
	 * Length covered by the standard charge; the default of 10 applies only until a model pick
	 * replaces it.
	 */
	double mSelectedMinLength = 10;
	
	CommHelper mCommHelper;
	DecimalFormat mFormatter1;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_refrigerant_single);
				
		mListView = (MeasuredListView) findViewById(R.id.a_refrigerant_cv_grpsel1);
		mListView.setFooterDividersEnabled(false);
		
		mTvAmount = (TextView) findViewById(R.id.a_refrigerant_tv_amount);
		mTvTotalAmount = (TextView) findViewById(R.id.a_refrigerant_tv_total_amount);
		
		mModelDialog = new ListDialog(this);

		// Always two decimals, so 5 shows as "5.00" and 1.234 as "1.23".
		mFormatter1 = new DecimalFormat("0.00"); //$NON-NLS-1$
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);

		setAddChargeAmount(0);
		setTotalChargeAmount(0);
	}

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
						String resultText = et.getText().toString();

						try
						{
							// Stored before the limit check, so a rejected value stays in
							// mSelectedLength even though its row and the amounts are not updated.
							mSelectedLength = Double.parseDouble(resultText);
							
							if (mSelectedLength > mSelectedMaxLen)
							{
								toast(R.string.text_error_ensure_numerical_limit);
							}
							else
							{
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
		
		et.requestFocus();
		dialogEdit.show();
	}
	
	/**
	 * Uses mAdapterTitle, which only a subclass assigns, in onPostCreate.
	 */
	protected void updateData(int pos, String val)
	{
		mAdapterTitle.setDesc(pos, val);
		mAdapterTitle.notifyDataSetChanged();
	}
	
	protected void setTotalChargeAmount(double value)
	{
		mTvTotalAmount.setText(mFormatter1.format(value) + " " + getString(R.string.text_weights_si));
	}

	protected void setAddChargeAmount(double value)
	{
		mTvAmount.setText(mFormatter1.format(value) + " " + getString(R.string.text_weights_si));
	}
	
	/**
	 * Adds the extra rate per unit above mSelectedMinLength to the standard charge. Example:
	 * length 25, min 10, extra 0.2, std 2.0 gives add 3.0 and total 5.0; length 8 gives add 0 and
	 * total 2.0. A length above the maximum throws and shows the limit toast.
	 */
	protected void calcChargeAmount()
	{
		try
		{
			final double l = mSelectedLength;
			final double maxLength = mSelectedMaxLen;
			final double stdRate = mSelectedStdRate;
			final double extraRate = mSelectedExtra;
			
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
