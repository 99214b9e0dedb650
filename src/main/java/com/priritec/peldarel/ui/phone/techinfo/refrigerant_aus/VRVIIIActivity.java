/*
 * Computes a refrigerant charge in kilograms from a list of pipe rows and two menu choices.
 * Tapping a pipe row opens a numeric entry dialog whose text replaces that row's description.
 * Tapping row 0 or 2 of the second list opens one shared list dialog, loaded with either the model
 * menu or the connection menu. Picking an item stores its parsed weight and sets a bit in
 * mSelectedState, and the calculate button is enabled only once both bits are set. The calculation
 * multiplies each row's title by its description, sums the products, scales the sum by MUL_RAIO
 * and adds both stored weights.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant_aus;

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
	
	private static final int MENU_MODEL_ID = 0;
	private static final int MENU_WEIGHT = 1;
	private static final int MENU_CONNECTION = 2;
	
	/**
	 * The float literal is widened to double, so the factor applied is the float nearest 1.02
	 * rather than exactly 1.02.
	 */
	final double MUL_RAIO = 1.02f;
	
	Button mBtnCalculate;
	TextView mTvAmount;
	MeasuredListView mListView1, mListView2;
	MenuArrayListAdapter mAdapterModel;
	MenuArrayListAdapter mAdapterConnection;
	VrvPipeArrayAdapter mAdapter1;
	DrawableTitleArrayAdapter mAdapter2;
	/**
	 * One dialog serves both menus: its adapter is swapped in before each show, and the adapter's
	 * tag tells which menu an item was picked from.
	 */
	ListDialog	mListDialog;
	
	DecimalFormat mFormatter1;
	
	// bit 0x01: model chosen, bit 0x02: connection chosen
	int mSelectedState;
	
	/**
	 * Added to the scaled pipe sum; it is zero until a model is picked and is then parsed from the
	 * model value array.
	 */
	double mCapacityWeight = 0.0;
	/**
	 * Added the same way, parsed from one of the two connection value arrays; it is zero until a
	 * connection is picked.
	 */
	double mCapacityConnection = 0.0;
	CommHelper mCommHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_refrigerant_vrv);
		getActivityHelper().setupActionBar(getString(R.string.text_vrv_iii), 0);
		
		mListView1 = (MeasuredListView) findViewById(R.id.a_refrigerant_cv_grpsel1);
		mListView2 = (MeasuredListView) findViewById(R.id.a_refrigerant_cv_grpsel2);
		mTvAmount = (TextView) findViewById(R.id.a_refrigerant_tv_amount);
		mBtnCalculate = (Button) findViewById(R.id.a_refrigerant_btn_submit);
		mListDialog = new ListDialog(this);
		
		// Shows at least three and at most four fraction digits, so zero displays as 0.000 and
		// 7.54 as 7.540.
		mFormatter1 = new DecimalFormat("0.000#");
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		getActivityHelper().setBookmarkOptionMenuVisible(false);
		// Stays disabled until enableCalcButton has seen both the model bit and the connection
		// bit.
		mBtnCalculate.setEnabled(false);
		setChargeAmount(0.0);

		mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1, getResources().getStringArray(R.array.charges_vrv_iii_aus_desc));
		// Both menus use the same item layout and the same dialog, so listenerListDialog reads
		// this tag back to tell which menu was showing.
		mAdapterModel.setTag(MENU_MODEL_ID);
		mAdapterConnection = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1, getResources().getStringArray(R.array.charges_vrv_iii_conn_aus_desc));
		mAdapterConnection.setTag(MENU_CONNECTION);
		mListDialog.setOnItemClickListener(listenerListDialog);
		// Each pipe row pairs a title from the diameter array with a description from the desc
		// array; calcChargeAmount parses both, so each entry must be numeric.
		mAdapter1 = new VrvPipeArrayAdapter(this, 	getResources().getStringArray(R.array.refrigerant_pipe_vrv_diameter), 
													getResources().getStringArray(R.array.refrigerant_pipe_vrv_desc));
		mAdapter2 = new DrawableTitleArrayAdapter(	this, 
													new String[][]{ getResources().getStringArray(R.array.refrigerant_cap_vrv_iii_desc), 
																	getResources().getStringArray(R.array.refrigerant_cap_vrv_iii_content), 
																	getResources().getStringArray(R.array.refrigerant_cap_vrv_iii_arrow_shown) });
		mListView1.setAdapter(mAdapter1);
		mListView1.setOnItemClickListener(listenerPipe);
		mListView2.setAdapter(mAdapter2);
		mListView2.setOnItemClickListener(listenerCapacity);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	public void onClickCalculate(View v){
		calcChargeAmount();
	}

	/**
	 * Bits are combined with OR and never cleared, so a repeated pick of the same menu changes
	 * nothing and an enabled button stays enabled; for example, 0x01 followed by 0x02 gives 3.
	 */
	public void enableCalcButton(int state) {
		mSelectedState |= state;
		if(mSelectedState == 3)
			mBtnCalculate.setEnabled(true);
	}

	private void showEditDialog(final ListView lv, String hint, String current, final int pos, int inputType){
		View textEntryView = LayoutInflater.from(this).inflate(R.layout.alert_dialog_text_entry, null);
		final EditText et = (EditText)textEntryView.findViewById(R.id.alert_d_edit_text);
		if (current != null)
			et.setText(current);
		et.setMaxLines(1);
		et.setHint(hint);
		et.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
		et.setInputType(inputType);
		// OK only checks that the text parses as a double, then stores the original text. On a
		// parse failure it shows a toast and the row keeps its old value; the dialog closes in
		// both cases.
		final Dialog d = new AlertDialog.Builder(this)
		.setView(textEntryView)
		.setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String input = et.getText().toString();
				try{
					Double.parseDouble(input);
					updateData(pos, input);
				}
				catch(Exception e){
					Toast.makeText(VRVIIIActivity.this, getResources().getString(R.string.text_error_ensure_numerical_input), Toast.LENGTH_SHORT).show();
				}
				dialog.dismiss();
			}
		})
		.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener(){
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();					
			}
		}).create();

		final Dialog finalDialog = d;
		// The listener is attached before requestFocus so that the focus gain below triggers it
		// and the soft keyboard appears with the dialog.
		et.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
					finalDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			}});
		et.requestFocus();
		d.show();
	}
	private void updateData(int position, String desc){
		mAdapter1.setDesc(position, desc);
		// Redraws the pipe list so the new value shows; calcChargeAmount later reads it back from
		// the adapter.
		mAdapter1.notifyDataSetChanged();
	}

	private void setChargeAmount(double amount){
		mTvAmount.setText(mFormatter1.format(amount) + " " + getResources().getString(R.string.text_kg));
	}
	/**
	 * Example: rows 0.1×10 and 0.05×20 sum to 2.0, which scales to about 2.04; with a model weight
	 * of 5.0 and a connection weight of 0.5 the display reads 7.540 followed by the kg string. A
	 * title or description that does not parse throws NumberFormatException here.
	 */
	private void calcChargeAmount(){
		double sum = 0.0;
		for(int i = 0; i<mAdapter1.getCount(); i++){
			String diaText = mAdapter1.getTitle(i);
			double dia = Double.parseDouble(diaText);
			String lenText = mAdapter1.getDesc(i);
			double len = Double.parseDouble(lenText);
			sum += dia*len;
		}
		setChargeAmount(sum*MUL_RAIO + mCapacityWeight + mCapacityConnection);		
	}

	final AdapterView.OnItemClickListener listenerPipe = new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> listview, View item, int pos, long id) {
			// Passing null leaves the field empty; the phone input class brings up a numeric-style
			// keyboard, and the OK handler still checks that the text parses.
			showEditDialog((ListView)listview, getResources().getString(R.string.text_enter_value), null, pos, InputType.TYPE_CLASS_PHONE);
		}		
	};
	final AdapterView.OnItemClickListener listenerCapacity = new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> listview, View item, int pos, long id) {
			// Only rows 0 and 2 open a menu; row 1 is filled in from the model choice, and taps on
			// other rows do nothing.
			switch(pos){
			case 0:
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
	final ListDialog.OnItemClickListener listenerListDialog = new ListDialog.OnItemClickListener() {
		@Override
		public void onDialogItemClicked(ListView l, View v, Dialog d, int position, long id) {
			String value, title, titleText;
			// Reads back the tag set in onPostCreate to learn which menu the shared dialog is
			// showing.
			int menuId = (Integer)((MenuArrayListAdapter)l.getAdapter()).getTag();
			titleText = ((TextView)v.findViewById(R.id.li_menulist_tv_text)).getText().toString();
			switch(menuId){
			case MENU_MODEL_ID:
				value = getStringArray(R.array.charges_vrv_iii_aus_value)[position];
				mCapacityWeight = Double.parseDouble(value);
				title = titleText;
				// The model row shows the picked item's text and the weight row shows its value,
				// at the adapter positions given by the menu constants.
				mAdapter2.setDesc(MENU_MODEL_ID, title);
				mAdapter2.setDesc(MENU_WEIGHT, value);
				mAdapter2.notifyDataSetChanged();
				enableCalcButton(0x01);
				break;
			case MENU_CONNECTION:
				// The first four items take their value from one array and later items from
				// another, but both arrays are indexed by the full position, so the second array
				// needs entries at index 4 and above.
				if(position < 4){
					value = getStringArray(R.array.charges_vrv_iii_conn_aus_value_1)[position];
				}
				else{
					value = getStringArray(R.array.charges_vrv_iii_conn_aus_value_2)[position];
				}
				mCapacityConnection = Double.parseDouble(value);
				title = value;
				// Unlike the model row, the connection row shows the numeric value itself rather
				// than the item's text.
				mAdapter2.setDesc(MENU_CONNECTION, title);
				mAdapter2.notifyDataSetChanged();
				enableCalcButton(0x02);
				break;
			}
			mListDialog.dismiss();
		}
	};
}
