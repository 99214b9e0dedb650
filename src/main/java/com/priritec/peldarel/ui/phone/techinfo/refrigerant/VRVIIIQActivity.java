/*
 * Works out a refrigerant charge on the same layout as the screen with two menus, but here only
 * one model menu is used. Tapping a pipe row opens an entry dialog that stores a length for that
 * row. Tapping capacity row 0 opens the ListDialog, whose adapter is set once. Picking a model
 * stores its charge figure and enables Calculate straight away. The result is the sum of diameter
 * times length over every pipe row plus that figure, shown in kilograms.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priritec.common.app.ListDialog;
import com.priritec.common.ui.BaseActivity;
import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.peldarel.ui.widget.DrawableTitleArrayAdapter;
import com.priritec.peldarel.ui.widget.MeasuredListView;
import com.priritec.peldarel.ui.widget.VrvPipeArrayAdapter;
import com.priritec.peldarel.util.CommHelper;
import com.peldarel.merchant.android.R;

import java.text.DecimalFormat;

public class VRVIIIQActivity extends BaseActivity {
	
	MeasuredListView mListView1, mListView2;
	VrvPipeArrayAdapter mAdapter1;
	DrawableTitleArrayAdapter mAdapter2;
	ListDialog mListDialog; 
	MenuArrayListAdapter mAdapterModel;
	DecimalFormat mFormatter1;
	TextView mTvAmount;
	Button mBtnCalculate;
	
	CommHelper mCommHelper;
	
	/**
	 * The picked model's charge, parsed from charges_vrv_iii_q_value. It is 0 until a pick is made
	 * and is added to the pipe total.
	 */
	double mCapacityWeight = 0;
	
	/**
	 * MENU_WEIGHT is used as the row index in mAdapter2 where the picked weight is written.
	 */
	private static final int 
		MENU_MODEL_ID = 0, MENU_WEIGHT = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.a_refrigerant_vrv);
		
		getActivityHelper().setupActionBar(getString(R.string.text_vrv_iii_q), 0);
		
		mListView1 = (MeasuredListView)findViewById(R.id.a_refrigerant_cv_grpsel1);
		mListView2 = (MeasuredListView)findViewById(R.id.a_refrigerant_cv_grpsel2);
		
		mTvAmount = (TextView)findViewById(R.id.a_refrigerant_tv_amount);
		mBtnCalculate = (Button)findViewById(R.id.a_refrigerant_btn_submit);
		
		mListDialog = new ListDialog(this);
		
		// The pattern keeps two to four decimals, e.g. 2.5 shows as "2.50" and 1.23456 as
		// "1.2346".
		mFormatter1 = new DecimalFormat("0.00##");
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		getActivityHelper().setBookmarkOptionMenuVisible(false);
		
		// Disabled until a model is picked, and the amount shows 0 until then.
		mBtnCalculate.setEnabled(false);
		setChargeAmount(0);
		
		mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1, 
				getResources().getStringArray(R.array.charges_vrv_iii_q_desc));
		
		// Only one menu exists, so the adapter is attached once here and never swapped.
		mListDialog.setDialogAdapter(mAdapterModel);
		
		mListDialog.setOnItemClickListener(listenerListDialog);
		
		mAdapter1 = new VrvPipeArrayAdapter(this, 
				getResources().getStringArray(R.array.refrigerant_pipe_vrv_diameter), 
				getResources().getStringArray(R.array.refrigerant_pipe_vrv_desc));
		mAdapter2 = new DrawableTitleArrayAdapter(this, 
				new String[][] {
					getResources().getStringArray(R.array.refrigerant_cap_vrv_iii_q_desc),
					getResources().getStringArray(R.array.refrigerant_cap_vrv_iii_q_content),
					getResources().getStringArray(R.array.refrigerant_cap_vrv_iii_q_arrow_shown)});
		
		mListView1.setAdapter(mAdapter1);
		mListView1.setOnItemClickListener(listenerPipe);
		
		mListView2.setAdapter(mAdapter2);
		mListView2.setOnItemClickListener(listenerModel);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	

	final OnItemClickListener listenerPipe = new OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View arg1, int position,
				long id) {
			// The position is passed on so the confirmed text is written into the tapped pipe row.
			showEditDialog((ListView)parent, getResources().getString(R.string.text_enter_value), null, position, InputType.TYPE_CLASS_PHONE);
			
		}
	};
	
	final OnItemClickListener listenerModel = new OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View arg1, int position,
				long id) {
			// Only row 0 opens the menu. Row 1 just shows the weight, and other positions do
			// nothing.
			switch (position) {
			case 0:
				mListDialog.setTitle(getResources().getStringArray(R.array.refrigerant_cap_vrv_iii_q_desc)[0]);
				mListDialog.show();
				break;
			}
		}
	};
	
	final ListDialog.OnItemClickListener listenerListDialog = new ListDialog.OnItemClickListener() {

		public void onDialogItemClicked(ListView listView, View view,
				Dialog dialog, int position, long id) {
			
				String title = ((TextView)view.findViewById(
						R.id.li_menulist_tv_text)).getText().toString();
				
				// The picked position indexes the value array that is parallel to
				// charges_vrv_iii_q_desc, so both arrays must stay in the same order.
				String desc = getResources().getStringArray(R.array.charges_vrv_iii_q_value)[position];
				mCapacityWeight = Double.parseDouble(desc);
				// Row 0 gets the model name and row 1 the weight figure.
				mAdapter2.setDesc(0, title);
				mAdapter2.setDesc(MENU_WEIGHT, desc);
				mAdapter2.notifyDataSetChanged();
				// One pick is enough to calculate here, so no bitmask is needed.
				mBtnCalculate.setEnabled(true);
			
			mListDialog.dismiss();
			
		}
	};
	
	public void onClickCalculate(View view) {
		calcChargeAmount();
	}
		
	private void showEditDialog(final ListView mListView, String hint, String value, final int position, int inputType) {
		View dialogContentView;

		LayoutInflater mLayoutInflater = LayoutInflater.from(this);
		dialogContentView = mLayoutInflater.inflate(R.layout.alert_dialog_text_entry, null);
		final EditText et = (EditText) dialogContentView.findViewById(R.id.alert_d_edit_text);
		if (value != null) 
			et.setText(value);
		
		et.setMaxLines(1);
		et.setHint(hint);
		 
		et.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
		et.setInputType(inputType);
		
		final Dialog dialog = new AlertDialog.Builder(this)
        .setView(dialogContentView)
        .setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				String value = et.getText().toString();
				// The parse only checks the input and the raw text is stored. If the text is not a
				// number, a toast is shown and the row keeps its old value. The dialog closes
				// either way.
				try {
					@SuppressWarnings("unused")
					double val = Double.parseDouble(value);
					updateData(position, value);
				} catch (Exception e) {
					Toast.makeText(VRVIIIQActivity.this, getResources().getString(R.string.text_error_ensure_numerical_input), Toast.LENGTH_SHORT).show();
				}
				dialog.dismiss();
			}
		}).setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create();
		
		// Asks for the soft keyboard to show when the field gains focus, which the requestFocus
		// below triggers.
		et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			public void onFocusChange(View arg0, boolean arg1) {
				if (arg1) {
					dialog.getWindow().setSoftInputMode(
			                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			    }
				
			}
		});
		
		et.requestFocus();
		dialog.show();
	}
	
	private void updateData(int position, String value) {
		mAdapter1.setDesc(position, value);
		mAdapter1.notifyDataSetChanged();
	}
	
	private void setChargeAmount(double amount) {
		// The formatted amount is followed by the localized kilogram unit.
		mTvAmount.setText(mFormatter1.format(amount) + " " + getResources().getString(R.string.text_kg));
	}
	
	private void calcChargeAmount() {
		double total = 0;
		// Each row's title and description must parse as doubles, or Double.parseDouble throws
		// NumberFormatException.
		for (int i=0; i<mAdapter1.getCount(); i++) {
			String title = mAdapter1.getTitle(i),	// diameter
				desc = mAdapter1.getDesc(i);	// length
			
			double diameter = Double.parseDouble(title);
			double length = Double.parseDouble(desc);
			
			// For example, rows 0.02 × 10 and 0.05 × 4 add up to 0.4.
			total = total + (diameter * length);
		}
		
		// Continuing the example, 0.4 + a weight of 3.0 = 3.4, which shows as "3.40" followed by
		// the kg unit.
		setChargeAmount(total + mCapacityWeight);
	}
}
