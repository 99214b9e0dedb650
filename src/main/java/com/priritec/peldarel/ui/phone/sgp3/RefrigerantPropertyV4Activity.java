/*
 * Lets the user pick a refrigerant and step through its paired pressure and temperature values on
 * two linked sliders, and share the current pair by SMS or email. initSpinnner binds the spinner
 * adapter and starts the name query. When that query finishes, setSpinnerList picks a name and its
 * _id (mRsId) and starts the value query. Value rows fill both slider holders from one cursor
 * sorted by pressure, and the sliders reset to the first row. The single pointerPosition indexes
 * both holders at once, and range (root height divided by row count) sets how far a drag must
 * travel per step.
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

public class RefrigerantPropertyV4Activity extends BaseAclContextDialogActivity
		implements LoaderManager.LoaderCallbacks<Cursor>, View.OnTouchListener, View.OnClickListener {

  private static final String TAG = "RefrigerantPropertyV4Activity";

  /**
   * Fragment tag under which the refrigerant chooser dialog is shown.
   */
  private static final String FTAG_REFRIG = "ft_refrig_prop";
  
  /**
   * The two ids share one set of LoaderCallbacks methods: one query lists refrigerant names
   * matching a prefix, the other fetches the value rows for one refrigerant id.
   */
  private static final int LOADER_INFO_ID = 11; // For get SpinnerList
  private static final int LOADER_VAL_ID = 22; // For get gas values

  // Manager for SpinnerList and CommHelper for sharing
  SimpleCursorAdapter mAdapter;
  CommHelper mComm;

  /**
   * Placeholder map reused by every share; it is cleared and refilled with the three #Refrigerant
   * keys before the message text is built.
   */
  Map<String, String> vp = new HashMap<String, String>();

  // Value keeper
  private String mSpinnerName;
  /**
   * _id of the chosen refrigerant row, set in setSpinnerList and used as the only argument of the
   * value query; null until a name query returns rows.
   */
  private String mRsId;
  /**
   * Last values shown by updateSliderUI; these are what a share sends, and both are empty until
   * the sliders first update.
   */
  String mSelectedTemperature = "";
  String mSelectedPressure = "";

  // for circle
  private float range, y1, y2;
  private float dAlpha;
  private View rootView, leftSliderBg, rightSliderBg, leftSliderController,
      rightSliderController, leftCircle, rightCircle;
  private TextView leftSliderValue, rightSliderValue;
  private Spinner spn_list;
  /**
   * Row index shared by both holders, kept within 0..count-1 by slideUp and slideDown and set
   * directly by a dialog pick.
   */
  private int pointerPosition;
  /**
   * Y where the current drag step began; it advances each time a step fires, so a long drag yields
   * one step per range pixels.
   */
  private float touchStartPointY;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.a_refrig_prop_v4);
    mComm = CommHelper.createInstance(this);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Picking a share method from this option arrives in onContextDialogItemClicked.
    getActivityHelper().setShareOptionMenuVisible(true);

    // View Initialization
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

    //dummy data
    mLeftSliderData = new LeftSliderDataHolder(this, null);
    mRightSliderData = new RightSliderDataHolder(this, null);
    
	leftCircle = findViewById(R.id.visualizer_left_slider_indicator);
    leftCircle.setOnClickListener(this);
    rightCircle = findViewById(R.id.visualizer_right_slider_indicator);
    rightCircle.setOnClickListener(this);
    
	// Starts the load chain: names, then the chosen refrigerant's values.
	initSpinnner();
  }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			openActivity(this, GridMainActivity.class, true);
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onContextDialogItemClicked(AdapterView<?> parent, View view, int position, long id) {
		super.onContextDialogItemClicked(parent, view, position, id);
		// Without a refrigerant name there is nothing meaningful to share, so the user is asked to
		// pick one first.
		if (TextUtils.isEmpty(mSpinnerName)) {
			toast(R.string.text_select_freon);// 请先选择冷媒类型。
			return;
		}

		vp.clear();
		vp.put("#RefrigerantName", mSpinnerName);
		vp.put("#RefrigerantPressure", mSelectedPressure);
		vp.put("#RefrigerantTemperature", mSelectedTemperature);
		
		// Both share paths pass an empty recipient; any other menu id sends nothing.
		switch ((int) id) {
		case MENU_ID_SHARE_BY_SMS: // SMS
			mComm.sendSMS("", PeldarelSmsEmailUtils.prepareSMS(vp, getString(R.string.tpl_sms_refrig_prop_info)));
			break;
		case MENU_ID_SHARE_BY_EMAIL: // E-mail
			mComm.sendEmail("", getString(R.string.tpl_email_refrig_prop_info_subj), 
					PeldarelSmsEmailUtils.prepareMapContent(vp, getString(R.string.tpl_email_refrig_prop_info_message)));
			break;
		}
	}

  @Override
  // Circle
public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        touchStartPointY = event.getY();
        y1 = event.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        y2 = event.getY();
        if (y2 - y1 > 0) {// 向下滑动
          if (y2 - touchStartPointY >= range) {
            slideDown();
            touchStartPointY = y2;
          }
        } else { // 向上滑动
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

  /**
   * Slider data holder for the left slider (pressure values)
   */
  private class LeftSliderDataHolder {
    private ArrayList<String> localArray = new ArrayList<String>();

    protected LeftSliderDataHolder(Context ctx, Cursor cursor) {
      changeCursor(cursor);
    }

    public int getItemsCount() {
      return localArray.size();
    }

    protected CharSequence getItemText(int position) {
      return localArray.size() == 0 ? "-" : localArray.get(position);
    }
    
    /**
     * Get items
     * @return List of strings
     */
    public List<String> getItems() {
      return this.localArray;
    }
    
    /**
     * A non-null cursor replaces the list with every row's pressure, leaving the cursor on its
     * last row. A null cursor, on construction or loader reset, restores the five placeholders.
     */
    public void changeCursor(Cursor cursor){
      if(cursor != null) {
    	localArray.clear();
        for (int i = 0; i < cursor.getCount(); i++) {
          cursor.moveToPosition(i);
          String val = cursor.getString(cursor.getColumnIndex("rgiv_pressure"));
          localArray.add(i, val);
        }
      } else {
        localArray.clear();
        for (int i = 0; i < 5; i++) {
          localArray.add(i, String.valueOf(i));
        }
      }
    }
  }

  /**
   * Slider data holder for the right slider (temperature values)
   */
  private class RightSliderDataHolder {
    private ArrayList<String> localArray = new ArrayList<String>();

    protected RightSliderDataHolder(Context ctx, Cursor cursor) {
      changeCursor(cursor);
    }

    public int getItemsCount() {
      return localArray.size();
    }

    protected CharSequence getItemText(int position) {
      return localArray.size() == 0 ? "-" : localArray.get(position);
    }
    
    /**
     * Get items
     * @return List of strings
     */
    public List<String> getItems() {
      return localArray;
    }
    
    public void changeCursor(Cursor cursor){
      if(cursor != null) {
        localArray.clear();
        for (int i = 0; i < cursor.getCount(); i++) {
          cursor.moveToPosition(i);
          String val = cursor.getString(cursor.getColumnIndex("rgiv_temp"));
          localArray.add(i, val);
        }
      } else {
        localArray.clear();
        for (int i = 0; i < 5; i++) {
          localArray.add(i, String.valueOf(i));
        }
      }
    }
  }

  // Circle
@Override
  public void onClick(View v) {

    // Tapping an indicator lists that holder's values in a single-choice dialog; the chosen index
    // moves both sliders, since they share pointerPosition.
    switch (v.getId()) {
      case R.id.visualizer_left_slider_indicator:
        final CharSequence[] items =
            mLeftSliderData.getItems()
                .toArray(new CharSequence[mLeftSliderData.getItems().size()]);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(R.string.text_please_select);

        alertDialog.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {
            LogU.d(TAG,"click>" + String.valueOf(items[which]));
            final float f = which * 1.0f;
            // Background alpha grows with position, e.g. pick 3 of 10 rows gives 0.3.
            leftSliderBg.setAlpha(f / mLeftSliderData.getItems().size());
            rightSliderBg.setAlpha(f / mRightSliderData.getItems().size());
            pointerPosition = which;
            updateSliderUI(which);
            dialog.dismiss();
          }
        });
        alertDialog.show();
        break;
      case R.id.visualizer_right_slider_indicator:

        // Mirrors the left case, but lists the temperature values.
        final CharSequence[] its =
            mRightSliderData.getItems()
                .toArray(new CharSequence[mRightSliderData.getItems().size()]);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(R.string.text_please_select);

        alert.setSingleChoiceItems(its, -1, new DialogInterface.OnClickListener() {

          @Override
          public void onClick(DialogInterface dialog, int which) {
            LogU.d(TAG,"click>" + String.valueOf(its[which]));
            final float f = which * 1.0f;
            leftSliderBg.setAlpha(f / mLeftSliderData.getItems().size());
            rightSliderBg.setAlpha(f / mRightSliderData.getItems().size());
            pointerPosition = which;
            updateSliderUI(which);
            dialog.dismiss();
          }
        });
        alert.show();
        break;

    }
  }
  
  // Loader implementation for Spinner
  
  @Override
  public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
	  
	Uri uri = null;
	String selection = null;
	String[] selectionArgs = null;
	String sortOrder = null;
	
	switch (loaderId) {
	case LOADER_INFO_ID:
	uri = PeldarelContract.RefrigerantGasInfo.buildUri();
	// Prefix match: an empty name becomes "%" and matches every refrigerant, while a name from the
	// dialog also matches longer names starting with it.
	selectionArgs = new String[] { mSpinnerName + "%"}; 
	selection = "rgi_name LIKE ? ";
	break;
	case LOADER_VAL_ID:
	uri = PeldarelContract.RefrigerantGasInfoValue.buildUri();
	selectionArgs = new String[] { mRsId };
	LogU.d(TAG, "LOADER_VAL_ID : mRsId=" + mRsId);
	selection = "_rs_id = ?";
	// Values are stored as text, so the CAST makes 2 sort before 10 instead of after it.
	sortOrder = "CAST(rgiv_pressure AS REAL) ASC";
	break;
	}
	CursorLoader cl = new CursorLoader(this, uri,
	null, selection, selectionArgs, sortOrder);
	
	return cl;
  }
  
  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
    switch (loader.getId()) {
    case LOADER_INFO_ID:
	LogU.d(TAG + "->onLoadFinished", "LOADER_INFO_ID" + "->cursor.getCount()=" + String.valueOf(cursor.getCount()));
	// The adapter must hold the new cursor before setSpinnerList reads it through getCursor.
	mAdapter.changeCursor(cursor);
	setSpinnerList();
	break;
	  
    case LOADER_VAL_ID:
    LogU.d(TAG + "->onLoadFinished", "LOADER_VAL_ID" + "->cursor.getCount()=" + String.valueOf(cursor.getCount()));
    mLeftSliderData.changeCursor(cursor);
    mRightSliderData.changeCursor(cursor);
	// rootView height may not be known yet, so range is recomputed from the value row count on the
	// next layout pass; the sliders then restart at the first row.
	initGlobalLayout(cursor);
    resetSliderUI();
    break;
    }
  }
  
  @Override
  public void onLoaderReset(Loader<Cursor> loader) {
    // Drops references to the closing cursors; the slider holders fall back to their placeholders.
    switch (loader.getId()) {
    case LOADER_INFO_ID:
	mAdapter.changeCursor(null);
	break;
    case LOADER_VAL_ID:
	mLeftSliderData.changeCursor(null);
	mRightSliderData.changeCursor(null);
	break;
    }
  }
  
  private void initSpinnner() {
	// An empty name makes the first query match all refrigerants and lets setSpinnerList pick the
	// first one.
	mSpinnerName = "";
	mAdapter = new SimpleCursorAdapter(this, android.R.layout.simple_spinner_item,
	  null, new String[] {"rgi_name" }, new int[] {android.R.id.text1 }, 0);
	mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	spn_list.setAdapter(mAdapter);
	getSupportLoaderManager().initLoader(LOADER_INFO_ID, null, this);
	// The spinner opens the refrigerant dialog instead of its own drop-down
	spn_list.setOnTouchListener(new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				showSpinnerDialog();
				break;
			}
			return true;
		}
	});
	
	// The D-pad centre key also opens the chooser; other keys return false so default handling
	// still applies.
	spn_list.setOnKeyListener(new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_CENTER:
				showSpinnerDialog();
				return true;
			}
			return false;
		}
	});
	
	//init loader
	getSupportLoaderManager().initLoader(LOADER_INFO_ID, null, this);
  }

  /**
   * Takes the dialog's confirmed name and restarts the name query, so the prefix is rebuilt from
   * the new name.
   */
  private void reloadSpinner(DialogFragment refrigDialog) {
	mSpinnerName = ((RefrigPropDialog)refrigDialog).getRefrigName_final();
	LogU.d(TAG + "->refreshRefrigProp", "mSpinnerName=" + mSpinnerName);
	getSupportLoaderManager().restartLoader(LOADER_INFO_ID, null, this);
  }

  private void reloadSpinner() {
     	getSupportLoaderManager().restartLoader(LOADER_INFO_ID, null, this);
  }

  /**
   * On the first call the value loader is created; after that it is restarted, because initLoader
   * on an existing id would keep the old query and its mRsId.
   */
  private void reloadValues() {	
	Loader<Object> loader = getSupportLoaderManager().getLoader(LOADER_VAL_ID);
	if (loader == null) {
		getSupportLoaderManager().initLoader(LOADER_VAL_ID, null, this);
		LogU.d(TAG, "reloadValues -> INIT Loader(LOADER_VAL_ID)");
	} else {
		getSupportLoaderManager().restartLoader(LOADER_VAL_ID, null, this);
		LogU.d(TAG, "reloadValues -> RESTART Loader(LOADER_VAL_ID)");
	}
  }

  /**
   * With no name yet, the first row is taken. Otherwise the row whose name equals mSpinnerName,
   * ignoring case, is selected. If none matches, mRsId keeps its previous value. An empty or null
   * cursor skips the value reload.
   */
  private void setSpinnerList() {
	Cursor loaderCursor = mAdapter.getCursor(); 
    if (loaderCursor != null && loaderCursor.getCount() != 0) {
	  if (TextUtils.isEmpty(mSpinnerName)) {
		loaderCursor.moveToPosition(0);
		int nameCI = loaderCursor.getColumnIndex("rgi_name");
		mSpinnerName = loaderCursor.getString(nameCI);
		int idCI = loaderCursor.getColumnIndex("_id");
		mRsId = loaderCursor.getString(idCI);
		spn_list.setSelection(0);
		// This range is based on the name count and is replaced by the value-row count once values
		// load.
		setAlphaRange(loaderCursor);
	  } else {
		 String oldValue;
		 for(int i = 0; i < loaderCursor.getCount(); i++) {
			 loaderCursor.moveToPosition(i);
			 oldValue = loaderCursor.getString(loaderCursor.getColumnIndex("rgi_name"));
			 if (mSpinnerName.equalsIgnoreCase(oldValue)) {
			  int idCI = loaderCursor.getColumnIndex("_id");
			  mRsId = loaderCursor.getString(idCI);
			  spn_list.setSelection(i);
			  break;
			 }
		}
	  }
	  reloadValues();
	}
  }

  // Dialog implementation for Spinner  
  RefrigPropDialog.DialogFragmentInterface mRefrigOKListener = new RefrigPropDialog.DialogFragmentInterface() {
		@Override
		public void onClick(DialogFragment dialog, View view) {
			reloadSpinner(dialog);
		}
	};
	
	RefrigPropDialog.DialogFragmentInterface mRefrigCancelListener = new RefrigPropDialog.DialogFragmentInterface() {
		@Override
		public void onClick(DialogFragment dialog, View view) {
			dialog.dismiss();
		}
	};
  
  /**
   * Seeds both name fields of the dialog with the current refrigerant so it opens on the current
   * choice.
   */
  private void showSpinnerDialog() {
    FragmentManager fm = getSupportFragmentManager();
	RefrigPropDialog dialog = new RefrigPropDialog(this);
	dialog.setPositiveButtonListener(mRefrigOKListener);
	dialog.setNegativeButtonListener(mRefrigCancelListener);
	dialog.setRefrigName(mSpinnerName);
	dialog.setRefrigName_final(mSpinnerName);
	dialog.show(fm, FTAG_REFRIG);
  }

  private void slideUp() {
    // Stops at the first row; further upward drags do nothing.
    if (pointerPosition > 0) {
      pointerPosition--;
      leftSliderBg.setAlpha(pointerPosition * 1.0f / mLeftSliderData.getItems().size());
      rightSliderBg.setAlpha(pointerPosition * 1.0f / mRightSliderData.getItems().size());
      updateSliderUI(pointerPosition);
    }
  }

  private void slideDown() {
    // The upper bound comes from the right holder; both holders are filled from one cursor and so
    // have the same size.
    if (pointerPosition < mRightSliderData.getItemsCount() - 1) {
      pointerPosition++;
      leftSliderBg.setAlpha(pointerPosition * 1.0f / mLeftSliderData.getItems().size());
      rightSliderBg.setAlpha(pointerPosition * 1.0f / mRightSliderData.getItems().size());
      updateSliderUI(pointerPosition);
    }
  }

  private void initGlobalLayout(final Cursor cursor) {
    rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @SuppressLint("NewApi")
      @Override
      public void onGlobalLayout() {
        // Runs once per value load: the listener removes itself after the first layout, using the
        // method name each API level provides.
        setAlphaRange(cursor);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
          rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
      }
    });
  }
  
  private void setAlphaRange(final Cursor cursor) {
	// A null cursor counts as one row. For example, height 600 with 12 rows gives range 50 and
	// dAlpha 1/12. A zero-row cursor makes the float division infinite, so drags never step.
	final float leftCurSize = cursor == null ? 1 : cursor.getCount();
    dAlpha = 1f / leftCurSize;
    range = rootView.getHeight() / leftCurSize;
    LogU.d(TAG, "Alpha " + dAlpha + " | Range " + range);
  }
  
  private void updateSliderUI(final int position) {
	// The same position indexes both holders; an empty holder shows "-".
	mSelectedPressure = String.valueOf(mLeftSliderData.getItemText(position));
    leftSliderValue.setText(mSelectedPressure);
    mSelectedTemperature = String.valueOf(mRightSliderData.getItemText(position));
    rightSliderValue.setText(mSelectedTemperature);
  }

  private void resetSliderUI() {
    // Puts the pointer on the first row with both backgrounds transparent.
    pointerPosition = 0;
    leftSliderBg.setAlpha(0);
    rightSliderBg.setAlpha(0);
    updateSliderUI(pointerPosition);
  }
  
  //Holder for slider data
  LeftSliderDataHolder mLeftSliderData;
  RightSliderDataHolder mRightSliderData;
}
