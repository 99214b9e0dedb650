/*
 * Shows a thermistor model picker and two linked vertical sliders, one for temperatures and one
 * for resistances. The model loader filters by a name prefix. setSpinnerList picks a row and
 * records its _id in mTiId, then reloadValues starts the values loader for that id. The values
 * cursor fills both data holders from the same rows, so index i names one temperature/resistance
 * pair. pointerPosition is the shared index that drags, indicator dialogs and resets all move.
 * updateSliderUI copies the current pair into the fields the share menu sends.
 */
package com.priritec.peldarel.ui.phone.sgp3;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.BaseAclContextDialogActivity;
import com.priritec.peldarel.ui.phone.GridMainActivity;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelSmsEmailUtils;
import com.priritec.peldarel.util.LogU;
import com.peldarel.merchant.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity - displays Thermal Resistance data in a sliders form.
 */
public class ThermResistorV4Activity extends BaseAclContextDialogActivity implements LoaderManager.LoaderCallbacks<Cursor>, View.OnTouchListener, View.OnClickListener {
	/**
	 * Loader ids let the shared callbacks tell the model-list query from the values query.
	 */
	private static final int LOADER_INFO_ID = 11;
	private static final int LOADER_VAL_ID = 22;
	private static final String TAG = "NewThermResistorActivity";
	private static final String FTAG_THERM = "ft_term_resistor";
	private Spinner spn_list;
	
	CommHelper mComm;
	/**
	 * Placeholder map for the share templates; it is cleared and refilled on every share.
	 */
	Map<String, String> vp = new HashMap<String, String>();
	String mSelectedTemperature = "";
	String mSelectedResistor = "";
	
	SimpleCursorAdapter mAdapter;
	private String mSpinnerName;
	private String mTiId;
	/**
	 * Y of the last point where a slider step fired; the next step needs another range pixels of
	 * travel from here.
	 */
	private float touchStartPointY;
	private float y1, y2;
	/**
	 * Pixels of drag per slider step and alpha change per step, both set by setAlphaRange.
	 */
	private float range;
	private float dAlpha;
	/**
	 * Index into both data holders; every slider path keeps it between 0 and the item count minus
	 * one.
	 */
	private int pointerPosition;
	private View leftSliderBg;
	private View rightSliderBg;
	private View rootView;
	private View leftSliderController;
	private View rightSliderController;
	private View leftCircle;
	private View rightCircle;
	private TextView leftSliderValue;
	private TextView rightSliderValue;
	
	LeftDataHolder mLeftSliderData;
	RightDataHolder mRightSliderData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_therm_resistor_v4);
		mComm = CommHelper.createInstance(this);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		getActivityHelper().setShareOptionMenuVisible(true);

		spn_list = (Spinner) findViewById(R.id.spn_therm_list);
		rootView = findViewById(R.id.slider_root);
		leftSliderBg = findViewById(R.id.visualizer_left_slider_bg);
		rightSliderBg = findViewById(R.id.visualizer_right_slider_bg);
		leftSliderController = findViewById(R.id.visualizer_left_slider_controller);
		leftSliderController.setOnTouchListener(this);
		rightSliderController = findViewById(R.id.visualizer_right_slider_controller);
		rightSliderController.setOnTouchListener(this);
		leftSliderValue = (TextView) findViewById(R.id.visualizer_left_slider_text_value);
		rightSliderValue = (TextView) findViewById(R.id.visualizer_right_slider_text_value);
		
		// With a null cursor each holder holds the five placeholder strings "0" to "4" until
		// values load.
		mLeftSliderData = new LeftDataHolder(this, null); 
		mRightSliderData = new RightDataHolder(this, null);

		leftCircle = findViewById(R.id.visualizer_left_slider_indicator);
		leftCircle.setOnClickListener(this);
		rightCircle = findViewById(R.id.visualizer_right_slider_indicator);
		rightCircle.setOnClickListener(this);
		
		initSpinnner();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int idItem = item.getItemId();
		if (idItem == android.R.id.home) {
			openActivity(this, GridMainActivity.class, true);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);		
	}
	
	@Override
	public void onContextDialogItemClicked(AdapterView<?> parent, View view, int position, long id) {
		super.onContextDialogItemClicked(parent, view, position, id);
		// Sharing needs a model name; without one the user sees a toast and nothing is sent.
		if (TextUtils.isEmpty(mSpinnerName)) {
			toast(R.string.text_select_model);
			return;
		}
		vp.clear();
		vp.put("#ModelNo", mSpinnerName);
		vp.put("#ThermistorTemperature", mSelectedTemperature);
		vp.put("#ThermistorResistor", mSelectedResistor);

		// Only the two share menu ids act here; any other id falls through with the map already
		// filled.
		switch ((int) id) {
		case MENU_ID_SHARE_BY_EMAIL: // share via e-mail
			mComm.sendEmail("", getString(R.string.tpl_email_therm_resist_subj),
					PeldarelSmsEmailUtils.prepareMapContent(vp, getString(R.string.tpl_email_therm_resist_message)));
			break;
		case MENU_ID_SHARE_BY_SMS: // share via SMS
			mComm.sendSMS("", PeldarelSmsEmailUtils.prepareSMS(vp, getString(R.string.tpl_sms_therm_resist)));
			break;
		}
	}

	

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning true for every event keeps the move events of the gesture coming to this
		// listener.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchStartPointY = event.getY();
			y1 = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			y2 = event.getY();
			// Direction comes from the previous sample, but a step fires only once travel from the
			// anchor reaches range. For example, with range 20 and a press at 100, a move to 125
			// calls slideDown once and resets the anchor to 125. At most one step fires per event.
			if (y2 - y1 > 0) {
				if (y2 - touchStartPointY >= range) {
					slideDown();
					touchStartPointY = y2;
				}
			} else {
				if (touchStartPointY - y2 >= range) {
					slideUp();
					touchStartPointY = y2;
				}
			}
			y1 = y2;
			break;
		}
		return true;
	}

		
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// Lists the temperatures. Choosing index which sets both alphas in proportion and moves
		// both sliders to that shared index.
		case R.id.visualizer_left_slider_indicator: {
			
			final CharSequence[] items = mLeftSliderData.getItems().toArray(new CharSequence[mLeftSliderData.getItems().size()]);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.text_please_select);
			builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					LogU.d(TAG, "click>" + items[which]);
					// Alpha falls as the chosen index rises, as when dragging: item 10 of 40
					// gives 0.75. Both lists share one index, so the same which drives both sides.
					leftSliderBg.setAlpha(1f - which * 1f / mLeftSliderData.getItems().size());
					rightSliderBg.setAlpha(1f - which * 1f / mRightSliderData.getItems().size());
					pointerPosition = which;
					updateSliderUI(which);
					dialog.dismiss();
				}	
			});
			builder.show();
		}
		break;
		
		// Lists the resistances, but the chosen index moves both sides in the same way as the left
		// picker.
		case R.id.visualizer_right_slider_indicator: {
			final CharSequence[] items = mRightSliderData.getItems().toArray(new CharSequence[mRightSliderData.getItems().size()]);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.text_please_select);
			builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					LogU.d(TAG, "click>" + items[which]);
					leftSliderBg.setAlpha(1f - which * 1f / mLeftSliderData.getItems().size());
					rightSliderBg.setAlpha(1f - which * 1f / mRightSliderData.getItems().size());
					pointerPosition = which;
					updateSliderUI(which);
					dialog.dismiss();
				}	
			});
			builder.show();			
		}
		break;
			
		}		
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
		Uri mUri = null;
		String where = null;
		String[] whereValues = null;
		String sortOrder = null;
		// The model query is a prefix match, so an empty mSpinnerName matches every row. Values
		// are sorted by the integer cast of tiv_temp, so "5" comes before "10", unlike in a text
		// sort.
		switch (id) {
		case LOADER_INFO_ID:
			mUri = PeldarelContract.ThermistorInfo.buildUri();
			whereValues = new String[] {mSpinnerName + "%"};
			where = "ti_name LIKE ? ";
			sortOrder = "ti_order_id ASC, ti_name ASC";
			break;
			
		case LOADER_VAL_ID:
			mUri = PeldarelContract.ThermistorInfoValue.buildUri();
			whereValues = new String[] {mTiId};
			LogU.d(TAG, "LOADER_VAL_ID : mTiId=" + mTiId);
			where = "_ti_id = ?";		
			sortOrder = "CAST(tiv_temp AS INTEGER) ASC";
			break;
		}
		return new CursorLoader(this, mUri, null, where, whereValues, sortOrder);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		final Cursor c = cursor;
		switch (loader.getId()) {
		case LOADER_INFO_ID:
			LogU.d(TAG+"->onLoadFinished", "LOADER_INFO_ID->cursor.getCount()=" + String.valueOf(cursor.getCount()));
			mAdapter.changeCursor(cursor);
			setSpinnerList();
			break;
			
		case LOADER_VAL_ID:
			LogU.d(TAG+"->onLoadFinished", "LOADER_VAL_ID->cursor.getCount()=" + String.valueOf(cursor.getCount()));
			// Both holders read the same cursor, so their lists line up row for row.
			mLeftSliderData.changeCursor(cursor);
			mRightSliderData.changeCursor(cursor);
			// Holders must be filled before resetSliderUI, which reads them. Alpha and range wait
			// for layout, because they need rootView's height.
			initGlobalLayout(c);
			resetSliderUI(cursor);
			break;
		}

	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		switch (loader.getId()) {
		case LOADER_INFO_ID:
			mAdapter.changeCursor(null);
			break;
		case LOADER_VAL_ID:
			// A null cursor puts the five placeholder items back into each holder.
			mLeftSliderData.changeCursor(null);
			mRightSliderData.changeCursor(null);
			break;
		}
		
	}

	private void initSpinnner() {
		// An empty name makes the first load return all models, and setSpinnerList then selects
		// the first one.
		mSpinnerName = "";
		mAdapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item, null,	new String[] { "ti_name" }, new int[] { android.R.id.text1 }, 0);
		mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spn_list.setAdapter(mAdapter);
		// The spinner's own dropdown is replaced: lifting a finger opens the name dialog, and
		// every touch is consumed.
		spn_list.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					showSpinnerDialog();
				}
				return true;
			}
		});
		spn_list.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// The D-pad centre key opens the same dialog; other keys keep their default
				// handling.
				if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
					// Catch the CENTER key
					showSpinnerDialog();
					return true;
				}
				return false;
			}
		});
		getSupportLoaderManager().initLoader(LOADER_INFO_ID, null, this);
	}
	
	/**
	 * On OK, reloadSpinner reads the chosen name and re-runs the model query with it as the
	 * prefix.
	 */
	ThermResistorDialog.DialogFragmentInterface mThermOKListener = new ThermResistorDialog.DialogFragmentInterface() {
		@Override
		public void onClick(DialogFragment dialog, View view) {
			reloadSpinner(dialog);
		}
	};

	ThermResistorDialog.DialogFragmentInterface mThermCancelListener = new ThermResistorDialog.DialogFragmentInterface() {
		@Override
		public void onClick(DialogFragment dialog, View view) {
			dialog.dismiss();
		}
	};
	
	/**
	 * The cast expects the dialog passed to be the ThermResistorDialog that showSpinnerDialog
	 * created.
	 */
	private void reloadSpinner(DialogFragment dialog) {
		final ThermResistorDialog frag = (ThermResistorDialog) dialog;
		mSpinnerName = frag.getThermName_final();
		LogU.d(TAG+"->reloadSpinner", "mSpinnerName=" + mSpinnerName);
		getSupportLoaderManager().restartLoader(LOADER_INFO_ID, null, this);
	}

	/**
	 * Runs after each model load; with no rows it returns before any values load.
	 */
	private void setSpinnerList() {
		Cursor c = mAdapter.getCursor();

		if (c == null || c.getCount() == 0) return;
		
		// The query returned rows starting with the name, but only a case-insensitive exact match
		// updates the selection and mTiId. With no match both stay as they were, and values reload
		// for the previous mTiId.
		if (!TextUtils.isEmpty(mSpinnerName)) {
			int spnPosition = -1;
			for (int i = 0; i < c.getCount(); i++) {
				c.moveToPosition(i);
				if (mSpinnerName.equalsIgnoreCase(c.getString(c.getColumnIndex("ti_name")))) {
					spnPosition = i;
					//RESET TiID which is used to reads the Key of temp-resist ID
					mTiId = c.getString(c.getColumnIndex("_id"));
					break;
				}
			}
			if (spnPosition != -1) {
				spn_list.setSelection(spnPosition);
			}
			
		} else {
			// No name yet, so the first row becomes the model, and its _id selects the values to
			// load.
			c.moveToPosition(0);
			mSpinnerName = c.getString(c.getColumnIndex("ti_name"));
			mTiId = c.getString(c.getColumnIndex("_id"));
			spn_list.setSelection(0);
			setAlphaRange(c);
		}
		reloadValues();
	}

	private void showSpinnerDialog() {
		FragmentManager fm = getSupportFragmentManager();
		ThermResistorDialog dialog = new ThermResistorDialog(this);
		dialog.setPositiveButtonListener(mThermOKListener);
		dialog.setNegativeButtonListener(mThermCancelListener);
		// Both the working and the committed names start from the current model.
		dialog.setThermName(mSpinnerName);
		dialog.setThermName_final(mSpinnerName);
		dialog.show(fm, FTAG_THERM);
	}
	
	private void reloadValues() {
		// The first call creates the loader. Later calls restart it so the query runs again with
		// the current mTiId instead of returning cached results.
		if (getSupportLoaderManager().getLoader(LOADER_VAL_ID) == null) {
			getSupportLoaderManager().initLoader(LOADER_VAL_ID, null, this);
			LogU.d(TAG, "reloadValues -> INIT Loader(LOADER_VAL_ID)");
		} else {
			getSupportLoaderManager().restartLoader(LOADER_VAL_ID, null, this);
			LogU.d(TAG, "reloadValues -> RESTART Loader(LOADER_VAL_ID)");
		}
	}

	private void slideUp() {
		// Moving up lowers the index and raises both alphas by dAlpha, but only while an alpha is
		// below 1. With 10 rows, one step from 0.5 gives 0.6.
		if (pointerPosition > 0) {
			pointerPosition--;
			if (leftSliderBg.getAlpha() < 1f) {
				leftSliderBg.setAlpha(leftSliderBg.getAlpha() + dAlpha);
			}
			if (rightSliderBg.getAlpha() < 1f) {
				rightSliderBg.setAlpha(rightSliderBg.getAlpha() + dAlpha);
			}
			LogU.d(TAG, "ALeft " + leftSliderBg.getAlpha() + " | AR" + rightSliderBg.getAlpha() + " | Pos" + pointerPosition);
			updateSliderUI(pointerPosition);
		}
	}

	private void slideDown() {
		// The bound uses the right holder's count, which equals the left one's because both come
		// from the same cursor.
		if (pointerPosition < mRightSliderData.getItemsCount() - 1) {
			pointerPosition++;
			if (leftSliderBg.getAlpha() > 0) {
				leftSliderBg.setAlpha(leftSliderBg.getAlpha() - dAlpha);
			}
			if (rightSliderBg.getAlpha() > 0) {
				rightSliderBg.setAlpha(rightSliderBg.getAlpha() - dAlpha);
			}
			LogU.d(TAG, "ALeft "  + leftSliderBg.getAlpha() + " | AR" + rightSliderBg.getAlpha() + " | Pos" + pointerPosition);
			updateSliderUI(pointerPosition);
		}
	}

	/**
	 * Both steps derive from the row count. With 40 rows and an 800 px root, dAlpha is 0.025 and
	 * range is 20 px. A null cursor counts as 1. An empty cursor makes both values infinite under
	 * float division, so no drag reaches a step.
	 */
	private void setAlphaRange(Cursor c) {
		float count = 1;
		if (c != null) {
			count = c.getCount();	
		}
		dAlpha = 1f / count;		
		range = rootView.getHeight() / count;
		LogU.d(TAG, "Alpha " + dAlpha + " | Range " + range);
	}
	
	private void initGlobalLayout(final Cursor cursor) {
		// The listener removes itself after its first call, so the range is computed once per
		// values load. API 16 and later use the newer removal method.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressLint("NewApi") @SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				setAlphaRange(cursor);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				} else {
					rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			}
		});
	}
	
	private void updateSliderUI(int position) {
		// Both texts come from the same index. A holder with no items yields "-"; otherwise
		// position must be inside the list.
		CharSequence tLeft = mLeftSliderData.getItemText(position);
		mSelectedTemperature = String.valueOf(tLeft);
		leftSliderValue.setText(mSelectedTemperature);
		CharSequence tRight = mRightSliderData.getItemText(position);
		mSelectedResistor = String.valueOf(tRight);
		rightSliderValue.setText(mSelectedResistor);
	}

	private void resetSliderUI(Cursor cursor) {
		//middle of the list
		if (cursor != null) {
			// Starts at the middle row; with 7 rows the index is 3. Both alphas reset to 0.5
			// whatever the count.
			pointerPosition = cursor.getCount()/2;
		} else {
			pointerPosition = 0;
		}

		leftSliderBg.setAlpha(0.5f);
		rightSliderBg.setAlpha(0.5f);
		updateSliderUI(pointerPosition);
	}
	
	/**
	 * Holds the tiv_rvalue column in cursor order. getItems returns the backing list itself, which
	 * changeCursor clears and refills.
	 */
	private class RightDataHolder {
		private ArrayList<String> localArray = new ArrayList<String>();

		protected RightDataHolder(Context context, Cursor c) {
			changeCursor(c);
		}

		public int getItemsCount() {
			return localArray.size();
		}

		public List<String> getItems() {
			return localArray;
		}
		
		protected CharSequence getItemText(int position) {
			return (localArray.size() == 0) ? "-" : localArray.get(position);
		}

		public void changeCursor(Cursor c) {
			localArray.clear();

			if (c != null) {
				for (int i = 0; i < c.getCount(); i++) {
					c.moveToPosition(i);
					String aT = c.getString(c.getColumnIndex("tiv_rvalue"));
					localArray.add(i, aT);
				}
			} else {
				for (int i = 0; i < 5; i++) {
					localArray.add(i, ""+i);
				}
			}
		}
	}
	
	/**
	 * The same shape as RightDataHolder but reads tiv_temp, so the two lists match row for row.
	 */
	private class LeftDataHolder {

		private ArrayList<String> localArray = new ArrayList<String>();

		protected LeftDataHolder(Context context, Cursor c) {
			changeCursor(c);
		}

		public int getItemsCount() {
			return localArray.size();
		}

		public List<String> getItems() {
			return localArray;
		}
		
		protected CharSequence getItemText(int position) {
			return (localArray.size() == 0) ? "-" : localArray.get(position);
		}

		public void changeCursor(Cursor c) {
			localArray.clear();

			if (c != null) {
				for (int i = 0; i < c.getCount(); i++) {
					c.moveToPosition(i);
					String aT = c.getString(c.getColumnIndex("tiv_temp"));
					localArray.add(i, aT);
				}
			} else {
				for (int i = 0; i < 5; i++) {
					localArray.add(i, "" + i);
				}
			}
		}
	}

	
}
