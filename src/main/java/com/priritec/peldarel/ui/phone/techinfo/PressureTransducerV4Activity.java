/*
 * Shows pressure transducer data: a spinner of transducer models read from the content provider,
 * and two linked sliders that step together through the chosen model's value rows, vault size on
 * the left and pressure amount on the right. initSpinnner starts the info loader. When it
 * finishes, setSpinnerList picks a row and stores its _id in mPtId, and reloadValues starts the
 * value loader. That load fills both holders from the same cursor, sizes the drag step after the
 * next layout and centres the pointer. Dragging, picking from a list dialog and the share menu all
 * work on the shared pointerPosition and on the selection strings that updateSliderUI keeps
 * current.
 */
package com.priritec.peldarel.ui.phone.techinfo;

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

public class PressureTransducerV4Activity extends BaseAclContextDialogActivity
		implements LoaderManager.LoaderCallbacks<Cursor>, View.OnTouchListener, View.OnClickListener {
	private static final String TAG = "PressureTransducerActivity";
	/**
	 * Loader ids telling the info query (model list) apart from the value query (rows of one
	 * model) in the shared loader callbacks.
	 */
	private static final int LOADER_INFO_ID = 11;
	private static final int LOADER_VAL_ID = 22;

	private View rootView;
	Spinner spn_list;

	/**
	 * The _id of the selected info row, used as the only argument of the value query.
	 */
	private String mPtId;
	/**
	 * Selected model name: a LIKE prefix for the info query and the name sent when sharing; an
	 * empty value makes setSpinnerList take the first row.
	 */
	private String mSpinnerName;

	SimpleCursorAdapter mAdapter;
	CommHelper mComm;
	/**
	 * Placeholder map, cleared and refilled on each share request.
	 */
	Map<String, String> vp = new HashMap<String, String>();
	/**
	 * Current slider texts, rewritten by updateSliderUI and read when sharing.
	 */
	String mSelectedVaultSize="",mSelectedPressure="";
	
	
	
	private View leftSliderBg;
	private View rightSliderBg;
	private View leftSliderController;
	private View rightSliderController;
	private TextView leftSliderValue;
	private TextView rightSliderValue;

	LeftSliderDataHolder mLeftSliderData;
	RightSliderDataHolder mRightSliderData;
	private View leftCircle;
	private View rightCircle;

	/**
	 * Y of the previous move event (y1) and of the current one (y2); their difference gives the
	 * drag direction.
	 */
	private float y1;
	private float y2;
	/**
	 * Opacity change per slider step, 1 divided by the row count.
	 */
	private float dAlpha;
	/**
	 * Index into both holders at once, so the left and right texts always come from the same value
	 * row.
	 */
	private int pointerPosition;
	/**
	 * Pixels of drag per step, root height divided by the row count.
	 */
	private float range;
	/**
	 * Y where the last step fired; the drag distance is measured from here.
	 */
	private float touchStartPointY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_pressure_tranducer_v4);

		// Created in onCreate, so it is ready before any share request.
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
		// Holders start with a null cursor, so each holds the placeholder items "0" to "4" until
		// values load.
		mLeftSliderData = new LeftSliderDataHolder(this, null);
		mRightSliderData = new RightSliderDataHolder(this, null);
		leftCircle = findViewById(R.id.visualizer_left_slider_indicator);
		leftCircle.setOnClickListener(this);
		rightCircle = findViewById(R.id.visualizer_right_slider_indicator);
		rightCircle.setOnClickListener(this);
		
		// Runs last because it needs spn_list and starts the loads that go on to use the slider
		// views found above.
		initSpinnner();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home opens the grid main screen and finishes this one; returning true marks the item
			// handled.
			openActivity(this, GridMainActivity.class, true);
			finish();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void onContextDialogItemClicked(AdapterView<?> parent, View view, int position, long id) {
		super.onContextDialogItemClicked(parent, view, position, id);
		
		// Nothing is shared until a model is selected.
		if(TextUtils.isEmpty(mSpinnerName)){
			toast(R.string.text_select_model);
			return;
		}
		
		vp.clear();

		// Keys are placeholders that the template utilities replace with the current selection.
		vp.put("#PressureTransducerName", mSpinnerName);
		vp.put("#PressureTransducerVaultSize", mSelectedVaultSize);
		vp.put("#PressureTransducerPressureAmount", mSelectedPressure);
		
		// 2001: share by e-mail, 2000: share by SMS
		switch ((int) id) {
		case MENU_ID_SHARE_BY_EMAIL:
			// The recipient is left empty.
			mComm.sendEmail("", getString(R.string.tpl_email_press_trans_info_subj),
					PeldarelSmsEmailUtils.prepareMapContent(vp, getString(R.string.tpl_email_press_trans_info_message)));

			break;
		case MENU_ID_SHARE_BY_SMS:
			
			mComm.sendSMS("", PeldarelSmsEmailUtils.prepareSMS(vp, getString(R.string.tpl_sms_press_trans_info)));
			
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The touch-down Y is both the step anchor and the first previous point.
			touchStartPointY = event.getY();

			y1 = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:

			y2 = event.getY();

			// Finger moving down
			if (y2 - y1 > 0) {
				// Direction comes from the last move, distance from the anchor. With range 40 and
				// a touch-down at y=100, a move to 130 does nothing and a move to 145 steps once
				// and moves the anchor to 145.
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
		// Consuming ACTION_DOWN is needed for the view to get the later move events. Both
		// controllers share this listener, so dragging either one moves the same index.
		return true;
	}

	@Override
	public void onClick(View v) {
		// Left slider indicator
		switch (v.getId()) {
		case R.id.visualizer_left_slider_indicator:
			final CharSequence[] items = mLeftSliderData.getItems().toArray(
					new CharSequence[mLeftSliderData.getItems().size()]);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.text_please_select);
			// No item is preselected (-1). The left list shows vault sizes, and a pick sets the
			// index for both sliders.
			builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					LogU.d(TAG, "click>" + items[which]);
					pointerPosition = which;

					// Opacity falls as the picked index rises, as when dragging, e.g. index 3 of 12
					// gives 0.75.
					leftSliderBg.setAlpha(1f - which * 1.0f / mLeftSliderData.getItems().size());
					rightSliderBg.setAlpha(1f - (which * 1.0f) / mRightSliderData.getItems().size());

					updateSliderUI(which);
					dialog.dismiss();
				}

			});
			builder.show();
			break;

		// Right slider indicator
		case R.id.visualizer_right_slider_indicator:
			final CharSequence[] rightItems = mRightSliderData.getItems()
					.toArray(new CharSequence[mRightSliderData.getItems().size()]);
			AlertDialog.Builder rightBuilder = new AlertDialog.Builder(this);
			rightBuilder.setTitle(R.string.text_please_select);
			// Right list shows pressure amounts; the pick sets the same shared index.
			rightBuilder.setSingleChoiceItems(rightItems, -1, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					LogU.d(TAG, "click>" + rightItems[which]);
					pointerPosition = which;

					leftSliderBg.setAlpha(1f - which * 1.0f / mLeftSliderData.getItems().size());
					rightSliderBg.setAlpha(1f - (which * 1.0f) / mRightSliderData.getItems().size());

					updateSliderUI(which);
					dialog.dismiss();
				}

			});
			rightBuilder.show();
			break;
		}

	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		String sel = null;
		String[] selArgs = null;
		Uri uri = null;
		String sort=null;

		switch (id) {
		case LOADER_INFO_ID:
			uri = PeldarelContract.PressureTransducerInfo.buildUri();
			// Prefix match: an empty name gives "%", which lists every model.
			selArgs = new String[] { mSpinnerName+"%" };
			sel = "pti_name LIKE ? ";
			
			// Cast to integer so the order is numeric, e.g. 2 before 10.
			sort="CAST(pti_order_id AS INTEGER) ASC";
			break;
		case LOADER_VAL_ID:
			uri = PeldarelContract.PressureTransducerInfoValue.buildUri();
			selArgs = new String [] {mPtId};
			LogU.d(TAG, "LOADER_VAL_ID : mPtId="+mPtId);
			// Value rows belong to the transducer whose _id setSpinnerList stored in mPtId.
			sel = "_pt_id = ?";
			// Numeric sort; both holders read this cursor in this order, so index i is the same
			// row in each.
			sort="CAST(ptiv_vault_size AS INTEGER) ASC";
			
			break;
		}
		return new CursorLoader(this, uri, null, sel, selArgs,sort);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		switch (loader.getId()) {
		case LOADER_INFO_ID:
			LogU.d("PressureTransducerActivity->onLoadFinished", "LOADER_INFO_ID->cursor.getCount()=" + cursor.getCount());

			mAdapter.changeCursor(cursor);
			// Needs the adapter to hold the new cursor first, since setSpinnerList reads it from
			// there.
			setSpinnerList();
			break;

		case LOADER_VAL_ID:
			LogU.d("PressureTransducerActivity->onLoadFinished", "LOADER_VAL_ID->cursor.getCount()=" + cursor.getCount());

			mLeftSliderData.changeCursor(cursor);
			mRightSliderData.changeCursor(cursor);

			// Step size waits for the next layout, as the root height may still be 0 at this
			// point.
			initGlobalLayout(cursor);
			
			// Puts the pointer at the middle row with half opacity.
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
			// With a null cursor the holders go back to the five placeholder items.
			mLeftSliderData.changeCursor(null);
			mRightSliderData.changeCursor(null);
			break;
		}
	}

	private void initSpinnner() {
		
		// Empty name so the first info load selects row 0.
		mSpinnerName="";
		
		mAdapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item, null,
				new String[] { "pti_name" }, new int[] { android.R.id.text1 }, 0);
		mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spn_list.setAdapter(mAdapter);
		
		// The spinner opens the selection dialog instead of its own drop-down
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
				// D-pad center opens the dialog on release; other keys return false and get
				// default handling.
				if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
					if (event.getAction() == KeyEvent.ACTION_UP) {
						showSpinnerDialog();
					}
					return true;
				}
				return false;
			}
		});

		getSupportLoaderManager().initLoader(LOADER_INFO_ID, null, this);
	}
	

	private static final String FTAG_PRESS = "ft_press_trans";
	PressureTransducerDialog.DialogFragmentInterface mPressTransOKListener = new PressureTransducerDialog.DialogFragmentInterface() {
		@Override
		public void onClick(DialogFragment dialog, View view) {			
			// The OK button takes the dialog's chosen name and re-runs the info query, which then
			// selects that model.
			reloadSpinner(dialog);
		}
	};

	PressureTransducerDialog.DialogFragmentInterface mPressTransCancelListener = new PressureTransducerDialog.DialogFragmentInterface() {
		@Override
		public void onClick(DialogFragment dialog, View view) {
			 dialog.dismiss();
		}
	};
	
	/**
	 * Reads the final name from the dialog, so the dialog must be a PressureTransducerDialog.
	 */
	private void reloadSpinner(DialogFragment dialog){
		mSpinnerName= ((PressureTransducerDialog)dialog).getPressTransName_final();
		LogU.d("PressureTransducerActivity->refreshRefrigProp", "mSpinnerName="+mSpinnerName);
		getSupportLoaderManager().restartLoader(LOADER_INFO_ID, null, this);	
	}
	
	private void reloadSpinner(){
		getSupportLoaderManager().restartLoader(LOADER_INFO_ID, null, this);
		
	}
	
	private void setSpinnerList(){
	
		Cursor c=mAdapter.getCursor();
		// An empty result returns before reloadValues, so the sliders keep their previous
		// contents.
		if(c==null || c.getCount()==0)return;
		
		
		if(!TextUtils.isEmpty(mSpinnerName)){
			
			for (int i = 0; i < c.getCount() ; i++) {
				c.moveToPosition(i);
				
				// Names match ignoring case. If none matches, mPtId keeps its previous value and
				// the values are still reloaded.
				if(mSpinnerName.equalsIgnoreCase(c.getString(c.getColumnIndex("pti_name")))){
					mPtId=c.getString(c.getColumnIndex("_id"));
					spn_list.setSelection(i);
					break;
				}
			}
		}else{
			// No name: take the first row and compute a first step size from the info cursor's
			// count; the value load recomputes it from the value rows after layout.
			c.moveToPosition(0);
			mSpinnerName=c.getString(c.getColumnIndex("pti_name"));
			mPtId=c.getString(c.getColumnIndex("_id"));
			spn_list.setSelection(0);
			setAlphaRange(c);
		}
		
		// Runs after mPtId is set, since the value query reads it.
		reloadValues();
		
	}



	private void showSpinnerDialog() {		
		FragmentManager fragmentManager = getSupportFragmentManager();
		// Both name fields start at the current selection; the OK callback reads the final one.
		PressureTransducerDialog pd=new PressureTransducerDialog(this);
		pd.setPositiveButtonListener(mPressTransOKListener);
		pd.setNegativeButtonListener(mPressTransCancelListener);	
		
		pd.setPressTransName(mSpinnerName);
		pd.setPressTransName_final(mSpinnerName);
		
		pd.show(fragmentManager, FTAG_PRESS);

	}

	private void reloadValues() {

		// initLoader on first use. After that restartLoader, since initLoader would keep the old
		// loader and its query for the previous mPtId.
		if (getSupportLoaderManager().getLoader(LOADER_VAL_ID) == null) {
			getSupportLoaderManager().initLoader(LOADER_VAL_ID, null, this);
			LogU.d(TAG, "realoadValues -> INIT Loader(LOADER_VAL_ID)");
		} else {
			getSupportLoaderManager().restartLoader(LOADER_VAL_ID, null, this);
			LogU.d(TAG, "realoadValues -> RESTART Loader(LOADER_VAL_ID)");
		}

	}

	private void slideUp() {
		// Stops at index 0. Opacity rises by dAlpha while below 1, e.g. with 10 rows 0.5 becomes
		// 0.6.
		if (pointerPosition > 0) {
			pointerPosition = pointerPosition - 1;

			if (leftSliderBg.getAlpha() < 1) {
				leftSliderBg.setAlpha(leftSliderBg.getAlpha() + dAlpha);
			}

			if (rightSliderBg.getAlpha() < 1) {
				rightSliderBg.setAlpha(rightSliderBg.getAlpha() + dAlpha);
			}
			updateSliderUI(pointerPosition);
		}
	}

	private void slideDown() {
		// Upper bound uses the right holder's count; both holders are filled from the same cursor.
		// Opacity falls by dAlpha while above 0.
		if (pointerPosition < mRightSliderData.getItemsCount() - 1) {
			pointerPosition = pointerPosition + 1;
			if (leftSliderBg.getAlpha() > 0) {
				leftSliderBg.setAlpha(leftSliderBg.getAlpha() - dAlpha);
			}

			if (rightSliderBg.getAlpha() > 0) {
				rightSliderBg.setAlpha(rightSliderBg.getAlpha() - dAlpha);
			}

			updateSliderUI(pointerPosition);
		}
	}

	private void setAlphaRange(Cursor c) {
		// A null cursor uses divisor 1, giving one full opacity step and the whole height per
		// step. With height 600 and 12 rows: dAlpha is about 0.083 and range is 50 px.
		float divisor = c != null ? c.getCount() : 1;
		dAlpha = 1.0f / divisor;
		range = rootView.getHeight() / divisor;
		LogU.d(TAG, "Alpha " + dAlpha + " | Range " + range);
	}
	
	private void initGlobalLayout(final Cursor c){
		// The listener removes itself after its first call, so it runs once per value load. The
		// removal method was renamed at API 16, hence the version check.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressLint("NewApi")
			@Override
			public void onGlobalLayout() {
				setAlphaRange(c);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				} else {
					rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}
			}
		});
	}

	/**
	 * Updates both texts and the strings used for sharing; empty holders give "-".
	 */
	private void updateSliderUI(int p) {
		leftSliderValue.setText(mLeftSliderData.getItemText(p));
		rightSliderValue.setText(mRightSliderData.getItemText(p));
		mSelectedVaultSize = mLeftSliderData.getItemText(p).toString();
		mSelectedPressure = mRightSliderData.getItemText(p).toString();
	}
	
	private void resetSliderUI(Cursor cursor){
		if(cursor!=null){
			// Middle row: 7 rows give index 3, 0 rows give 0. The 0.5 opacity matches a middle
			// position.
			this.pointerPosition = cursor.getCount()/2;
		}else{
			this.pointerPosition =0;
		}
		
		leftSliderBg.setAlpha(0.5f);
		rightSliderBg.setAlpha(0.5f);
		
		updateSliderUI(pointerPosition);
	}
	

	// --------- Data Holder for Left Slider
	// ----------------------------------------------------
	private class LeftSliderDataHolder {
		private ArrayList<String> localArray;

		/**
		 * Copies the vault size column into a list so slider steps can read it by index.
		 */
		protected LeftSliderDataHolder(Context context, Cursor c) {
			localArray = new ArrayList<String>();
			
			changeCursor(c);
		}

		public int getItemsCount() {
			return localArray.size();
		}

		public List<String> getItems() {
			return localArray;
		}

		protected CharSequence getItemText(int p) {
			// "-" stands for an empty list, e.g. when a model has no value rows.
			if (localArray.size() == 0)
				return "-";
			return localArray.get(p);
		}

		public void changeCursor(Cursor c) {
			localArray.clear();

			// Copies ptiv_vault_size row by row in cursor order; a null cursor gives the
			// placeholders "0" to "4" instead.
			if (c != null) {
				for (int i = 0; i < c.getCount(); i++) {
					c.moveToPosition(i);
					String vaultSize = c.getString(c.getColumnIndex("ptiv_vault_size"));
					localArray.add(i, vaultSize);
				}
			} else {
				localArray.clear();

				for (int i = 0; i < 0 + 5; i++) {

					localArray.add(i, Integer.toString(i));
				}
			}
		}
	}

	// --------- Data Holder for Right Slider
	// ----------------------------------------------------
	private class RightSliderDataHolder {
		private ArrayList<String> localArray;

		/**
		 * Same as the left holder, but over the pressure amount column.
		 */
		protected RightSliderDataHolder(Context context, Cursor c) {
			localArray = new ArrayList<String>();
			changeCursor(c);
		}

		public List<String> getItems() {
			return localArray;
		}

		public int getItemsCount() {
			return localArray.size();
		}

		protected CharSequence getItemText(int p) {
			if (localArray.size() == 0)
				return "-";
			return localArray.get(p);
		}

		public void changeCursor(Cursor c) {
			localArray.clear();

			// Copies ptiv_pressure_amount in cursor order, keeping each index aligned with the
			// left holder; a null cursor gives "0" to "4".
			if (c != null) {
				for (int i = 0; i < c.getCount(); i++) {
					c.moveToPosition(i);
					String pa = c.getString(c.getColumnIndex("ptiv_pressure_amount"));
					localArray.add(i, pa);
				}
			} else {
				localArray.clear();
				for (int i = 0; i < 0 + 5; i++) {
					localArray.add(i, Integer.toString(i));
				}
			}
		}
	}

}
