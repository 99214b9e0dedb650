/*
 * Works out a heat-recovery system's refrigerant charge from the pipe runs and two chosen options,
 * and shows it with a weight unit. Each pipe row has a fixed diameter factor as its title and a
 * user-entered length as its description. The total adds up factor times length over all rows,
 * scales that sum by MUL_RAIO, and then adds a model weight and a connection value picked from a
 * shared ListDialog. The picked values live in mCapacityWeight and mCapacityConnection. The
 * Calculate button stays disabled until both picks set their bits in mSelectedState.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.ListDialog;
import com.priritec.common.ui.BaseActivity;
import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.peldarel.ui.widget.DrawableTitleArrayAdapter;
import com.priritec.peldarel.ui.widget.MeasuredListView;
import com.priritec.peldarel.ui.widget.VrvPipeArrayAdapter;
import com.priritec.peldarel.util.CommHelper;
import com.peldarel.merchant.android.R;

import java.text.DecimalFormat;

public class VRVIIIHeatRecoveryActivity extends BaseActivity {
	MeasuredListView mListView1, mListView2;

	DrawableTitleArrayAdapter mAdapterCapacity;
	MenuArrayListAdapter mAdapterModel;
	MenuArrayListAdapter mAdapterConnection;
	VrvPipeArrayAdapter mAdapterPipe;

	TextView mTvAmount;
	Button mBtnCalculate;
	CommHelper mCommHelper;
	DecimalFormat mFormatter1;

	ListDialog mListDialog;
	/**
	 * Bit mask of completed picks: bit value 1 is set by a model pick and 2 by a connection pick;
	 * it is never cleared, so re-picking keeps the button enabled.
	 */
	int mSelectedState;
	double mCapacityWeight = 0;
	double mCapacityConnection = 0;
	/**
	 * Scales only the pipe sum; the capacity weight and connection value are added after scaling.
	 */
	final double MUL_RAIO = 1.02f;

	/**
	 * Tags are stored on the option adapters so the single dialog listener can tell which list the
	 * tapped row came from.
	 */
	private static final int MENU_MODEL_ID = 0;
	private static final int MENU_WEIGHT = 1;
	private static final int MENU_CONNECTION = 2;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_refrigerant_vrv);

		getActivityHelper().setupActionBar(getString(R.string.text_vrv_iii_heat_recovery),
				0);

		mListView1 = (MeasuredListView) findViewById(R.id.a_refrigerant_cv_grpsel1);
		mListView2 = (MeasuredListView) findViewById(R.id.a_refrigerant_cv_grpsel2);

		mTvAmount = (TextView) findViewById(R.id.a_refrigerant_tv_amount);
		mBtnCalculate = (Button) findViewById(R.id.a_refrigerant_btn_submit);

		mListDialog = new ListDialog(this);

		mFormatter1 = new DecimalFormat("0.000#");
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		getActivityHelper().setBookmarkOptionMenuVisible(false);
		// Disabled here because no model or connection has been picked yet; enableCalcButton turns
		// it on.
		mBtnCalculate.setEnabled(false);
		setChargeAmount(0);

		// Display strings for the model list; the weight of each entry comes from a parallel value
		// array indexed by the same position.
		mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1,
				getStringArray(R.array.charges_vrv_iii_hrecover_usa_desc));
		mAdapterModel.setTag(MENU_MODEL_ID);

		mAdapterConnection = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1,
				getStringArray(R.array.charges_vrv_iii_hrecover_conn_usa_desc));
		mAdapterConnection.setTag(MENU_CONNECTION);

		mListDialog.setOnItemClickListener(listenerListDialog);

		// Diameter array supplies the row titles (factors) and the value array the initial lengths
		// that calcChargeAmount parses.
		mAdapterPipe = new VrvPipeArrayAdapter(this,
				getStringArray(R.array.charges_vrv_iii_hrecover_pipe_usa_diameter),
				getStringArray(R.array.charges_vrv_iii_hrecover_pipe_usa_value));

		mAdapterCapacity = new DrawableTitleArrayAdapter(this, new String[][] {
				getStringArray(R.array.refrigerant_cap_vrv_iii_usa_desc),
				getStringArray(R.array.refrigerant_cap_vrv_iii_usa_content),
				getStringArray(R.array.refrigerant_cap_vrv_iii_usa_arrow_shown) });

		mListView1.setAdapter(mAdapterPipe);
		mListView1.setOnItemClickListener(listenerPipe);

		mListView2.setAdapter(mAdapterCapacity);
		mListView2.setOnItemClickListener(listenerCapacity);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void onClickCalculate(View v) {
		calcChargeAmount();
	}

	public void enableCalcButton(int data) {
		// Allow the calculation to perform only all options has been selected
		mSelectedState |= data;
		// 0x03 means both bit 1 and bit 2 are set, i.e. a model and a connection have both been
		// picked.
		if (mSelectedState == 0x03) {
			mBtnCalculate.setEnabled(true);
		}
	}

	private void showEditDialog(ListView listView, String title, String value, final int position,
			int inputType) {
		LayoutInflater factory = LayoutInflater.from(VRVIIIHeatRecoveryActivity.this);
		final View textEntryView = factory.inflate(R.layout.alert_dialog_text_entry, null);
		final EditText editText = ((EditText) textEntryView.findViewById(R.id.alert_d_edit_text));
		if (value != null) {
			editText.setText(value);
		}
		editText.setMaxLines(1);
		editText.setHint(title);
		editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
		editText.setInputType(inputType);

		AlertDialog dialog = new AlertDialog.Builder(this)
				.setView(textEntryView)
				.setPositiveButton(R.string.text_ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								String text = editText.getText().toString();
								try {
									// The parse only validates; the raw text is stored, and
									// calcChargeAmount parses it again. On bad input the row keeps
									// its old value, a toast is shown, and the dialog still
									// closes.
									Double.parseDouble(text);

									updateData(position, text);
								} catch (Exception ex) {
									toast(R.string.text_error_ensure_numerical_input);
								}
								dialog.dismiss();
							}
						})
				.setNegativeButton(R.string.text_cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								/* User clicked cancel */
								dialog.dismiss();
							}
						}).create();

		editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus)
					showSoftKeyboard(v);
			}
		}); // setOnFocusChange

		// Focus is requested before show so the focus listener opens the soft keyboard as the
		// dialog appears.
		editText.requestFocus();

		dialog.show();
	}

	private void updateData(int position, String value) {
		mAdapterPipe.setDesc(position, value);
		mAdapterPipe.notifyDataSetChanged();
	}

	private void setChargeAmount(double x) {
		// Pattern "0.000#" prints three to four decimals, e.g. 5 becomes "5.000" and 0.22444
		// becomes "0.2244".
		mTvAmount.setText(mFormatter1.format(x) + " " + getString(R.string.text_weights_si));
	}

	private void calcChargeAmount() {
		double x = 0;

		for (int i = 0; i < mAdapterPipe.getCount(); i++) {
			String strDiameter = mAdapterPipe.getTitle(i);
			String strLength = mAdapterPipe.getDesc(i);
			double val = Double.parseDouble(strDiameter);
			double res = Double.parseDouble(strLength);

			// Example: a row with factor 0.022 and length 10 adds 0.22; with a single row, 0.22
			// times MUL_RAIO is about 0.2244 before the picked weights are added.
			x += val * res;
		}
		x = x * MUL_RAIO;

		x += mCapacityWeight;
		x += mCapacityConnection;

		setChargeAmount(x);
	}

	/********************* Listener **************************/

	final AdapterView.OnItemClickListener listenerPipe = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			ListView listView = (ListView) parent;

			// Value is null, so the field starts empty rather than showing the row's current
			// length.
			showEditDialog(listView, getString(R.string.text_enter_value), null, position, InputType.TYPE_CLASS_PHONE);
		}
	};

	final AdapterView.OnItemClickListener listenerCapacity = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// Only rows 0 (model) and 2 (connection) open a picker; row 1 just displays the weight
			// set by the model pick.
			if (position != 0 && position != 2) {
				return;
			} else if (position == 0) {
				mListDialog.setDialogAdapter(mAdapterModel);
				mListDialog.setTitle(getStringArray(R.array.refrigerant_cap_vrv_iii_desc)[0]);
				mListDialog.show();
			} else if (position == 2) {
				mListDialog.setDialogAdapter(mAdapterConnection);
				mListDialog.setTitle(getStringArray(R.array.refrigerant_cap_vrv_iii_desc)[2]);
				mListDialog.show();
			}
		}
	};

	final ListDialog.OnItemClickListener listenerListDialog = new ListDialog.OnItemClickListener() {

		@Override
		public void onDialogItemClicked(ListView list, View view, Dialog dialog, int position,
				long id) {

			MenuArrayListAdapter adapter = (MenuArrayListAdapter) list.getAdapter();
			// The tag set in onPostCreate identifies which option list the dialog is showing.
			int tag = (Integer) adapter.getTag();
			// The visible text of the tapped row, shown as the model name in row 0.
			String desc1 = ((TextView) view.findViewById(R.id.li_menulist_tv_text)).getText()
					.toString();

			String desc;

			switch (tag) {
			case MENU_MODEL_ID:
				desc = getStringArray(R.array.charges_vrv_iii_hrecover_usa_value)[position];
				// The value string goes into row 1 as displayed and is also parsed for use in the
				// total.
				mCapacityWeight = Double.parseDouble(desc);
				mAdapterCapacity.setDesc(0, desc1);
				mAdapterCapacity.setDesc(1, desc);
				mAdapterCapacity.notifyDataSetChanged();
				enableCalcButton(1);
				break;
			case MENU_CONNECTION:
				// Positions 0 to 3 read from the first value array and 4 and up from the second;
				// both use the same absolute position, so the second array must have entries at
				// those indices.
				if (position < 4) {
					desc = getStringArray(R.array.charges_vrv_iii_hrecover_conn_usa_value1)[position];
				} else {
					desc = getStringArray(R.array.charges_vrv_iii_hrecover_conn_usa_value2)[position];
				}

				mCapacityConnection = Double.parseDouble(desc);
				mAdapterCapacity.setDesc(2, desc);
				mAdapterCapacity.notifyDataSetChanged();
				enableCalcButton(2);
				break;

			}

			// The dialog closes after every pick, including a tag no case handles.
			mListDialog.dismiss();
		}
	};
}
