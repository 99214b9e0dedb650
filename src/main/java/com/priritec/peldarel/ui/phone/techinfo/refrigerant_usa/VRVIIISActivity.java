/*
 * Works out a refrigerant charge in pounds from pipe runs alone. Each row of the list has a fixed
 * diameter factor as its title and a length as its description. Tapping a row opens a numeric
 * entry dialog that replaces that length, and Calculate sums factor times length over all rows and
 * shows the result. Unlike the heat-recovery screen, there is no multiplier, no capacity option
 * and no gating of the Calculate button.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant_usa;

import android.app.AlertDialog;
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

import com.priritec.common.ui.BaseActivity;
import com.priritec.peldarel.ui.widget.MeasuredListView;
import com.priritec.peldarel.ui.widget.VrvPipeArrayAdapter;
import com.priritec.peldarel.util.CommHelper;
import com.peldarel.merchant.android.R;

import java.text.DecimalFormat;

public class VRVIIISActivity extends BaseActivity {
	MeasuredListView mListView1;
	VrvPipeArrayAdapter mAdapter1;

	TextView mTvAmount;
	Button mBtnCalculate;
	CommHelper mCommHelper;
	DecimalFormat mFormatter1;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_refrigerant_vrv_s);

		getActivityHelper().setupActionBar(getString(R.string.text_vrv_iii_s), 0);

		mListView1 = (MeasuredListView) findViewById(R.id.a_refrigerant_cv_grpsel1);

		mTvAmount = (TextView) findViewById(R.id.a_refrigerant_tv_amount);
		mBtnCalculate = (Button) findViewById(R.id.a_refrigerant_btn_submit);

		// Pattern "0.00#" prints two to three decimals, e.g. 3 becomes "3.00" and 1.2345 becomes
		// "1.235".
		mFormatter1 = new DecimalFormat("0.00#");
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		getActivityHelper().setBookmarkOptionMenuVisible(false);
		// Shows a zero total before any rows are edited.
		setChargeAmount(0);

		// Titles come from the diameter array and the starting lengths from the value array; both
		// must parse as numbers when Calculate runs.
		mAdapter1 = new VrvPipeArrayAdapter(this, getStringArray(R.array.charges_vrv_iii_s_pipe_usa_diameter),
				getStringArray(R.array.charges_vrv_iii_s_pipe_usa_value));

		mListView1.setAdapter(mAdapter1);
		mListView1.setOnItemClickListener(listenerPipe);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public void onClickCalculate(View v) {
		calcChargeAmount();
	}

	private void showEditDialog(ListView listView, String title, String value, final int position,
			int inputType) {
		LayoutInflater factory = LayoutInflater.from(VRVIIISActivity.this);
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
									// The parse is only a check; the text itself is stored and
									// parsed again on Calculate. Bad input leaves the row as it
									// was, shows a toast, and still closes the dialog.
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

		// Focus is requested before show so the focus listener brings up the soft keyboard right
		// away.
		editText.requestFocus();

		dialog.show();
	}

	private void updateData(int position, String value) {
		mAdapter1.setDesc(position, value);
		// Refreshes the list so the new length appears in the tapped row.
		mAdapter1.notifyDataSetChanged();
	}

	private void setChargeAmount(double x) {
		mTvAmount.setText(mFormatter1.format(x) + " " + getString(R.string.weight_lbs));
	}

	private void calcChargeAmount() {
		double x = 0;

		for (int i = 0; i < mAdapter1.getCount(); i++) {
			String strDiameter = mAdapter1.getTitle(i);
			String strLength = mAdapter1.getDesc(i);
			double val = Double.parseDouble(strDiameter);
			double res = Double.parseDouble(strLength);

			// Example: rows with factors 0.02 and 0.05 and lengths 10 and 4 give 0.2 + 0.2 = 0.4,
			// shown as "0.40".
			x += val * res;
		}
		setChargeAmount(x);
	}

	/********************* Listener **************************/

	final AdapterView.OnItemClickListener listenerPipe = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			ListView listView = (ListView) parent;

			// The phone input class brings up a numeric keypad, and the field starts empty because
			// the value passed is null.
			showEditDialog(listView, getString(R.string.text_enter_value), null, position,
					InputType.TYPE_CLASS_PHONE);

		}
	};

}
