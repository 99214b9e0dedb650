/*
 * Shows refrigerant properties: a spinner lists refrigerants and two linked wheels show matching
 * temperature and pressure values that can be shared by SMS or e-mail. After the views are bound,
 * the info loader fills the spinner. setRefrigList then picks a row and stores its _id in mRsId,
 * which starts the value loader. Both wheel adapters are filled from the same value cursor, so
 * index i on one wheel is the partner of index i on the other. Two scrolling flags shared by the
 * wheel listeners keep the wheels on the same index. Picking a new name in RefrigPropDialog
 * restarts the whole chain.
 */
package com.priritec.peldarel.ui.phone.sgp3;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.BaseAclContextDialogActivity;
import com.priritec.peldarel.ui.phone.GridMainActivity;
import com.priritec.peldarel.ui.widget.AbstractWheelTextAdapter;
import com.priritec.peldarel.ui.widget.OnWheelScrollListener;
import com.priritec.peldarel.ui.widget.WheelView;
import com.priritec.peldarel.util.CommHelper;
import com.priritec.peldarel.util.PeldarelSmsEmailUtils;
import com.priritec.peldarel.util.LogU;
import com.peldarel.merchant.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class RefrigerantPropertyActivity extends BaseAclContextDialogActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final String TAG = "RefrigerantPropertyActivity";

    Spinner spn_refrig_list;
    WheelView wheel_temperature, wheel_pressure;
    CommHelper mComm;
    SimpleCursorAdapter mAdapter;
    PressureAdapter mPressureAdapter;
    ThermAdapter mThermAdapter;

    /**
     * The _id of the refrigerant row picked in setRefrigList. The value loader uses it as its
     * _rs_id filter, so it must be set before refreshWheelSpinner runs.
     */
    private String mRsId;
    /**
     * Name used as a LIKE prefix by the info loader and matched case-insensitively in
     * setRefrigList; "" means take the first row.
     */
    private String mRefrigName;

    /**
     * Loader ids that onCreateLoader, onLoadFinished and onLoaderReset switch on; they only need
     * to differ from each other.
     */
    private static final int LOADER_INFO_ID = 11, LOADER_VAL_ID = 22;
    private static final int WHEEL_TOTAL_ITMES = 7;
    /**
     * Data index the pressure wheel is moved to after new values load: the fourth value in
     * ascending pressure order. With 7 visible rows, 3 is the middle of 0..6.
     */
    private static final int WHEEL_MIDDLE_POSITION = 3;

    /**
     * Set when the other wheel starts a user scroll and checked when a wheel finishes. If both
     * flags are set, the finish came from a programmatic follow-up move, so the chain stops
     * instead of bouncing between the wheels.
     */
    private boolean temperature_scrolling = false;
    private boolean pressure_scrolling = false;

    /**
     * Placeholder-to-value map fed to the SMS and e-mail templates; cleared and refilled on every
     * share.
     */
    Map<String, String> vp = new HashMap<String, String>();

    private static final String FTAG_REFRIG = "ft_refrig_prop";
    /**
     * The dialog's OK button applies the final name it holds by re-querying the refrigerant list.
     */
    RefrigPropDialog.DialogFragmentInterface mRefrigOKListener = new RefrigPropDialog.DialogFragmentInterface() {

        @Override
        public void onClick(DialogFragment dlg, View v) {
            refreshRefrigProp(dlg);
        }
    };
    RefrigPropDialog.DialogFragmentInterface mRefrigCancelListener = new RefrigPropDialog.DialogFragmentInterface() {

        @Override
        public void onClick(DialogFragment dlg, View v) {
            dlg.dismiss();
        }
    };

    /**
     * Set only when a wheel finishes scrolling, so a share made before any scroll sends empty
     * values.
     */
    String mSelectedTemperature = "";
    String mSelectedPressure = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_refrig_prop);

        mComm = CommHelper.createInstance(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Views are looked up here rather than in onCreate; every method below depends on these
        // fields.
        super.onPostCreate(savedInstanceState);

        getActivityHelper().setShareOptionMenuVisible(true);

        spn_refrig_list = (Spinner) findViewById(R.id.spn_refrig_list);
        wheel_temperature = (WheelView) findViewById(R.id.wheel_temperature);
        wheel_pressure = (WheelView) findViewById(R.id.wheel_pressure);

        // The wheel adapters must exist before the info loader starts, because its callbacks end
        // in refreshWheelSpinner and the value loader calls changeCursor on both adapters.
        loadWheelSpinner();
        loadDefaultRefrigProp();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation returns to the main grid screen and finishes this activity so it
                // is not left on the back stack.
                openActivity(RefrigerantPropertyActivity.this, GridMainActivity.class, true);
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
        Uri uri = null;
        String selection = null;
        String[] args_str = null;
        String sortOrder = null;

        // Only the two known ids get a uri; any other id falls through with everything null.
        switch (loaderId) {
            case LOADER_INFO_ID:
                uri = PeldarelContract.RefrigerantGasInfo.buildUri();
                // A prefix match: "R4" becomes "R4%". The initial empty name becomes "%", which
                // matches every row.
                args_str = new String[] { mRefrigName + "%" };
                selection = "rgi_name LIKE ? ";
                sortOrder = null;
                break;
            case LOADER_VAL_ID:
                uri = PeldarelContract.RefrigerantGasInfoValue.buildUri();
                args_str = new String[] { mRsId };
                LogU.d(TAG, "LOADER_VAL_ID : mRsId=" + mRsId);
                selection = "_rs_id = ?";
                // pressure is stored as text, so sort numerically
                sortOrder = "CAST(rgiv_pressure AS REAL) ASC";
                break;
            default:
                break;
        }
        // No projection is given, so all columns come back, including rgi_name, _id, rgiv_temp and
        // rgiv_pressure, which the readers below use.
        return new CursorLoader(this, uri, null, selection, args_str,
                sortOrder);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        switch (loader.getId()) {
            case LOADER_INFO_ID:
                LogU.d(TAG + "->onLoadFinished", "LOADER_INFO_ID->cursor.getCount()=" + String.valueOf(cursor.getCount()));
                // changeCursor also closes the spinner's previous cursor; setRefrigList then reads
                // the new one through mAdapter.getCursor().
                mAdapter.changeCursor(cursor);
                setRefrigList();
                break;
            case LOADER_VAL_ID:
                LogU.d(TAG + "->onLoadFinished", "LOADER_VAL_ID->cursor.getCount()=" + String.valueOf(cursor.getCount()));
                // New values replace the list, so any half-finished pairing of scrolls is dropped
                // before the wheels move.
                temperature_scrolling = false;
                pressure_scrolling = false;
                mThermAdapter.changeCursor(cursor);
                mPressureAdapter.changeCursor(cursor);
                // Moving only the pressure wheel is enough if its scrolling-finished callback
                // fires: that callback moves the temperature wheel to the same index.
                wheel_pressure.setCurrentItem(WHEEL_MIDDLE_POSITION, true);
                wheel_pressure.invalidateWheel(true);
                break;
        }

    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The cursors are about to become invalid, so they are detached. The wheel adapters fall
        // back to their placeholder lists "0".."4".
        switch (loader.getId()) {
            case LOADER_INFO_ID:
                mAdapter.changeCursor(null);
                break;
            case LOADER_VAL_ID:
                mThermAdapter.changeCursor(null);
                mPressureAdapter.changeCursor(null);
                break;
        }
    }

    /**
     * Caches the unit label and value TextViews of one wheel row in the view's tag, so
     * findViewById runs only once per recycled view.
     */
    public class ViewHolder {
        TextView tvSymbol;
        TextView tvValue;
    }

    @Override
    public void onContextDialogItemClicked(AdapterView<?> parent, View view,
                                           int position, long id) {

        // call parent first
        super.onContextDialogItemClicked(parent, view, position, id);
        // implement this activity specific logic
        if (mRefrigName == null || mRefrigName == "") {
            toast(R.string.text_select_freon);
        } else {
            vp.clear();
            vp.put("#RefrigerantName", mRefrigName);
            vp.put("#RefrigerantPressure", mSelectedPressure);
            vp.put("#RefrigerantTemperature", mSelectedTemperature);
            // 2000: share by SMS, 2001: share by e-mail
            switch ((int) id) {
                case MENU_ID_SHARE_BY_SMS:
                    // Both calls pass an empty recipient. The templates' #Refrigerant...
                    // placeholders are filled from vp by PeldarelSmsEmailUtils.
                    mComm.sendSMS("", PeldarelSmsEmailUtils.prepareSMS(vp, getString(R.string.tpl_sms_refrig_prop_info)));
                    break;
                case MENU_ID_SHARE_BY_EMAIL:
                    mComm.sendEmail("", getString(R.string.tpl_email_refrig_prop_info_subj), PeldarelSmsEmailUtils.prepareMapContent(vp, getString(R.string.tpl_email_refrig_prop_info_message)));
                    break;
            }
        }

    }

    private void loadDefaultRefrigProp() {
        // An empty name makes the first info query return all refrigerants and makes setRefrigList
        // choose row 0.
        mRefrigName = "";
        // The cursor starts as null and is supplied by onLoadFinished; rgi_name is shown in text1
        // of the platform spinner layouts.
        mAdapter = new SimpleCursorAdapter(this,
                android.R.layout.simple_spinner_item, null,
                new String[] { "rgi_name" },
                new int[] { android.R.id.text1 }, 0);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spn_refrig_list.setAdapter(mAdapter);

        // Connecting the loader
        getSupportLoaderManager().initLoader(LOADER_INFO_ID, null, this);

        // Returning true for every touch consumes the events, so the spinner's own dropdown never
        // opens. The release instead opens RefrigPropDialog, which does the choosing.
        spn_refrig_list.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    showRefrigPropDialog();
                }
                return true;
            }
        });
        spn_refrig_list.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the D-pad centre key is taken over; other keys return false and keep their
                // normal spinner handling.
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    showRefrigPropDialog();
                    return true;
                }
                return false;
            }
        });
    }

    private void showRefrigPropDialog() {
        FragmentManager fm = getSupportFragmentManager();

        RefrigPropDialog dlg = new RefrigPropDialog(this);
        dlg.setPositiveButtonListener(mRefrigOKListener);
        dlg.setNegativeButtonListener(mRefrigCancelListener);

        // The current name is passed as both the working and the final value, so cancelling leaves
        // the choice unchanged.
        dlg.setRefrigName(mRefrigName);
        dlg.setRefrigName_final(mRefrigName);

        dlg.show(fm, FTAG_REFRIG);
    }

    private void refreshRefrigProp(DialogFragment dlg) {
        // Casting is needed because the callback receives the base DialogFragment type; only
        // RefrigPropDialog is shown with these listeners.
        mRefrigName = ((RefrigPropDialog) dlg).getRefrigName_final();
        LogU.d("RefrigerantPropertyActivity->refreshRefrigProp", "mRefrigName=" + mRefrigName);
        // restartLoader rather than initLoader: the info loader already exists, and initLoader
        // would return its old result instead of querying with the new prefix.
        getSupportLoaderManager().restartLoader(LOADER_INFO_ID, null, this);
    }

    private void setRefrigList() {
        Cursor cursor = mAdapter.getCursor();
        // Looks for an exact case-insensitive match among the prefix results. For "R4" the rows
        // R404A and R407C both match the LIKE, but neither equals "R4". If no row equals the name,
        // the spinner selection and mRsId keep their earlier values.
        if (mRefrigName != null && mRefrigName != "" && !mRefrigName.isEmpty()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                if (mRefrigName.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("rgi_name")))) {
                    spn_refrig_list.setSelection(i);
                    mRsId = cursor.getString(cursor.getColumnIndex("_id"));
                    break;
                }
            }
        } else {
            // With no name, the first row becomes the choice, and its name and _id are stored for
            // sharing and for the value query.
            spn_refrig_list.setSelection(0);
            cursor.moveToPosition(0);
            mRefrigName = cursor.getString(cursor.getColumnIndex("rgi_name"));
            mRsId = cursor.getString(cursor.getColumnIndex("_id"));
        }
        // Always runs, so the wheels reload for whatever mRsId is current.
        refreshWheelSpinner();
    }

    private void loadWheelSpinner() {
        mThermAdapter = new ThermAdapter(this, null);
        // Both wheels are cyclic, so scrolling past the last value wraps to the first. They start
        // with the adapters' placeholder values until the value loader finishes.
        wheel_temperature.setVisibleItems(WHEEL_TOTAL_ITMES);
        wheel_temperature.setViewAdapter(mThermAdapter);
        wheel_temperature.setCyclic(true);

        mPressureAdapter = new PressureAdapter(this, null);
        wheel_pressure.setVisibleItems(WHEEL_TOTAL_ITMES);
        wheel_pressure.setViewAdapter(mPressureAdapter);
        wheel_pressure.setCyclic(true);

        wheel_temperature.addScrollingListener(new OnWheelScrollListener() {

            // A user drag on the temperature wheel marks the pressure side as busy, so the
            // pressure wheel's later follow-up finish is recognised as a follow-up.
            @Override
            public void onScrollingStarted(WheelView wheel) {
                if (!pressure_scrolling) {
                    pressure_scrolling = true;
                }
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int currentItem = wheel_temperature.getCurrentItem();
                // The index is taken from a copy of the adapter's list and matches the wheel's
                // current item, because getItemText uses the same list.
                ArrayList<String> tmpList = (ArrayList<String>) mThermAdapter.getLocalArrayList();
                mSelectedTemperature = tmpList.get(currentItem);
                // Setting the same index without animation and invalidating redraws the rows, so
                // the unit label moves to the newly centred item.
                updateThemWheel(currentItem, false);
                // Trace of a user drag on temperature: start sets pressure_scrolling. At the
                // finish only that flag is set, so the else branch runs and animates the pressure
                // wheel to the same index. When that move finishes, the pressure listener sees
                // both flags and clears them instead of moving temperature back.
                if (temperature_scrolling && pressure_scrolling) {
                    temperature_scrolling = false;
                    pressure_scrolling = false;
                } else {
                    pressure_scrolling = true;
                    updatePressureWheel(currentItem, pressure_scrolling);
                }
            }
        });

        wheel_pressure.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(WheelView wheel) {
                // Mirror of the temperature listener: a pressure drag marks temperature as busy.
                if (!temperature_scrolling) {
                    temperature_scrolling = true;
                }
            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                int currentItem = wheel_pressure.getCurrentItem();
                ArrayList<String> tmpList = (ArrayList<String>) mPressureAdapter.getLocalArrayList();
                mSelectedPressure = tmpList.get(currentItem);
                updatePressureWheel(currentItem, false);
                // Same handshake as on the temperature side, with the roles swapped; the
                // temperature wheel follows the pressure index.
                if (temperature_scrolling && pressure_scrolling) {
                    temperature_scrolling = false;
                    pressure_scrolling = false;
                } else {
                    temperature_scrolling = true;
                    updateThemWheel(currentItem, temperature_scrolling);
                }
            }
        });

    }

    private void updateThemWheel(int currentItem, boolean animated) {
        wheel_temperature.setCurrentItem(currentItem, animated);
        // Redraws the rows so getItem recomputes which index carries the unit label.
        wheel_temperature.invalidateWheel(false);
    }

    private void updatePressureWheel(int currentItem, boolean animated) {
        wheel_pressure.setCurrentItem(currentItem, animated);
        wheel_pressure.invalidateWheel(false);
    }

    private void refreshWheelSpinner() {
        // The value loader is created only on first use. Later calls restart it so the query runs
        // with the current mRsId instead of returning the cached result.
        Loader<Cursor> loader = getSupportLoaderManager().getLoader(LOADER_VAL_ID);
        if (loader == null) {
            getSupportLoaderManager().initLoader(LOADER_VAL_ID, null, this);
            LogU.d(TAG, "refreshWheelSpinner -> INIT Loader(LOADER_VAL_ID)");
        } else {
            getSupportLoaderManager().restartLoader(LOADER_VAL_ID, null, this);
            LogU.d(TAG, "refreshWheelSpinner -> RESTART Loader(LOADER_VAL_ID)");
        }
    }

    private class ThermAdapter extends AbstractWheelTextAdapter {

        private ArrayList<String> localArray = new ArrayList<String>();

        protected ThermAdapter(Context context, Cursor cursor) {
            // Uses the shared wheel row layout; tv_therm_val is the text view that the base class
            // fills from getItemText.
            super(context, R.layout.v_therm_wheel, 0);
            setItemTextResource(R.id.tv_therm_val);
            changeCursor(cursor);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // The base class inflates or reuses the row and sets its value text; this override
            // only adds the holder and the unit label.
            View view = super.getItem(index, cachedView, parent);

            ViewHolder viewHolder = (ViewHolder) view.getTag();
            if (viewHolder == null) {
                viewHolder = new ViewHolder();
                viewHolder.tvSymbol = (TextView) view
                        .findViewById(R.id.tv_therm_symbol);
                viewHolder.tvValue = (TextView) view
                        .findViewById(R.id.tv_therm_val);
            }
            LogU.d(
                    TAG + "->THERM",
                    "THERM : localArray.size()="
                            + String.valueOf(localArray.size()));
            LogU.d(
                    TAG + "->THERM",
                    "THERM : wheel_temperature.getCurrentItem()="
                            + String.valueOf(wheel_temperature
                            .getCurrentItem()));
            LogU.d(
                    TAG + "->THERM",
                    "THERM : wheel_pressure.getCurrentItem()="
                            + String.valueOf(wheel_pressure.getCurrentItem()));
            LogU.d(TAG + "->THERM", "THERM : index=" + String.valueOf(index));
            LogU.d(TAG + "->THERM", "THERM : tv_val="
                    + viewHolder.tvValue.getText());
            // Only the row at the wheel's current index shows the temperature unit; every other
            // row hides the label with GONE.
            if (wheel_temperature.getCurrentItem() == index) {
                viewHolder.tvSymbol.setText(" \u2103");
                viewHolder.tvSymbol.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvSymbol.setVisibility(View.GONE);
            }
            view.setTag(viewHolder);
            return view;
        }

        @Override
        public int getItemsCount() {
            // Before data loads this returns 5, the size of the placeholder list.
            return localArray.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return localArray.get(index);
        }

        /**
         * Copies every rgiv_temp value into the local list in cursor order, which is ascending
         * pressure. Keeping its own list lets the adapter stay usable after the cursor is
         * released. A null cursor gives the placeholders "0".."4".
         */
        public void changeCursor(Cursor cursor) {
            if (cursor != null) {
                localArray.clear();
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    String value = cursor
                            .getString(cursor
                                    .getColumnIndex("rgiv_temp"));
                    localArray.add(i, value);
                }
            } else {
                localArray.clear();
                for (int i = 0; i < 5; i++)
                    localArray.add(i, String.valueOf(i));
            }
        }

        public Object getLocalArrayList() {
            // Returns a shallow copy, so callers index a snapshot and cannot change the adapter's
            // list.
            return localArray.clone();
        }
    }

    /**
     * Same structure as ThermAdapter, reading rgiv_pressure and labelling the current row with the
     * pressure unit instead.
     */
    private class PressureAdapter extends AbstractWheelTextAdapter {

        private ArrayList<String> localArray = new ArrayList<String>();

        protected PressureAdapter(Context context, Cursor cursor) {
            super(context, R.layout.v_therm_wheel, 0);
            setItemTextResource(R.id.tv_therm_val);
            changeCursor(cursor);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);

            ViewHolder viewHolder = (ViewHolder) view.getTag();
            if (viewHolder == null) {
                viewHolder = new ViewHolder();
                viewHolder.tvSymbol = (TextView) view
                        .findViewById(R.id.tv_therm_symbol);
                viewHolder.tvValue = (TextView) view
                        .findViewById(R.id.tv_therm_val);
            }
            LogU.d(
                    TAG + "->PRESSURE",
                    "PRESSURE : localArray.size()="
                            + String.valueOf(localArray.size()));
            LogU.d(
                    TAG + "->PRESSURE",
                    "PRESSURE : wheel_temperature.getCurrentItem()="
                            + String.valueOf(wheel_temperature
                            .getCurrentItem()));
            LogU.d(
                    TAG + "->PRESSURE",
                    "PRESSURE : wheel_pressure.getCurrentItem()="
                            + String.valueOf(wheel_pressure.getCurrentItem()));
            LogU.d(TAG + "->PRESSURE", "PRESSURE : index="
                    + String.valueOf(index));
            LogU.d(TAG + "->PRESSURE", "PRESSURE : tv_val="
                    + viewHolder.tvValue.getText());
            // The unit label follows wheel_pressure's current index, which the scroll listeners
            // keep equal to the temperature wheel's index.
            if (wheel_pressure.getCurrentItem() == index) {
                viewHolder.tvSymbol.setText(" bar(g)");
                viewHolder.tvSymbol.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvSymbol.setVisibility(View.GONE);
            }
            view.setTag(viewHolder);
            return view;
        }

        @Override
        public int getItemsCount() {
            return localArray.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return localArray.get(index);
        }

        /**
         * Reads the same cursor and row order as ThermAdapter.changeCursor, so both lists have
         * equal length and matching indexes.
         */
        public void changeCursor(Cursor cursor) {
            if (cursor != null) {
                localArray.clear();
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    String value = cursor
                            .getString(cursor
                                    .getColumnIndex("rgiv_pressure"));
                    localArray.add(i, value);
                }
            } else {
                localArray.clear();
                for (int i = 0; i < 5; i++)
                    localArray.add(i, String.valueOf(i));
            }
        }

        /**
         * Shallow copy used by the pressure scrolling listener to read the selected value.
         */
        public Object getLocalArrayList() {
            return localArray.clone();
        }
    }

}
