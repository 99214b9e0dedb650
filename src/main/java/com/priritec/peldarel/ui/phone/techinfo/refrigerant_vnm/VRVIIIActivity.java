/*
 * Computes a refrigerant charge from two lists: pipe rows that pair a per-unit factor with a
 * quantity the user types in, and a capacity list whose model and connection are picked from
 * dialogs. Tapping a pipe row opens a text-entry dialog whose number becomes that row's quantity.
 * Tapping capacity row 0 or 2 shows the one shared ListDialog with the model or connection
 * adapter, and the adapter's tag tells the dialog's listener which pick was made. A connection
 * value is looked up by the chosen model's index, so the model must come first, and a model change
 * clears the connection. Two state bits enable Calculate once both picks exist; it then shows the
 * pipe sum plus the model weight and connection value.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant_vnm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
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

/****************************************************************************************************
 * 																									*
 * VRV III refrigerant charge.																		*
 * Charge is the sum of (top) Pipe Liquid Size (Ø) * Quantity(qty)									*
 * 						plus (bottom) Model ID weight + Connection Piping value						*
 * 																									*
 ****************************************************************************************************/


public class VRVIIIActivity extends BaseActivity{

	/**
	 * Also used as row indices in mAdapterCap (0 model name, 1 weight, 2 connection name, 3
	 * connection value), as the two dialog adapters' tags, and as indices into the capacity title
	 * array.
	 */
	private static final int MENU_MODEL_ID = 0;
	private static final int MENU_WEIGHT = 1;
	private static final int MENU_CONNECTION = 2;
	private static final int MENU_CONNECTION_VALUE = 3;
	
	DrawableTitleArrayAdapter mAdapterCap;
	VrvPipeArrayAdapter mAdapterPipe;
	MenuArrayListAdapter mAdapterModel;
	MenuArrayListAdapter mAdapterConnection;

	DecimalFormat mFormatter1;
	MeasuredListView mListView1;
	MeasuredListView mListView2;
	TextView mTvAmount;
	Button mBtnCalculate;
	ListDialog mListDialog;
	CommHelper mCommHelper;
		
	/**
	 * Bit flags: 0x01 is set once a model is chosen and 0x02 once a connection is chosen. The
	 * connection bit is cleared when a different model is chosen.
	 */
	int mSelectedState;
	
	/**
	 * Both are added to the pipe total; the connection value is set back to 0 whenever a different
	 * model is chosen.
	 */
	double mCapacityWeight = 0.0;
	double mCapacityConnection = 0.0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_refrigerant_vrv); 
		getActivityHelper().setupActionBar(getString(R.string.text_vrv_iii), 0);
		
		/*initialize objects*/
		mListView1 = (MeasuredListView) findViewById(R.id.a_refrigerant_cv_grpsel1);
		mListView2 = (MeasuredListView) findViewById(R.id.a_refrigerant_cv_grpsel2);
		
		mTvAmount = (TextView) findViewById(R.id.a_refrigerant_tv_amount);
		mBtnCalculate = (Button) findViewById(R.id.a_refrigerant_btn_submit);
		
		mListDialog = new ListDialog(this);
		// Shows at least three and at most four decimals, so 2.5 becomes "2.500" and 1.23456
		// becomes "1.2346".
		mFormatter1 = new DecimalFormat("0.000#");
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		getActivityHelper().setBookmarkOptionMenuVisible(false);
		
		// Stays disabled until enableCalcButton has seen both the model bit and the connection
		// bit.
		mBtnCalculate.setEnabled(false);
		
		setChargeAmount(0);
		
		// The tag is what listenerListDialog reads to tell a model pick from a connection pick.
		mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1, getStringArray(R.array.charges_vrv_iii_vnm_desc));
		mAdapterModel.setTag(MENU_MODEL_ID);
		
		mAdapterConnection = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1, getStringArray(R.array.charges_vrv_iii_conn_vnm_desc));
		mAdapterConnection.setTag(MENU_CONNECTION);
		
		mListDialog.setOnItemClickListener(listenerListDialog);
		
		// calcChargeAmount parses each row's title as a factor and each row's desc as a quantity.
		mAdapterPipe = new VrvPipeArrayAdapter(this, getStringArray(R.array.refrigerant_pipe_vrv_vnm_diameter), getStringArray(R.array.refrigerant_pipe_vrv_desc));
		// Built from three parallel arrays, one entry per capacity row, in the row order the MENU_
		// constants index.
		mAdapterCap = new DrawableTitleArrayAdapter(this, new String[][] {
				getStringArray(R.array.refrigerant_cap_vrv_iii_vnm_desc),
				getStringArray(R.array.refrigerant_cap_vrv_iii_vnm_content),
				getStringArray(R.array.refrigerant_cap_vrv_iii_vnm_arrow_shown)
		});
		
		mListView1.setAdapter(mAdapterPipe);
		mListView1.setOnItemClickListener(listenerPipe);
		
		mListView2.setAdapter(mAdapterCap);
		mListView2.setOnItemClickListener(listenerCapacity);
	}

	@Override
	protected void onResume(){
		super.onResume();
		
	}
	
	public void onClickCalculate(View view){
		calcChargeAmount();
	}
	
	/**
	 * The tapped row's position goes to the dialog so its OK button writes the value back into
	 * that same row.
	 */
	final AdapterView.OnItemClickListener listenerPipe =  new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// open edit dialog for item list view 1
			showEditDialog((ListView) parent, getString(R.string.text_enter_value), null , position, MENU_CONNECTION_VALUE);
		}
	};
	
	final AdapterView.OnItemClickListener listenerCapacity =  new AdapterView.OnItemClickListener(){
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
		
			// Only rows 0 and 2 open a picker; rows 1 and 3 hold values derived from those picks,
			// and taps on them do nothing.
			switch(position){
			case 0:
				//enable model ID selection
				mListDialog.setDialogAdapter(mAdapterModel);
				mListDialog.setTitle(getStringArray(R.array.refrigerant_cap_vrv_iii_desc)[MENU_MODEL_ID]);
				mListDialog.show();
				break;
			case 2:
				//enable connection selection
				mListDialog.setDialogAdapter(mAdapterConnection);
				mListDialog.setTitle(getStringArray(R.array.refrigerant_cap_vrv_iii_desc)[MENU_CONNECTION]);
				mListDialog.show();
				break;
			}
		}
	};
	
	/*variable that remembers the model ID selected from the dialog*/
	int mModelSelectedPosition = -1;
	
	final ListDialog.OnItemClickListener listenerListDialog = new ListDialog.OnItemClickListener() {
		@Override
		public void onDialogItemClicked(ListView listview, View itemView,
				Dialog dialog, int position, long id) {

			String strMenu = null;
			// The same dialog shows either adapter, so its tag is the only way to know which list
			// the tapped item came from.
			int tag = (Integer) ((MenuArrayListAdapter) listview.getAdapter())
					.getTag();

			strMenu = ((TextView) itemView.findViewById(R.id.li_menulist_tv_text)).getText().toString();

			switch (tag) {
			case MENU_CONNECTION:
				// A model must have been picked, because its index selects the entry inside the
				// connection's value array.
				if(!TextUtils.isEmpty(mAdapterCap.getDesc(0)) && mModelSelectedPosition >= 0){

					String strValue = null;
	
					// the connection picks the value array, the selected model picks the entry
					switch (position) {
					case 0:
						// For example, connection position 2 with model position 4 reads entry 4
						// of charges_vrv_iii_conn_vnm_value_3.
						strValue = getStringArray(R.array.charges_vrv_iii_conn_vnm_value_1)[mModelSelectedPosition];
						break;
					case 1:
						strValue = getStringArray(R.array.charges_vrv_iii_conn_vnm_value_2)[mModelSelectedPosition];
						break;
					case 2:
						strValue = getStringArray(R.array.charges_vrv_iii_conn_vnm_value_3)[mModelSelectedPosition];
						break;
					case 3:
						strValue = getStringArray(R.array.charges_vrv_iii_conn_vnm_value_4)[mModelSelectedPosition];
						break;
					case 4:
						strValue = getStringArray(R.array.charges_vrv_iii_conn_vnm_value_5)[mModelSelectedPosition];
						break;
					case 5:
						strValue = getStringArray(R.array.charges_vrv_iii_conn_vnm_value_6)[mModelSelectedPosition];
						break;
					case 6:
						strValue = getStringArray(R.array.charges_vrv_iii_conn_vnm_value_7)[mModelSelectedPosition];
						break;
					case 7:
						strValue = getStringArray(R.array.charges_vrv_iii_conn_vnm_value_8)[mModelSelectedPosition];
						break;
					case 8:
						strValue = getStringArray(R.array.charges_vrv_iii_conn_vnm_value_9)[mModelSelectedPosition];
						break;
					case 9:
						strValue = getStringArray(R.array.charges_vrv_iii_conn_vnm_value_10)[mModelSelectedPosition];
						break;
					default:
						strValue = null;
						break;
					}
	
					mCapacityConnection = Double.parseDouble(strValue);
	
					mAdapterCap.setDesc(MENU_CONNECTION,
							strMenu);
					
					mAdapterCap.setDesc(MENU_CONNECTION_VALUE,
							strValue);
	
					mAdapterCap.notifyDataSetChanged();
					
					enableCalcButton(0x02);
					
				}else{
					toast(R.string.text_enter_select_model_no);
				}
					
				break;
			case MENU_MODEL_ID:
				// The model list and its weight array share positions, so the tapped position
				// picks the matching weight.
				String strValue = getStringArray(R.array.charges_vrv_iii_vnm_value)[position];
				
				mCapacityWeight = Double.parseDouble(strValue);
				
				mAdapterCap.setDesc(MENU_WEIGHT,
						strValue);
				
				mAdapterCap.setDesc(MENU_MODEL_ID,
						strMenu);
				
				// A connection value belongs to one model, so it must be chosen again.
				if (position != mModelSelectedPosition) {
					mCapacityConnection = 0.0;
					mAdapterCap.setDesc(MENU_CONNECTION, "");
					mAdapterCap.setDesc(MENU_CONNECTION_VALUE, "");
					mSelectedState &= ~0x02;
					mBtnCalculate.setEnabled(false);
				}
				
				// Stored only after the comparison above, so that check sees the previous model.
				mModelSelectedPosition = position;
				
				mAdapterCap.notifyDataSetChanged();
				
				enableCalcButton(0x01);
				
				break;
			}
			// Runs in both branches, so the dialog closes even when the missing-model toast is
			// shown.
			mListDialog.dismiss();
		}
	};
	
	/**
	 * Flags are only added here, never removed. For example, a model pick gives 0x01 and a
	 * connection pick then gives 0x03, which enables the button. Picking a different model clears
	 * 0x02 and disables the button, and this call then leaves the state at 0x01.
	 */
	public void enableCalcButton(int selected){
		mSelectedState |= selected;

		if(mSelectedState == 3)
			mBtnCalculate.setEnabled(true);

	}
	
	/**
	 * Builds a one-line text entry dialog. A non-null value pre-fills the field, and the title is
	 * shown as its hint.
	 */
	private void showEditDialog(ListView listview, String title, String value,
			int position, int inputType) {
		// create a new window + setup input type + run it
		LayoutInflater factory = LayoutInflater.from(this);
		final View textEntryView = factory.inflate(
				R.layout.alert_dialog_text_entry, null);
		final EditText et = (EditText) textEntryView
				.findViewById(R.id.alert_d_edit_text);

		if (value != null)
			et.setText(value);

		et.setMaxLines(1);
		et.setHint(title);
		et.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
		et.setInputType(inputType);

		// Copied into a final local so the anonymous OK handler can capture it.
		final int pos = position;

		final Dialog dialog = new AlertDialog.Builder(this)
				.setView(textEntryView)
				.setPositiveButton(R.string.text_ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								String val = et.getText().toString();
								try {
									// The text is only checked to be a number. The total later
									// parses the same text as a double.
									Double.parseDouble(val);
									updateData(pos, val);
								} catch (Exception e) {
									Toast.makeText(
											VRVIIIActivity.this,
											VRVIIIActivity.this
													.getString(R.string.text_error_ensure_numerical_input),
											Toast.LENGTH_SHORT).show();
								}
								// Closes the dialog whether or not the text parsed; when it does
								// not, the row keeps its old quantity.
								dialog.dismiss();
							}
						})
				.setNegativeButton(R.string.text_cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								/* User clicked cancel so just close the dialog */
								dialog.dismiss();
							}
						}).create();

		// Registered before requestFocus below, so the field's first focus forces the soft
		// keyboard to stay visible.
		et.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			public void onFocusChange(View v, boolean hasFocus) {

				if (hasFocus) {
					dialog.getWindow().setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
				}
			}
		});

		et.requestFocus();

		dialog.show();
	}

	/**
	 * Stores the text as the row's quantity and redraws the list; the total changes only on the
	 * next Calculate.
	 */
	private void updateData(int position, String dataValue) {
		mAdapterPipe.setDesc(position, dataValue);
		mAdapterPipe.notifyDataSetChanged();
	}
	
	/**
	 * Formats with mFormatter1 and adds a space and the text_kg string, so 0 shows as "0.000" plus
	 * that unit.
	 */
	private void setChargeAmount(double totalPipeDiameter){
		mTvAmount.setText(mFormatter1.format(totalPipeDiameter)+" "+getString(R.string.text_kg));
	}
	
	/**
	 * Pipe rows are read again on each call, so quantities edited after the last Calculate are
	 * counted.
	 */
	private void calcChargeAmount(){

		String strDiameter, strQuantity;
		
		double totalPipeDiameter = 0;

		// Each row's title is a per-unit factor and its desc is the quantity. Every desc must
		// parse as a number. For example, factor 0.054 × quantity 10 adds 0.54.
		for (int i = 0; i < mAdapterPipe.getCount(); i++) {

			/*get the pipe diameter*/
			strDiameter = mAdapterPipe.getTitle(i);
			/*get the pipe quantity*/
			strQuantity = mAdapterPipe.getDesc(i);

			/*compute the total [pipe diameter * quantity]*/
			totalPipeDiameter += Double.parseDouble(strDiameter)
					* Double.parseDouble(strQuantity);
		}
		
		// For example, a pipe sum of 0.54 plus weight 5.2 plus connection 0.3 gives 6.04, shown as
		// "6.040".
		setChargeAmount(totalPipeDiameter+mCapacityWeight+mCapacityConnection);
	}
}
