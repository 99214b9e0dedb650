/*
 * Shows a chosen pressure transducer model and two linked wheels listing its vault sizes and
 * pressure amounts, and shares the current choice by SMS and email. onPostCreate binds the views,
 * builds the wheels with placeholder items, then starts the info loader with an empty name. When
 * that loader finishes, setPressTransList picks a row, stores its _id in mPtId and starts or
 * restarts the value loader. Its single cursor fills both wheel adapters, so index i on either
 * wheel is the same database row. Tapping the spinner opens a dialog whose OK button restarts the
 * info loader with the chosen name, and two shared scroll flags keep the wheels at the same index.
 */
package com.priritec.peldarel.ui.phone.techinfo;

import android.content.Context;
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
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.priritec.common.ui.BaseActivity;
import com.priritec.peldarel.provider.PeldarelContract;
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

/**
 * PressureTransducerActivity.java
 * 
 * Pressure Transducer Info module for phones
 * 
 */
public class PressureTransducerActivity extends BaseActivity implements
        LoaderManager.LoaderCallbacks<Cursor> {

    private static final String TAG = "PressureTransducerActivity";
    /**
     * Fragment tag under which the selection dialog is shown through the support FragmentManager.
     */
    private static final String FTAG_PRESS = "ft_press_trans";

    /**
     * Loader ids that the three LoaderCallbacks switch on to tell the model-list query from the
     * values query.
     */
    private static final int LOADER_INFO_ID = 11;
    private static final int LOADER_VAL_ID  = 22;    
    /**
     * Besides setting the visible count, this is the index the vault wheel is centred on at start
     * and after each values load.
     */
    private static final int WHEEL_MIDDLE_POSITION = 3; // middle of the visible items
    /**
     * 3 * 2 + 1 = 7 visible rows: three above and three below the centred item.
     */
    private static final int WHEEL_TOTAL_ITEMS = WHEEL_MIDDLE_POSITION * 2 + 1;

    /**
     * Backed by mAdapter over the info cursor; its own dropdown is replaced by the selection
     * dialog.
     */
    Spinner spn_presstrans_list;
    
    /**
     * Used only below Honeycomb; from Honeycomb on, sharing comes from the action bar item
     * instead.
     */
    Button btn_share;
    
    WheelView wheel_vault_size;
    WheelView wheel_pressure;
    
    /**
     * Created in loadDefaultPressureTransducer before the info loader starts, because
     * onLoadFinished and setPressTransList dereference it.
     */
    SimpleCursorAdapter mAdapter = null;
    /**
     * Both wheel adapters are created in loadWheelSpinner before any loader runs, and they are
     * filled from the same values cursor.
     */
    PressureAdapter mPressureAdapter = null;
    VaultSizeAdapter mVaultSizeAdapter = null;
    
    CommHelper mComm;

    /**
     * An empty value means no model chosen yet. It is the LIKE prefix of the info query and is
     * checked by callShareTemplate before anything is sent.
     */
    private String mPressTransName;
    /**
     * The _id of the selected model row and the only selection argument of the values query.
     * setPressTransList sets it before calling refreshWheelSpinner.
     */
    private String mPtId;    
    
    // Scrolling flag
    private boolean vault_size_scrolling = false;
    /**
     * Set on the wheel the user scrolls and on the wheel moved to follow it. Both are cleared once
     * the wheels agree, and again on each values load.
     */
    private boolean pressure_scrolling = false;
    
    
    //// OVERRIDE METHODS
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set here because onPostCreate looks up its views.
        setContentView(R.layout.a_pressure_transducer);        
        
        // Kept for callShareTemplate, which sends both the SMS and the email through it.
        mComm = CommHelper.createInstance(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        
        spn_presstrans_list = (Spinner) findViewById(R.id.spn_presstrans_list);
        
        wheel_vault_size = (WheelView)findViewById(R.id.wheel_vault_size);
        wheel_pressure = (WheelView)findViewById(R.id.wheel_pressure);
        
        btn_share = (Button)findViewById(R.id.btn_share);
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callShareTemplate();
            }
        });
        // The share button and the ab_share menu item in onCreateOptionsMenu use the same version
        // test, so each device shows exactly one share control.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) 
            btn_share.setVisibility(View.GONE);
        else
            btn_share.setVisibility(View.VISIBLE);          
        
        // Wheel adapters are built first so they exist before any loader can deliver a cursor that
        // reaches them.
        loadWheelSpinner();       

        loadDefaultPressureTransducer();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Share item only on Honeycomb and later, matching the hidden button in onPostCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            inflater.inflate(R.menu.ab_share, menu);        
        
        return super.onCreateOptionsMenu(menu);
    }    
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation returns to the grid screen and finishes this one.
                openActivity(this, GridMainActivity.class, true);
                finish();
                return true;
                
            case R.id.menu_share:
                callShareTemplate();
                return true;
                
            default:
                return super.onOptionsItemSelected(item);
        }
    }    
    
    /**
     * Builds the query for either loader id. Both queries read mPressTransName or mPtId when the
     * loader is created, so they must be set before init or restart.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader;
        Uri uri = null;
        String[] selectionArgs = null;
        String selection = null;
        String order = null;        

        // An unknown id leaves uri, selection and order null.
        switch (id) {
            // QUERY THE PRESSURE_TRANSDUCER LIST
            case LOADER_INFO_ID:
                // Prefix match on the model name. An empty name gives the pattern "%", which
                // matches every row, while "PT1" gives "PT1%", listing only names that start with
                // it.
                uri = PeldarelContract.PressureTransducerInfo.buildUri();
                // -pti_name LIKE ? 
                selectionArgs = new String[] { mPressTransName + "%" };
                selection = "pti_name LIKE ? ";                
                break;
                
            // QUERY THE VAULT_SIZE VALUES + QUERY THE PRESSURE VALUES
            case LOADER_VAL_ID:
                // Values rows belonging to the selected model.
                uri = PeldarelContract.PressureTransducerInfoValue.buildUri();
                // - _pt_id = ? + ORDER BY vault_size ASC
                selectionArgs = new String[] { mPtId };
                LogU.d(TAG, "LOADER_VAL_ID : mPtId=" + mPtId);
                selection = "_pt_id = ?";
                // Numeric sort, so "9" comes before "10"; a text sort would put "10" first. Both
                // wheels copy this order, which keeps their indexes aligned.
                order = "CAST(ptiv_vault_size AS INTEGER) ASC";                
                break;                
            default:
                break;
        }

        loader = new CursorLoader(this, uri, null, selection, selectionArgs, order);
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        switch (loader.getId()) {
            case LOADER_INFO_ID:
                LogU.d("PressureTransducerActivity->onLoadFinished",
                        "LOADER_INFO_ID->cursor.getCount()=" + String.valueOf(cursor.getCount()));                
                // SimpleCursorAdapter.changeCursor closes the previous cursor, so the old one must
                // not be used after this.
                mAdapter.changeCursor(cursor);
                // An empty result leaves the spinner selection and mPtId as they were and does not
                // reload the wheels.
                if (cursor.getCount() > 0) {
                    setPressTransList();
                }                
                break;
                
            case LOADER_VAL_ID:
                LogU.d("PressureTransducerActivity->onLoadFinished",
                        "LOADER_VAL_ID->cursor.getCount()=" + String.valueOf(cursor.getCount()));
                // Clearing both flags stops a sync half done before the reload from blocking the
                // next scroll.
                vault_size_scrolling = false;
                pressure_scrolling = false;
                // Each adapter copies its own column into a string list, so the cursor is not read
                // again after this call.
                mVaultSizeAdapter.changeCursor(cursor);
                mPressureAdapter.changeCursor(cursor);
                // Recentres the vault wheel; the pressure wheel is not moved here.
                wheel_vault_size.setCurrentItem(WHEEL_MIDDLE_POSITION, true);
                wheel_vault_size.invalidateWheel(true);
                wheel_pressure.invalidateWheel(true);
                break;                
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        switch (loader.getId()) {
            case LOADER_INFO_ID:
                // Drops the cursor so it can be closed by the loader framework.
                mAdapter.changeCursor(null);
                break;
                
            case LOADER_VAL_ID:
                // With a null cursor the wheel adapters fall back to the placeholder values "0" to
                // "4" instead of an empty list.
                mVaultSizeAdapter.changeCursor(null);
                mPressureAdapter.changeCursor(null);
                break;                
        }
    }        
    
    
    //// PRIVATE METHODS
    
    // Default behaviour when loader is firstly loaded
    private void loadDefaultPressureTransducer() {
        // Load the initial spinner
        mPressTransName = "";
        
        // Create adapter
        mAdapter = new SimpleCursorAdapter(this, 
                android.R.layout.simple_spinner_item, 
                null, 
                new String[] { "pti_name" }, 
                new int[] { android.R.id.text1 }, 
                0);
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The empty name set above makes the first info query match every model, and
        // setPressTransList then takes the first row as the default.
        spn_presstrans_list.setAdapter(mAdapter);
        
        // Initial loading
        getSupportLoaderManager().initLoader(LOADER_INFO_ID, null, this);
        
        // Spinner behaviour: open the selection dialog instead of the dropdown
        spn_presstrans_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for every event consumes the touch, so the spinner never opens
                // its own dropdown. The dialog opens only on ACTION_UP, once per tap.
                if (event.getAction() == MotionEvent.ACTION_UP) { 
                    showPressureTransducerDialog();
                }
                return true;
            }
        });        
        spn_presstrans_list.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // D-pad centre is treated like a tap. Other keys return false and keep their
                // normal handling.
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        showPressureTransducerDialog();
                    }
                    return true;
                } else {
                    return false;
                }                
            }
        });
    }    
    
    // Behaviour for selecting from spinner
    PressureTransducerDialog.DialogFragmentInterface mPressTransOKListener = 
        new PressureTransducerDialog.DialogFragmentInterface() 
    {
        @Override
        public void onClick(DialogFragment dialog, View v) {
            // OK in the dialog applies the name it holds through refreshPressureTransducer.
            refreshPressureTransducer(dialog);
        }
    };    
    PressureTransducerDialog.DialogFragmentInterface mPressTransCancelListener = 
        new PressureTransducerDialog.DialogFragmentInterface() 
    {
        // Cancelling keeps the current model and wheels unchanged.
        @Override
        public void onClick(DialogFragment dialog, View v) {
            // nothing to do
        }
    };
    private void showPressureTransducerDialog() {
        FragmentManager ft = getSupportFragmentManager();
        PressureTransducerDialog dialog = new PressureTransducerDialog(PressureTransducerActivity.this);
        dialog.setPositiveButtonListener(mPressTransOKListener);
        dialog.setNegativeButtonListener(mPressTransCancelListener);
        // Both dialog name fields are seeded with the current name; the final one is read back on
        // OK.
        dialog.setPressTransName(mPressTransName);
        dialog.setPressTransName_final(mPressTransName);
        dialog.show(ft, FTAG_PRESS);        
    }   
    private void refreshPressureTransducer(DialogFragment dialog) {
        // Replaces the name with the dialog's final value and requeries the list using it as
        // prefix; onLoadFinished then selects the matching row.
        mPressTransName = ((PressureTransducerDialog) dialog).getPressTransName_final();  
        LogU.d("PressureTransducerActivity->refreshPressureTransducer", "mPressTransName=" + mPressTransName);
        getSupportLoaderManager().restartLoader(LOADER_INFO_ID, null, this);
    }
    
    // Behaviour for loading the element list
    private void setPressTransList() {
        // Picks the row for the current name and records its _id. With a name set, only an exact
        // case-insensitive match is selected. If no row matches, mPtId keeps its previous value
        // and the values query reruns for it.
        Cursor cursor = mAdapter.getCursor();        

        if (mPressTransName != null && mPressTransName != "" && !mPressTransName.isEmpty()) {
            for (int i = 0; i < cursor.getCount(); i++) {
                if (cursor.moveToPosition(i)) {                    
                    // Select the row whose name matches the current one
                    if (mPressTransName.equalsIgnoreCase(cursor.getString(
                            cursor.getColumnIndex("pti_name")))) { 
                        spn_presstrans_list.setSelection(i);
                        mPtId = cursor.getString(cursor.getColumnIndex("_id"));
                        break;
                    }
                }
            }
        } else {
           // With no name yet, the first row becomes the selection and its name is stored, so
           // later dialogs and shares use it.
           if (cursor.moveToFirst()) {
                // No name yet: take the first row
                spn_presstrans_list.setSelection(0);                    
                mPressTransName = cursor.getString(cursor.getColumnIndex("pti_name"));    
                mPtId = cursor.getString(cursor.getColumnIndex("_id"));
           }            
        }
        // Runs on every non-empty list load, whichever branch was taken above.
        refreshWheelSpinner();
    }
    
    // Initial loading
    private void loadWheelSpinner() {
        // Wheel Vault Size
        mVaultSizeAdapter = new VaultSizeAdapter(this, null);       
        // Each adapter starts with a null cursor and so shows placeholders "0" to "4" until the
        // values loader delivers.
        wheel_vault_size.setVisibleItems(WHEEL_TOTAL_ITEMS);
        wheel_vault_size.setViewAdapter(mVaultSizeAdapter);
        // A non-cyclic wheel maps each index to exactly one row, which the index-based sync
        // between wheels and the bounds checks in callShareTemplate rely on.
        wheel_vault_size.setCyclic(false);            
        
        // Wheel Pressure
        mPressureAdapter = new PressureAdapter(this, null);
        wheel_pressure.setVisibleItems(WHEEL_TOTAL_ITEMS);
        wheel_pressure.setViewAdapter(mPressureAdapter);
        wheel_pressure.setCyclic(false);     
        
        // Scrolling Listeners: each wheel drags the other to the same position
        wheel_vault_size.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                // Only the wheel the user drags gets its flag here. The follower's flag is set by
                // the other listener before it is moved.
                if (!vault_size_scrolling) {
                    vault_size_scrolling = true;
                }
            }
            @Override
            public void onScrollingFinished(WheelView wheel) {
                int currItem = wheel_vault_size.getCurrentItem();
                // Re-sets the settled index and redraws, so the unit symbol moves to the newly
                // centred row.
                updateVaultSizeWheel(currItem, false);    
                
                // Keeps the two wheels in step without an endless back-and-forth. Only the wheel
                // the user scrolled has its flag set, so the other wheel is moved to the same
                // index with animation and its flag is set first. If that animated move reports
                // its own finish, both flags are true by then, so the else branch clears them
                // instead of pushing the first wheel again. If the other wheel already shows the
                // index, no move happens and the flags are cleared at once.
                if (!(vault_size_scrolling && pressure_scrolling)
                        && wheel_pressure.getCurrentItem() != currItem) {
                    pressure_scrolling = true;
                    updatePressureWheel(currItem, pressure_scrolling);
                } else {
                    vault_size_scrolling = false;
                    pressure_scrolling = false;
                }
            }
        });
        wheel_pressure.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {
                if (!pressure_scrolling) {
                    pressure_scrolling = true;
                }
            }
            @Override
            public void onScrollingFinished(WheelView wheel) {
                // Mirror of the vault wheel's listener with the roles swapped, so dragging either
                // wheel moves the other to the same row.
                int currItem = wheel_pressure.getCurrentItem();
                updatePressureWheel(currItem, false);      
                
                if (!(vault_size_scrolling && pressure_scrolling)
                        && wheel_vault_size.getCurrentItem() != currItem) {
                    vault_size_scrolling = true;
                    updateVaultSizeWheel(currItem, vault_size_scrolling);
                } else {
                    vault_size_scrolling = false;
                    pressure_scrolling = false;
                }
            }
        });
        
        // With the placeholders this centres on index 3, the item "3".
        wheel_vault_size.setCurrentItem(WHEEL_MIDDLE_POSITION, true);
        wheel_vault_size.invalidateWheel(false);
    }
    
    /**
     * doScroll true animates the move. This is how the follower wheel is moved, so that it reports
     * its own scroll finish to its listener.
     */
    private void updateVaultSizeWheel(int newValue, boolean doScroll) {
        wheel_vault_size.setCurrentItem(newValue, doScroll);
        wheel_vault_size.invalidateWheel(false);
    }
    
    private void updatePressureWheel(int newValue, boolean doScroll) {
        wheel_pressure.setCurrentItem(newValue, doScroll);
        wheel_pressure.invalidateWheel(false);
    }    

    /**
     * initLoader is used only the first time because it would reuse an existing loader without
     * requerying. Later calls restart it so the query picks up the new mPtId.
     */
    private void refreshWheelSpinner() {
        Loader<Cursor> loaderVal = getSupportLoaderManager().getLoader(LOADER_VAL_ID);
        if (loaderVal == null) {
            getSupportLoaderManager().initLoader(LOADER_VAL_ID, null, this);
            LogU.d(TAG, "refreshWheelSpinner -> INIT Loader(LOADER_VAL_ID)");
        } else {
            getSupportLoaderManager().restartLoader(LOADER_VAL_ID, null, this);
            LogU.d(TAG, "refreshWheelSpinner -> RESTART Loader(LOADER_VAL_ID)");
        }        
    }
    
    
    //// HOLDER / ADAPTER CLASSES
    
    private class VaultSizeAdapter extends AbstractWheelTextAdapter {

        /**
         * Vault sizes copied from the values cursor in query order; index i matches index i of the
         * pressure adapter's list.
         */
        private ArrayList<String> localArray = new ArrayList<String>();

        protected VaultSizeAdapter(Context context, Cursor cursor) {
            super(context, R.layout.v_therm_wheel, 0);
            // Fills the list before the wheel asks for a count; a null cursor gives the five
            // placeholders.
            changeCursor(cursor);
            setItemTextResource(R.id.tv_therm_val);
        }  
        
        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            // A recycled view still carries its holder as a tag; only a new view needs the
            // lookups.
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder == null) {
                holder = new ViewHolder();

                holder.tvSymbol = (TextView) view.findViewById(R.id.tv_therm_symbol);
                holder.tvValue = (TextView) view.findViewById(R.id.tv_therm_val);
            }        

            LogU.d(TAG + "->VAULT", "VAULT : localArray.size()=" + String.valueOf(localArray.size()));
            LogU.d(TAG + "->VAULT", "VAULT : wheel_vault_size.getCurrentItem()=" + 
                    String.valueOf(wheel_vault_size.getCurrentItem()));
            LogU.d(TAG + "->VAULT", "VAULT : wheel_pressure.getCurrentItem()=" + 
                    String.valueOf(wheel_pressure.getCurrentItem()));
            LogU.d(TAG + "->VAULT", "VAULT : index=" + String.valueOf(index));
            LogU.d(TAG + "->VAULT", "VAULT : tv_val=" + holder.tvValue.getText());
            
            // The unit symbol shows only next to the wheel's current item and is hidden on every
            // other row.
            if (wheel_vault_size.getCurrentItem() == index) {
                holder.tvSymbol.setText(" V");
                holder.tvSymbol.setVisibility(View.VISIBLE);
            } else {
                holder.tvSymbol.setVisibility(View.GONE);
            }
            
            view.setTag(holder);        
            return view;
        }
        
        @Override
        public int getItemsCount() {
            return localArray.size();
        }
        
        @Override
        protected CharSequence getItemText(int index) {
            // The index must lie within 0 to getItemsCount() - 1, which callShareTemplate checks
            // before calling this.
            return (CharSequence) localArray.get(index);
        }        
        
        /**
         * A non-null cursor replaces the list with the ptiv_vault_size column in cursor order, and
         * an empty cursor gives an empty list. A null cursor gives the strings "0" to "4". The
         * cursor is left on its last row.
         */
        public void changeCursor(Cursor vpcursor) {
            if (vpcursor != null) {
                // Loading correct amount of items
                localArray.clear();
                for (int i=0; i < vpcursor.getCount(); i++) {
                    vpcursor.moveToPosition(i);
                    String val = vpcursor.getString(vpcursor.getColumnIndex("ptiv_vault_size"));
                    localArray.add(i, val);
                }
            } else {
                // Preparing temp values for an initial loading
                localArray.clear();
                for (int j=0; j < 5 ; j++) {
                    localArray.add(j, String.valueOf(j));
                }                
            }
        }
        
        public Object getLocalArrayList() {
            // ArrayList.clone makes a shallow copy, so callers can change the returned list
            // without affecting the wheel.
            return (Object) localArray.clone();
        }        
        
    }
    
    /**
     * Same scheme as VaultSizeAdapter, but reading the ptiv_pressure_amount column and showing "
     * bar(g)" beside the current item.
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
            ViewHolder holder = (ViewHolder) view.getTag();
            if (holder == null) {
                holder = new ViewHolder();
                
                holder.tvSymbol = (TextView) view.findViewById(R.id.tv_therm_symbol);
                holder.tvValue = (TextView) view.findViewById(R.id.tv_therm_val);
            }        

            LogU.d(TAG + "->PRESSURE", "PRESSURE : localArray.size()=" + String.valueOf(localArray.size()));
            LogU.d(TAG + "->PRESSURE", "PRESSURE : wheel_vault_size.getCurrentItem()=" + 
                    String.valueOf(wheel_vault_size.getCurrentItem()));
            LogU.d(TAG + "->PRESSURE", "PRESSURE : wheel_pressure.getCurrentItem()=" + 
                    String.valueOf(wheel_pressure.getCurrentItem()));            
            LogU.d(TAG + "->PRESSURE", "PRESSURE : index=" + String.valueOf(index));
            LogU.d(TAG + "->PRESSURE", "PRESSURE : tv_val=" + holder.tvValue.getText());
            
            // As in the vault adapter, only the current item shows the unit symbol.
            if (wheel_pressure.getCurrentItem() == index) {
                holder.tvSymbol.setText(" bar(g)");
                holder.tvSymbol.setVisibility(View.VISIBLE);
            } else {
                holder.tvSymbol.setVisibility(View.GONE);
            }
            
            view.setTag(holder);        
            return view;
        }
        
        @Override
        public int getItemsCount() {
            return localArray.size();
        }
        
        @Override
        protected CharSequence getItemText(int index) {
            return (CharSequence) localArray.get(index);
        }        
        
        /**
         * Same filling rules as VaultSizeAdapter.changeCursor, applied to the pressure column.
         */
        public void changeCursor(Cursor vpcursor) {
            if (vpcursor != null) {
                // Loading correct amount of items
                localArray.clear();
                for (int i=0; i < vpcursor.getCount(); i++) {
                    vpcursor.moveToPosition(i);
                    String val = vpcursor.getString(vpcursor.getColumnIndex("ptiv_pressure_amount"));
                    localArray.add(i, val);
                }
            } else {
                // Preparing temp values for an initial loading
                localArray.clear();
                for (int j=0; j < 5 ; j++) {
                    localArray.add(j, String.valueOf(j));
                }                
            }
        }
        
    }    
  
    
    //// SUPPORT METHODS
    
    private void callShareTemplate() {
        // Without a model name only a prompt is shown. Otherwise each wheel's current value is
        // read, or "" when its index falls outside the list: with items ["100","200","300"], index
        // 1 gives "200" and index 5 gives "". The three values fill the placeholders of the SMS
        // and email templates, which are sent with an empty recipient, and a toast then shows the
        // values used.
        if (mPressTransName == null || mPressTransName == "") {
            toast(R.string.text_select_model);
        } else {
            // The map is a reused field, so it is cleared to hold only this call's three keys.
            vp.clear();
            int vaultPos = wheel_vault_size.getCurrentItem();
            mSelectedVaultSize = (vaultPos >= 0 && vaultPos < mVaultSizeAdapter.getItemsCount())
                    ? String.valueOf(mVaultSizeAdapter.getItemText(vaultPos)) : "";
            int pressurePos = wheel_pressure.getCurrentItem();
            mSelectedPressure = (pressurePos >= 0 && pressurePos < mPressureAdapter.getItemsCount())
                    ? String.valueOf(mPressureAdapter.getItemText(pressurePos)) : "";
            // Keys must match the placeholders in the tpl_sms_press_trans_info and
            // tpl_email_press_trans_info_message strings for them to be replaced.
            vp.put("#PressureTransducerName", mPressTransName);
            vp.put("#PressureTransducerVaultSize", mSelectedVaultSize);
            vp.put("#PressureTransducerPressureAmount", mSelectedPressure);              
            // SHARE:SMS
            mComm.sendSMS("",
                    PeldarelSmsEmailUtils.prepareSMS(vp,
                            getString(R.string.tpl_sms_press_trans_info)));
            // SHARE:EMAIL
            mComm.sendEmail(
                    "",
                    getString(R.string.tpl_email_press_trans_info_subj),
                    PeldarelSmsEmailUtils.prepareMapContent(vp,
                            getString(R.string.tpl_email_press_trans_info_message)));                
            
            // Shown after both sends, echoing exactly the values placed in the templates.
            toast("#PressureTransducerName = " + mPressTransName + 
                    "\n#PressureTransducerVaultSize = " + mSelectedVaultSize +
                    "\n#PressureTransducerPressureAmount = " + mSelectedPressure);
        }        
    }
    
    /**
     * Placeholder-to-value map, rebuilt on each share.
     */
    Map<String, String> vp = new HashMap<String, String>();
    /**
     * Last shared vault size and pressure, overwritten by each callShareTemplate call.
     */
    String mSelectedVaultSize = "";
    String mSelectedPressure = "";    
    
    /**
     * Stored as each wheel row's tag so the two TextViews are looked up once per view rather than
     * on every redraw.
     */
    public class ViewHolder {
        TextView tvSymbol;
        TextView tvValue;
    }    
}
