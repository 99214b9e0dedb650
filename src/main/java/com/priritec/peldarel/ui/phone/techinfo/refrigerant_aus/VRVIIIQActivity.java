/*
 * Computes a refrigerant charge in kilograms from a list of pipe rows and a single model menu.
 * Tapping a pipe row opens a numeric entry dialog whose text replaces that row's description.
 * Tapping row 0 of the second list opens the list dialog, which holds the model menu from
 * onPostCreate on. Picking a model stores its parsed weight, fills in the model and weight rows
 * and enables the calculate button. The calculation multiplies each row's title by its
 * description, sums the products, scales the sum by MUL_RAIO and adds the model weight.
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

public class VRVIIIQActivity extends BaseActivity {
	
	private static final int MENU_MODEL_ID = 0;
	private static final int MENU_WEIGHT = 1;
	
	/**
	 * The float literal is widened to double, so the factor is the float nearest 1.02 rather than
	 * exactly 1.02.
	 */
	final double MUL_RAIO = 1.02f;
	
	Button mBtnCalculate;
	TextView mTvAmount;
	MeasuredListView mListView1, mListView2;
	MenuArrayListAdapter mAdapterModel;
	VrvPipeArrayAdapter mAdapter1;
	DrawableTitleArrayAdapter mAdapter2;
	ListDialog	mListDialog;
	
	DecimalFormat mFormatter1;
	
	/**
	 * Added to the scaled pipe sum; it is parsed from the model value array when a model is
	 * picked.
	 */
	double mCapacityWeight = 0.0;
	CommHelper mCommHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_refrigerant_vrv);
		getActivityHelper().setupActionBar(getString(R.string.text_vrv_iii_q), 0);
		
		mListView1 = (MeasuredListView) findViewById(R.id.a_refrigerant_cv_grpsel1);
		mListView2 = (MeasuredListView) findViewById(R.id.a_refrigerant_cv_grpsel2);
		mTvAmount = (TextView) findViewById(R.id.a_refrigerant_tv_amount);
		mBtnCalculate = (Button) findViewById(R.id.a_refrigerant_btn_submit);
		mListDialog = new ListDialog(this);
		
		// Shows two to four fraction digits, so zero displays as 0.00, 5.54 as 5.54 and 1.23456 as
		// 1.2346.
		mFormatter1 = new DecimalFormat("0.00##");
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		getActivityHelper().setBookmarkOptionMenuVisible(false);
		// Stays disabled until listenerListDialog stores a model weight, so calcChargeAmount never
		// runs before a model is chosen.
		mBtnCalculate.setEnabled(false);
		setChargeAmount(0.0);
		
		mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1, getResources().getStringArray(R.array.charges_vrv_iii_q_aus_desc));
		// Set once here because this screen has only one menu, so no tag is needed to tell menus
		// apart.
		mListDialog.setDialogAdapter(mAdapterModel);
		mListDialog.setOnItemClickListener(listenerListDialog);
		// calcChargeAmount parses both the row titles and the row descriptions as doubles, so both
		// source arrays must hold numbers.
		mAdapter1 = new VrvPipeArrayAdapter(this, 	getResources().getStringArray(R.array.refrigerant_pipe_vrv_diameter), 
													getResources().getStringArray(R.array.refrigerant_pipe_vrv_desc));
		mAdapter2 = new DrawableTitleArrayAdapter(	this, 
													new String[][]{ getResources().getStringArray(R.array.refrigerant_cap_vrv_iii_q_desc), 
																	getResources().getStringArray(R.array.refrigerant_cap_vrv_iii_q_content), 
																	getResources().getStringArray(R.array.refrigerant_cap_vrv_iii_q_arrow_shown) });
		mListView1.setAdapter(mAdapter1);
		mListView1.setOnItemClickListener(listenerPipe);
		mListView2.setAdapter(mAdapter2);
		mListView2.setOnItemClickListener(listenerModel);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	public void onClickCalculate(View v){
		calcChargeAmount();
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
		// OK only checks that the text parses as a double, then stores the original text;
		// otherwise it shows a toast and the row is left unchanged. The dialog closes in both
		// cases.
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
					Toast.makeText(VRVIIIQActivity.this, getResources().getString(R.string.text_error_ensure_numerical_input), Toast.LENGTH_SHORT).show();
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
		// The listener is attached before requestFocus so that the focus gain triggers it and the
		// soft keyboard opens with the dialog.
		et.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
					finalDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			}});
		et.requestFocus();
		d.show();
	}
	
	/**
	 * Redraws the pipe list so the edited value shows and is what calcChargeAmount reads next.
	 */
	private void updateData(int position, String desc){
		mAdapter1.setDesc(position, desc);
		mAdapter1.notifyDataSetChanged();
	}

	private void setChargeAmount(double amount){
		mTvAmount.setText(mFormatter1.format(amount) + " " + getResources().getString(R.string.text_kg));
	}
	/**
	 * Example: rows 0.1×10 and 0.05×20 sum to 2.0, which scales to about 2.04; adding a model
	 * weight of 3.5 gives a display of 5.54 followed by the kg string. A title or description that
	 * does not parse throws NumberFormatException here.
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
		setChargeAmount(sum*MUL_RAIO + mCapacityWeight);		
	}

	final AdapterView.OnItemClickListener listenerPipe = new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> listview, View item, int pos, long id) {
			// Passing null leaves the field empty; the phone input class gives a numeric-style
			// keyboard, and the OK handler still validates the text.
			showEditDialog((ListView)listview, getResources().getString(R.string.text_enter_value), null, pos, InputType.TYPE_CLASS_PHONE);
		}		
	};
	final AdapterView.OnItemClickListener listenerModel = new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> listview, View item, int pos, long id) {
			// Only row 0 opens the model menu; taps on the weight row or any other row are
			// ignored.
			switch(pos){
			case 0:
				mListDialog.setTitle(getResources().getStringArray(R.array.refrigerant_cap_vrv_iii_q_desc)[0]);
				mListDialog.show();
				break;
			}
		}		
	};
	final ListDialog.OnItemClickListener listenerListDialog = new ListDialog.OnItemClickListener() {
		@Override
		public void onDialogItemClicked(ListView l, View v, Dialog d, int position, long id) {
			String value, title, titleText;
			titleText = ((TextView)v.findViewById(R.id.li_menulist_tv_text)).getText().toString();
			// The position indexes the value array, so its entries must line up with the
			// description array loaded into mAdapterModel.
			value = getResources().getStringArray(R.array.charges_vrv_iii_q_aus_value)[position];
			mCapacityWeight = Double.parseDouble(value);
			title = titleText;
			mAdapter2.setDesc(MENU_MODEL_ID, title);
			mAdapter2.setDesc(MENU_WEIGHT, value);
			mAdapter2.notifyDataSetChanged();
			// A single pick is enough here, so the button is enabled directly, with no state bits.
			mBtnCalculate.setEnabled(true);
			mListDialog.dismiss();
		}
	};
}
