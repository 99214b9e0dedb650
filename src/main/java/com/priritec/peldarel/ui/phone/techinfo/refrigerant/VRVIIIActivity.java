/*
 * Works out a refrigerant charge from two lists on one screen. The first list holds pipe rows:
 * each row's title is a diameter factor and its description is a length the user types in. The
 * second list holds capacity rows, which are filled by picking from menus in one shared
 * ListDialog; that pick stores a model weight or a connection figure. Calculate stays disabled
 * until both a model and a connection have been picked. It then adds diameter times length over
 * every pipe row to both stored figures and shows the sum in kilograms.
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

public class VRVIIIActivity extends BaseActivity {
	
	MeasuredListView mListView1, mListView2;
	VrvPipeArrayAdapter mAdapter1;
	DrawableTitleArrayAdapter mAdapter2;
	ListDialog mListDialog; 
	MenuArrayListAdapter mAdapterModel, mAdapterConnection;
	DecimalFormat mFormatter1;
	TextView mTvAmount;
	Button mBtnCalculate;

	/**
	 * Bitmask of the picks made so far: bit 1 is the model and bit 2 is the connection. It starts
	 * at 0 and is never cleared, so once Calculate is enabled it stays enabled.
	 */
	int mSelectedState;
	
	CommHelper mCommHelper;
	
	/**
	 * Figures parsed from the value arrays when a menu item is picked. Both start at 0 and are
	 * added to the pipe total in calcChargeAmount.
	 */
	double mCapacityWeight = 0, mCapacityConnection = 0;
	
	/**
	 * Tags that tell the shared list dialog which menu fed it. MENU_WEIGHT and MENU_CONNECTION are
	 * also used as row indexes in mAdapter2 when the picked values are written back.
	 */
	private static final int 
		MENU_MODEL_ID = 0, MENU_WEIGHT = 1, 
		MENU_CONNECTION = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.a_refrigerant_vrv);
		
		getActivityHelper().setupActionBar(getString(R.string.text_vrv_iii), 0);
		
		mListView1 = (MeasuredListView)findViewById(R.id.a_refrigerant_cv_grpsel1);
		mListView2 = (MeasuredListView)findViewById(R.id.a_refrigerant_cv_grpsel2);
		
		mTvAmount = (TextView)findViewById(R.id.a_refrigerant_tv_amount);
		mBtnCalculate = (Button)findViewById(R.id.a_refrigerant_btn_submit);
		
		mListDialog = new ListDialog(this);
		
		// The pattern keeps three to four decimals, e.g. 2.5 shows as "2.500" and 1.23456 as
		// "1.2346".
		mFormatter1 = new DecimalFormat("0.000#");
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		getActivityHelper().setBookmarkOptionMenuVisible(false);
		
		// Calculate starts disabled until enableCalcButton has seen both picks, and the amount
		// text starts at 0.
		mBtnCalculate.setEnabled(false);
		setChargeAmount(0);
		
		mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1, 
				getResources().getStringArray(R.array.charges_vrv_iii_desc));
		// The tag stays on the adapter so listenerListDialog can tell which menu a clicked item
		// came from.
		mAdapterModel.setTag(MENU_MODEL_ID);
		mAdapterConnection = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1, 
				getResources().getStringArray(R.array.charges_vrv_iii_conn_desc));
		mAdapterConnection.setTag(MENU_CONNECTION);
		
		mListDialog.setOnItemClickListener(listenerListDialog);
		
		mAdapter1 = new VrvPipeArrayAdapter(this, 
				getResources().getStringArray(R.array.refrigerant_pipe_vrv_diameter), 
				getResources().getStringArray(R.array.refrigerant_pipe_vrv_desc));
		mAdapter2 = new DrawableTitleArrayAdapter(this, 
				new String[][] {
					getResources().getStringArray(R.array.refrigerant_cap_vrv_iii_desc),
					getResources().getStringArray(R.array.refrigerant_cap_vrv_iii_content),
					getResources().getStringArray(R.array.refrigerant_cap_vrv_iii_arrow_shown)});
		
		mListView1.setAdapter(mAdapter1);
		mListView1.setOnItemClickListener(listenerPipe);
		
		mListView2.setAdapter(mAdapter2);
		mListView2.setOnItemClickListener(listenerCapacity);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	

	final OnItemClickListener listenerPipe = new OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View arg1, int position,
				long id) {
			// The position is passed on so the confirmed text is written into the row that was
			// tapped.
			showEditDialog((ListView)parent, getResources().getString(R.string.text_enter_value), null, position, InputType.TYPE_CLASS_PHONE);
			
		}
	};
	
	final OnItemClickListener listenerCapacity = new OnItemClickListener() {

		public void onItemClick(AdapterView<?> parent, View arg1, int position,
				long id) {
			
			// Only rows 0 and 2 open a menu. Row 1 (MENU_WEIGHT) only shows the weight that comes
			// from the model pick, and any other position does nothing.
			switch (position) {
			case 0:
				// One ListDialog instance serves both menus, so its adapter and title are replaced
				// before each show.
				mListDialog.setDialogAdapter(mAdapterModel);
				mListDialog.setTitle(getResources().getStringArray(R.array.refrigerant_cap_vrv_iii_desc)[0]);
				mListDialog.show();
				break;
			case 2:
				mListDialog.setDialogAdapter(mAdapterConnection);
				mListDialog.setTitle(getResources().getStringArray(R.array.refrigerant_cap_vrv_iii_desc)[2]);
				mListDialog.show();
				break;
			}
		}
	};
	
	public void onClickCalculate(View view) {
		calcChargeAmount();
	}
	
	final ListDialog.OnItemClickListener listenerListDialog = new ListDialog.OnItemClickListener() {

		public void onDialogItemClicked(ListView listView, View view,
				Dialog dialog, int position, long id) {
			
			MenuArrayListAdapter menuAdapter = (MenuArrayListAdapter)listView.getAdapter();
			int tag = (Integer)menuAdapter.getTag();
			
			String title = ((TextView)view.findViewById(R.id.li_menulist_tv_text)).getText().toString();
			
			switch (tag) {
			case MENU_MODEL_ID:
				// Description and value arrays are matched by index: the picked position selects
				// that model's charge from charges_vrv_iii_value.
				String desc = getStringArray(R.array.charges_vrv_iii_value)[position];
				mCapacityWeight = Double.parseDouble(desc);
				// Row 0 shows the picked model's name and row 1 shows its weight figure.
				mAdapter2.setDesc(0, title);
				mAdapter2.setDesc(MENU_WEIGHT, desc);
				mAdapter2.notifyDataSetChanged();
				// Sets bit 1. Together with bit 2 from a connection pick, the state reaches 3.
				enableCalcButton(1);
				break;
			case MENU_CONNECTION:
				String connDesc;
				// Positions below 4 read from the first connection value array and positions from
				// 4 up read from the second, using the same index in both. For example, position 5
				// reads charges_vrv_iii_conn_value_2[5].
				if (position < 4)
					connDesc = getStringArray(R.array.charges_vrv_iii_conn_value_1)[position];
				else
					connDesc = getStringArray(R.array.charges_vrv_iii_conn_value_2)[position];
				mCapacityConnection = Double.parseDouble(connDesc);
				mAdapter2.setDesc(MENU_CONNECTION, connDesc);
				mAdapter2.notifyDataSetChanged();
				enableCalcButton(2);
				break;
			}
			mListDialog.dismiss();
		}
	};
	
	// Bit 1: model selected, bit 2: connection selected; both are needed to calculate.
	public void enableCalcButton(int value) {
		// OR makes repeat picks harmless: picking the model twice leaves the state at 1, while
		// model then connection gives 1 | 2 = 3.
		mSelectedState  = mSelectedState | value;
		if (mSelectedState == 3)
			mBtnCalculate.setEnabled(true);
	}
	
	/**
	 * Builds a one-line entry dialog for the pipe row at position. A null value leaves the field
	 * empty.
	 */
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
				// The parse only checks the input. The raw text is stored, and calcChargeAmount
				// parses it again. If the parse fails, the row keeps its old description and a
				// toast asks for a number. The dialog closes in both cases.
				try {
					@SuppressWarnings("unused")
					double val = Double.parseDouble(value);
					updateData(position, value);
				} catch (Exception e) {
					Toast.makeText(VRVIIIActivity.this, getResources().getString(R.string.text_error_ensure_numerical_input), Toast.LENGTH_SHORT).show();
				}
				dialog.dismiss();
			}
		}).setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create();
		
		// Asks for the soft keyboard to show once the field gains focus, which the requestFocus
		// call below triggers before the dialog appears.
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
		// Appends the localized kilogram unit after the formatted number.
		mTvAmount.setText(mFormatter1.format(amount) + " " + getResources().getString(R.string.text_kg));
	}
	
	private void calcChargeAmount() {
		double total = 0;
		// Every row's title and description must parse as doubles, or Double.parseDouble throws
		// NumberFormatException and the calculation stops.
		for (int i=0; i<mAdapter1.getCount(); i++) {
			String title = mAdapter1.getTitle(i),	// diameter
				desc = mAdapter1.getDesc(i);		// length
			
			double diameter = Double.parseDouble(title);
			double length = Double.parseDouble(desc);
			
			// For example, rows 0.02 × 10 and 0.05 × 4 give 0.2 + 0.2 = 0.4.
			total = total + (diameter * length);
		}
		
		// Continuing the example, 0.4 + a weight of 3.0 + a connection of 0.5 = 3.9, which shows
		// as "3.900" followed by the kg unit.
		setChargeAmount(total + mCapacityWeight + mCapacityConnection);
	}
}
