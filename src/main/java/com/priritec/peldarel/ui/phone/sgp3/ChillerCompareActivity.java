/*
 * Shows a side-by-side comparison of saved chiller efficiency calculations and can email the same
 * comparison as an HTML file. onPostCreate reads a parcelled array of record ids from the
 * launching intent. setupDataColumns then queries those records in creation-time order and runs a
 * fixed sequence of build methods. Each build method adds one table row with a cell per record and
 * stores an HTML fragment of that row under a placeholder key. The share menu item later runs a
 * background task that merges those fragments into a string template, writes the result to
 * external storage and passes its Uri to the mail helper.
 */
package com.priritec.peldarel.ui.phone.sgp3;

import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.priritec.common.ui.BaseActivity;
import com.priritec.peldarel.model.ParcelSparseArray;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.phone.GridMainActivity;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelSmsEmailUtils;
import com.priritec.peldarel.util.LogU;
import com.peldarel.merchant.android.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class ChillerCompareActivity extends BaseActivity {

	private static final String TAG = "ChillerCompareActivity";

	LayoutInflater mInflator;
	/**
	 * Ids of the records to compare, taken from the "ceci_id" intent extra; only its values, read
	 * in key order, become query arguments.
	 */
	ParcelSparseArray mProfileIdArray;
	/**
	 * Result of the comparison query; it is opened and closed inside setupDataColumns and read by
	 * every build method in between, so it cannot be used after that call returns.
	 */
	Cursor cursor;
	CommHelper mCommHelper;
	View mView;
	TableLayout tbl_compare;

	/**
	 * Background task behind the share item, so that the template merge and the external-storage
	 * write stay off the main thread. It reads placeholderValues, which setupDataColumns filled
	 * during onPostCreate.
	 */
	private class sendHtmlTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// The subject string resource is passed as both the second and third argument, and the
			// attachment Uri is null whenever createHtmlFile could not write the file.
			mCommHelper.sendEmail("", getString(R.string.tpl_email_cec_subj),
					getString(R.string.tpl_email_cec_subj), createHtmlFile());
			return null;
		}

	}

	/**
	 * Maps template placeholder keys such as #CecName to the HTML row fragment each build method
	 * produced; createHtmlContent substitutes them into the email template.
	 */
	Map<String, String> placeholderValues = new HashMap<String, String>();

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogU.i(TAG, "-> onCreate");
		setContentView(R.layout.a_chiller_compare);
		setTitle(R.string.chiller_efficiency_comparison);
		// The mail helper has to exist before the share item can start sendHtmlTask.
		mCommHelper = CommHelper.createInstance(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Makes the share action visible; sharing sends whatever the table built below has put
		// into placeholderValues.
		this.getActivityHelper().setShareOptionMenuVisible(true);
		
		LogU.i(TAG, "-> onPostCreate");
		// Stays an empty array when the intent carries no "ceci_id" extra.
		mProfileIdArray = new ParcelSparseArray();
		tbl_compare = (TableLayout) findViewById(R.id.tbl_compare);
		mInflator = LayoutInflater.from(this);

		if (getIntent().hasExtra("ceci_id")) {
			mProfileIdArray = (ParcelSparseArray) getIntent().getExtras()
					.getParcelable("ceci_id");
		}
		// Runs here, after the table view and the inflater have been looked up, because every
		// build method needs both.
		setupDataColumns();
	}

	@Override
	public void onBackPressed() {
		LogU.i(TAG, "onBackPressed>");
		// Back opens the history list instead of just popping this screen, and finish then takes
		// the comparison off the back stack.
		openActivity(this, ChillerHistoryActivity.class, true);
		finish();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_share: {
			// A fresh task object is created on each tap because an AsyncTask instance can be
			// executed only once.
			new sendHtmlTask().execute();
			return true;
		}
		case android.R.id.home: {
			// The action-bar home button returns to the main grid screen and finishes this one.
			openActivity(this, GridMainActivity.class, true);

			finish();
			return true;
		}
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	private void setupDataColumns() {
		LogU.i(TAG, "-> setupDataColumns");

		final String[] projection = null;

		// Builds one "_id = ?" test per id, joined with OR. With three ids the selection becomes "
		// _id = ?  OR _id = ?  OR _id = ? " and selectionArgs holds the three values in key order.
		// Index 0 is filled before the loop, so the array must hold at least one id.
		String selection = " _id = ? ";

		final String[] selectionArgs = new String[mProfileIdArray.size()];
		selectionArgs[0] = mProfileIdArray.get(mProfileIdArray.keyAt(0));
		for (int i = 1; i < mProfileIdArray.size(); i++) {
			selection += " OR _id = ? ";
			selectionArgs[i] = mProfileIdArray.get(mProfileIdArray.keyAt(i));
		}

		// Oldest record first, so columns run left to right in creation order in both the
		// on-screen table and the emailed HTML.
		final String sortOrder = "ceci_ctime ASC";
		cursor = this.getContentResolver().query(
				PeldarelContract.ChillerEffCalcInfo.buildUri(), projection,
				selection, selectionArgs, sortOrder);

		// Cleared so a rebuild keeps no fragments from an earlier query. Each build call appends
		// its row and a grey separator to the bottom of the table, so the order of the calls below
		// is the on-screen row order.
		placeholderValues.clear();
		buildSitename();
		buildChillModel();
		buildRecordTime();
		buildTempDiff();
		buildWaterFlow();
		buildCapacity();
		buildVolt();
		buildCurrent();
		buildPwrFactor();
		buildPwrInput();
		buildCOP();
		buildEfficiency();
		buildRemarks();
		tbl_compare.refreshDrawableState();
		// Closed only after the last build method has read from it.
		cursor.close();
	}

	private String createHtmlContent() {
		// Replaces the template's placeholder keys with the row fragments that setupDataColumns
		// last stored.
		return PeldarelSmsEmailUtils.prepareMapContent(placeholderValues,
				getString(R.string.tpl_email_cec_compare_message));
	}

	private Uri createHtmlFile() {
		String content = createHtmlContent();
		// Writing requires mounted external storage; otherwise the method logs and returns null.
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)) {
			try {

				String destinationUrl = Environment
						.getExternalStorageDirectory()
						+ "/com.priritec.peldarel/files/tmp" + "/efficiency.html";
				String destinationDir = Environment
						.getExternalStorageDirectory()
						+ "/com.priritec.peldarel/files/tmp";
				// mkdirs also creates any missing parent folders. Its result is not checked, so a
				// failure only surfaces as an IOException when the file is created or opened.
				if (!new File(destinationDir).exists()) {
					new File(destinationDir).mkdirs();
				}

				File file = new File(destinationUrl);
				file.createNewFile();
				// FileWriter truncates an existing efficiency.html, so each share overwrites the
				// previous file; createNewFile merely returns false in that case.
				FileWriter fw = new FileWriter(file);

				BufferedWriter out = new BufferedWriter(fw);
				// The finally block closes the writer, which also flushes the buffered content,
				// even when write throws.
				try {
					out.write(content);
				} finally {
					out.close();
				}
				return Uri.fromFile(file);
			} catch (IOException e) {
				LogU.e(TAG, e);
			}
		} else {
			LogU.e(TAG, "file is not accessible.");
		}
		return null;
	}

	/**
	 * Header row of the comparison. Unlike the other rows it uses <th> cells and applies the small
	 * text size to every cell. With two records the fragment becomes the label cell followed by
	 * two <th> cells holding the site names.
	 */
	private void buildSitename() {
		View space = mInflator.inflate(R.layout.v_cec_compare_greyline, null);
		View vlayout = mInflator.inflate(R.layout.v_cec_compare_tbl_row, null);
		TableRow tblrow = (TableRow) vlayout.findViewById(R.id.tr_common);
		TextView tv_desc = (TextView) vlayout.findViewById(R.id.tv_desc);
		tv_desc.setText(getResources().getString(R.string.text_site_name));

		// getDimension already returns pixels scaled for the display, so setting the size in
		// COMPLEX_UNIT_PX keeps it from being scaled a second time.
		float textSize = getResources().getDimension(R.dimen.text_size_small);
		tv_desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		String row = "<th>" + getString(R.string.text_site_name) + "</th>";
		for (int i = 0; i < cursor.getCount(); i++) {
			View v = mInflator.inflate(R.layout.v_cec_compare_tv, null);
			TextView tv = (TextView) v.findViewById(R.id.tv_common);

			cursor.moveToPosition(i);
			String data = cursor.getString(cursor
					.getColumnIndex("ceci_site_name"));
			tv.setText(data);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

			tblrow.addView(v);

			// The cell text is read back from the TextView, so a null site name, which setText
			// shows as empty, becomes an empty HTML cell.
			row = row + "<th>" + tv.getText().toString() + "</th>";
		}
		// The key must match a placeholder in the email template for this row to appear in the
		// HTML.
		placeholderValues.put("#CecName", row);
		tbl_compare.addView(tblrow);
		tbl_compare.addView(space);
	}

	/**
	 * Row of the stored model id for each record, shown without a suffix.
	 */
	private void buildChillModel() {
		View space = mInflator.inflate(R.layout.v_cec_compare_greyline, null);
		View vlayout = mInflator.inflate(R.layout.v_cec_compare_tbl_row, null);
		TableRow tblrow = (TableRow) vlayout.findViewById(R.id.tr_common);
		TextView tv_desc = (TextView) vlayout.findViewById(R.id.tv_desc);
		tv_desc.setText(getResources().getString(R.string.text_chiller_model));

		String row = "<td>" + getString(R.string.text_chiller_model) + "</td>";
		for (int i = 0; i < cursor.getCount(); i++) {
			View v = mInflator.inflate(R.layout.v_cec_compare_tv, null);
			TextView tv = (TextView) v.findViewById(R.id.tv_common);

			cursor.moveToPosition(i);
			String data = cursor
					.getString(cursor
							.getColumnIndex("ceci_model_id"));
			tv.setText(data);

			tblrow.addView(v);
			row = row + "<td>" + tv.getText().toString() + "</td>";
		}
		placeholderValues.put("#CecModel", row);
		tbl_compare.addView(tblrow);
		tbl_compare.addView(space);
	}

	/**
	 * Parses the stored creation time with the Joda-Time DateTime(String) constructor, which
	 * expects an ISO-8601 string and throws on anything else. It then reprints the time as day,
	 * short month name, four-digit year and 24-hour time.
	 */
	private void buildRecordTime() {
		View space = mInflator.inflate(R.layout.v_cec_compare_greyline, null);
		View vlayout = mInflator.inflate(R.layout.v_cec_compare_tbl_row, null);
		TableRow tblrow = (TableRow) vlayout.findViewById(R.id.tr_common);
		TextView tv_desc = (TextView) vlayout.findViewById(R.id.tv_desc);
		tv_desc.setText(getResources().getString(R.string.text_ctime));

		String row = "<td>" + getString(R.string.text_ctime) + "</td>";
		for (int i = 0; i < cursor.getCount(); i++) {
			View v = mInflator.inflate(R.layout.v_cec_compare_tv, null);
			TextView tv = (TextView) v.findViewById(R.id.tv_common);

			cursor.moveToPosition(i);
			String record_time = cursor
					.getString(cursor
							.getColumnIndex("ceci_ctime"));
			DateTime ctime = new DateTime(record_time);
			String data = DateTimeFormat.forPattern(
					"dd MMM yyyy HH:mm").print(ctime);

			tv.setText(data);

			tblrow.addView(v);
			row = row + "<td>" + tv.getText().toString() + "</td>";
		}
		tbl_compare.addView(tblrow);
		tbl_compare.addView(space);
		placeholderValues.put("#CecTime", row);
	}
	
	/**
	 * Shows the value and unit separated by a space. For the HTML fragment the text goes through
	 * Html.fromHtml and back to a plain string, so markup or entities in the unit turn into their
	 * characters there, while the on-screen cell shows the raw string.
	 */
	private void buildTempDiff() {
		View space = mInflator.inflate(R.layout.v_cec_compare_greyline, null);
		View vlayout = mInflator.inflate(R.layout.v_cec_compare_tbl_row, null);
		TableRow tblrow = (TableRow) vlayout.findViewById(R.id.tr_common);
		TextView tv_desc = (TextView) vlayout.findViewById(R.id.tv_desc);
		tv_desc.setText(getResources().getString(R.string.text_cec_delta_temp_medium));

		String row = "<td>" + getString(R.string.text_cec_delta_temp_medium) + "</td>";
		for (int i = 0; i < cursor.getCount(); i++) {
			View v = mInflator.inflate(R.layout.v_cec_compare_tv, null);
			TextView tv = (TextView) v.findViewById(R.id.tv_common);

			cursor.moveToPosition(i);
			String dataStr = cursor
					.getString(cursor
							.getColumnIndex("ceci_tempdiff_val"));
			String unitStr = cursor
					.getString(cursor
							.getColumnIndex("ceci_tempdiff_unit"));
			
			// If either column is null, string concatenation puts the literal text "null" into
			// that part of the cell.
			tv.setText(dataStr + " " + unitStr);

			tblrow.addView(v);
			row = row + "<td>" + Html.fromHtml(tv.getText().toString()) + "</td>";
		}
		tbl_compare.addView(tblrow);
		tbl_compare.addView(space);
		placeholderValues.put("#CecTemp", row);
	}

	/**
	 * Same value-plus-unit layout as the temperature row, but the cell text goes into the HTML
	 * fragment unconverted.
	 */
	private void buildWaterFlow() {
		View space = mInflator.inflate(R.layout.v_cec_compare_greyline, null);
		View vlayout = mInflator.inflate(R.layout.v_cec_compare_tbl_row, null);
		TableRow tblrow = (TableRow) vlayout.findViewById(R.id.tr_common);
		TextView tv_desc = (TextView) vlayout.findViewById(R.id.tv_desc);
		tv_desc.setText(getResources().getString(R.string.text_cec_wf_medium));

		String row = "<td>" + getString(R.string.text_cec_wf_medium) + "</td>";
		for (int i = 0; i < cursor.getCount(); i++) {
			View v = mInflator.inflate(R.layout.v_cec_compare_tv, null);
			TextView tv = (TextView) v.findViewById(R.id.tv_common);

			cursor.moveToPosition(i);
			String dataStr = cursor
					.getString(cursor
							.getColumnIndex("ceci_wfrate_val"));
			String unitStr = cursor
					.getString(cursor
							.getColumnIndex("ceci_wfrate_unit"));
			
			tv.setText(dataStr + " " + unitStr);

			tblrow.addView(v);
			row = row + "<td>" + tv.getText().toString() + "</td>";
		}
		tbl_compare.addView(tblrow);
		tbl_compare.addView(space);
		placeholderValues.put("#CecFlowRate", row);
	}

	/**
	 * Value and unit come from separate columns for each record, and the fragment is stored under
	 * #CecCapacity.
	 */
	private void buildCapacity() {
		View space = mInflator.inflate(R.layout.v_cec_compare_greyline, null);
		View vlayout = mInflator.inflate(R.layout.v_cec_compare_tbl_row, null);
		TableRow tblrow = (TableRow) vlayout.findViewById(R.id.tr_common);
		TextView tv_desc = (TextView) vlayout.findViewById(R.id.tv_desc);
		tv_desc.setText(getResources().getString(
				R.string.text_common_coolingcap));

		String row = "<td>" + getString(R.string.text_common_coolingcap)
				+ "</td>";
		for (int i = 0; i < cursor.getCount(); i++) {
			View v = mInflator.inflate(R.layout.v_cec_compare_tv, null);
			TextView tv = (TextView) v.findViewById(R.id.tv_common);

			cursor.moveToPosition(i);
			String dataStr = cursor
					.getString(cursor
							.getColumnIndex("ceci_cap_val"));
			String unitStr = cursor
					.getString(cursor
							.getColumnIndex("ceci_cap_unit"));
			
			tv.setText(dataStr + " " + unitStr);

			tblrow.addView(v);
			row = row + "<td>" + tv.getText().toString() + "</td>";
		}
		placeholderValues.put("#CecCapacity", row);
		tbl_compare.addView(tblrow);
		tbl_compare.addView(space);
	}

	/**
	 * The unit here is a fixed " V" suffix rather than a column, so a stored 415 shows as "415 V".
	 */
	private void buildVolt() {
		View space = mInflator.inflate(R.layout.v_cec_compare_greyline, null);
		View vlayout = mInflator.inflate(R.layout.v_cec_compare_tbl_row, null);
		TableRow tblrow = (TableRow) vlayout.findViewById(R.id.tr_common);
		TextView tv_desc = (TextView) vlayout.findViewById(R.id.tv_desc);
		tv_desc.setText(getResources().getString(R.string.text_cec_input_volt_short));

		String row = "<td>" + getString(R.string.text_cec_input_volt_short) + "</td>";
		for (int i = 0; i < cursor.getCount(); i++) {
			View v = mInflator.inflate(R.layout.v_cec_compare_tv, null);
			TextView tv = (TextView) v.findViewById(R.id.tv_common);

			cursor.moveToPosition(i);
			String data = cursor
					.getString(cursor
							.getColumnIndex("ceci_volt"));
			tv.setText(data + " V");

			tblrow.addView(v);
			row = row + "<td>" + tv.getText().toString() + "</td>";
		}
		placeholderValues.put("#CecVoltage", row);
		tbl_compare.addView(tblrow);
		tbl_compare.addView(space);
	}

	/**
	 * Appends a fixed " A" suffix to each stored current value; a null value shows as "null A".
	 */
	private void buildCurrent() {
		View space = mInflator.inflate(R.layout.v_cec_compare_greyline, null);
		View vlayout = mInflator.inflate(R.layout.v_cec_compare_tbl_row, null);
		TableRow tblrow = (TableRow) vlayout.findViewById(R.id.tr_common);
		TextView tv_desc = (TextView) vlayout.findViewById(R.id.tv_desc);
		tv_desc.setText(getResources().getString(R.string.text_common_current));

		String row = "<td>" + getString(R.string.text_common_current) + "</td>";
		for (int i = 0; i < cursor.getCount(); i++) {
			View v = mInflator.inflate(R.layout.v_cec_compare_tv, null);
			TextView tv = (TextView) v.findViewById(R.id.tv_common);

			cursor.moveToPosition(i);
			String data = cursor
					.getString(cursor
							.getColumnIndex("ceci_current"));
			tv.setText(data + " A");

			tblrow.addView(v);
			row = row + "<td>" + tv.getText().toString() + "</td>";
		}
		tbl_compare.addView(tblrow);
		tbl_compare.addView(space);
		placeholderValues.put("#CecCurrent", row);
	}

	/**
	 * Power factor has no unit, so the stored string is shown as is.
	 */
	private void buildPwrFactor() {
		View space = mInflator.inflate(R.layout.v_cec_compare_greyline, null);
		View vlayout = mInflator.inflate(R.layout.v_cec_compare_tbl_row, null);
		TableRow tblrow = (TableRow) vlayout.findViewById(R.id.tr_common);
		TextView tv_desc = (TextView) vlayout.findViewById(R.id.tv_desc);
		tv_desc.setText(getResources().getString(
				R.string.text_common_powerfactor));

		String row = "<td>" + getString(R.string.text_common_powerfactor)
				+ "</td>";
		for (int i = 0; i < cursor.getCount(); i++) {
			View v = mInflator.inflate(R.layout.v_cec_compare_tv, null);
			TextView tv = (TextView) v.findViewById(R.id.tv_common);

			cursor.moveToPosition(i);
			String data = cursor
					.getString(cursor
							.getColumnIndex("ceci_pwrfactor"));
			tv.setText(data);

			tblrow.addView(v);
			row = row + "<td>" + tv.getText().toString() + "</td>";
		}
		placeholderValues.put("#CecPowerFactor", row);
		tbl_compare.addView(tblrow);
		tbl_compare.addView(space);
	}

	/**
	 * Appends a fixed " kW" suffix to each stored power input value.
	 */
	private void buildPwrInput() {
		View space = mInflator.inflate(R.layout.v_cec_compare_greyline, null);
		View vlayout = mInflator.inflate(R.layout.v_cec_compare_tbl_row, null);
		TableRow tblrow = (TableRow) vlayout.findViewById(R.id.tr_common);
		TextView tv_desc = (TextView) vlayout.findViewById(R.id.tv_desc);
		tv_desc.setText(getResources().getString(R.string.text_cec_power_input_short));

		String row = "<td>" + getString(R.string.text_cec_power_input_short) + "</td>";
		for (int i = 0; i < cursor.getCount(); i++) {
			View v = mInflator.inflate(R.layout.v_cec_compare_tv, null);
			TextView tv = (TextView) v.findViewById(R.id.tv_common);

			cursor.moveToPosition(i);
			String data = cursor
					.getString(cursor
							.getColumnIndex("ceci_pwrinput"));
			tv.setText(data + " kW");

			tblrow.addView(v);
			row = row + "<td>" + tv.getText().toString() + "</td>";
		}
		placeholderValues.put("#CecPowerInput", row);
		tbl_compare.addView(tblrow);
		tbl_compare.addView(space);
	}

	/**
	 * Appends " kW/kW" to each stored COP value, and the fragment goes under #CecPerformance.
	 */
	private void buildCOP() {
		View space = mInflator.inflate(R.layout.v_cec_compare_greyline, null);
		View vlayout = mInflator.inflate(R.layout.v_cec_compare_tbl_row, null);
		TableRow tblrow = (TableRow) vlayout.findViewById(R.id.tr_common);
		TextView tv_desc = (TextView) vlayout.findViewById(R.id.tv_desc);
		tv_desc.setText(getResources().getString(R.string.text_cec_cop_performance_nosplit));

		String row = "<td>" + getString(R.string.text_cec_cop_performance_nosplit) + "</td>";
		for (int i = 0; i < cursor.getCount(); i++) {
			View v = mInflator.inflate(R.layout.v_cec_compare_tv, null);
			TextView tv = (TextView) v.findViewById(R.id.tv_common);

			cursor.moveToPosition(i);
			String data = cursor.getString(cursor.getColumnIndex("ceci_cop"));
			tv.setText(data + " kW/kW");

			tblrow.addView(v);
			row = row + "<td>" + tv.getText().toString() + "</td>";
		}
		placeholderValues.put("#CecPerformance", row);
		tbl_compare.addView(tblrow);
		tbl_compare.addView(space);
	}

	/**
	 * The on-screen label is a literal string, while the HTML fragment's label comes from the
	 * text_efficiency resource, so the two labels come from different sources. Each value gets a "
	 * kW/Ton" suffix.
	 */
	private void buildEfficiency() {
		View space = mInflator.inflate(R.layout.v_cec_compare_greyline, null);
		View vlayout = mInflator.inflate(R.layout.v_cec_compare_tbl_row, null);
		TableRow tblrow = (TableRow) vlayout.findViewById(R.id.tr_common);
		TextView tv_desc = (TextView) vlayout.findViewById(R.id.tv_desc);
		tv_desc.setText("Effciency");

		String row = "<td>" + getString(R.string.text_efficiency) + "</td>";
		for (int i = 0; i < cursor.getCount(); i++) {
			View v = mInflator.inflate(R.layout.v_cec_compare_tv, null);
			TextView tv = (TextView) v.findViewById(R.id.tv_common);

			cursor.moveToPosition(i);
			String data = cursor
					.getString(cursor
							.getColumnIndex("ceci_eff"));
			tv.setText(data + " kW/Ton");

			tblrow.addView(v);
			row = row + "<td>" + tv.getText().toString() + "</td>";
		}
		placeholderValues.put("#CecEff", row);
		tbl_compare.addView(tblrow);
		tbl_compare.addView(space);
	}

	/**
	 * Last row built, so its separator ends the table. Gravity is set to left on each remarks cell
	 * after its text is set.
	 */
	private void buildRemarks() {
		View space = mInflator.inflate(R.layout.v_cec_compare_greyline, null);
		View vlayout = mInflator.inflate(R.layout.v_cec_compare_tbl_row, null);
		TableRow tblrow = (TableRow) vlayout.findViewById(R.id.tr_common);
		TextView tv_desc = (TextView) vlayout.findViewById(R.id.tv_desc);
		tv_desc.setText(getResources().getString(R.string.text_remarks));

		String row = "<td>" + getString(R.string.text_remarks) + "</td>";
		for (int i = 0; i < cursor.getCount(); i++) {
			View v = mInflator.inflate(R.layout.v_cec_compare_tv, null);
			TextView tv = (TextView) v.findViewById(R.id.tv_common);

			cursor.moveToPosition(i);
			String data = cursor
					.getString(cursor
							.getColumnIndex("ceci_remarks"));
			tv.setText(data);
			tv.setGravity(Gravity.LEFT);

			tblrow.addView(v);
			row = row + "<td>" + tv.getText().toString() + "</td>";
		}
		placeholderValues.put("#CecRemarks", row);
		tbl_compare.addView(tblrow);
		tbl_compare.addView(space);
	}

}
