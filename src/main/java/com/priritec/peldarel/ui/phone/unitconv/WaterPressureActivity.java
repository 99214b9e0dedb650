/*
 * Lists water-pressure units and converts a value entered for one tapped row into every unit in
 * the list. onCreate creates the factory and the fragment and registers for taps. onPostCreate
 * sets the action-bar title and opens the fragment. onResume installs a new adapter. A tap stores
 * the row and opens an input dialog, and OK sends the text to convertUnit, which builds a
 * converter from the stored factory.
 */
package com.priritec.peldarel.ui.phone.unitconv;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.priritec.common.ui.BaseSessionActivity;
import com.priritec.common.util.UnitConvFactory;
import com.priritec.peldarel.app.sandbox.DualTitleListFragment;
import com.priritec.peldarel.ui.widget.UnitConvArrayAdapter;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

public class WaterPressureActivity extends BaseSessionActivity implements DualTitleListFragment.OnActionCallback {
    private static final String TAG = WaterPressureActivity.class.getSimpleName();
    /**
     * Tapped row. It indexes WaterPressureUnit.values(), so the row order must follow the enum
     * order.
     */
    protected int mCurrentPosition = 0;
    /**
     * Value 1 takes the single-line path in showEditDialog.
     */
    private static int ALERTDIALOG_DEFAULT_LINE_NUM = 1;
    
    DualTitleListFragment mFl;
    UnitConvArrayAdapter mAdapter;
    
    /**
     * Per-row results, reset to one empty string on resume and replaced by each conversion that
     * succeeds.
     */
    String mMenuItemsValue[];
    String mMenuItemsUnit[];
    String mMenuItemsDesc[];
    UnitConvFactory mFactory;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_frag_generic1);
        
        // convertUnit creates its converter as an inner instance of this factory, so it must be
        // set before any conversion.
        mFactory = UnitConvFactory.createInstance();
        mFl = DualTitleListFragment.createInstance();      
        mFl.setActionListener(this);
    }
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The title is element 8 of the unit-conversion menu description array. That array needs
        // at least nine entries, or this line throws.
        getActivityHelper().setupActionBar(getResources().getStringArray(R.array.unit_conv_menu_desc)[8], 0);
        openFragment(R.id.f_container, mFl, null);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        FlurryAgent.logEvent("MENU_UNITCONV_WATER_PRESSURE");
        
        // A new adapter with blank values on each resume drops results from an earlier visit.
        mMenuItemsValue = new String[]{""};
        mMenuItemsUnit = getResources().getStringArray( R.array.unitconv_water_pressure_entry_units );
        mMenuItemsDesc = getResources().getStringArray( R.array.unitconv_water_pressure_entry_desc );
        mAdapter = new UnitConvArrayAdapter(this, R.layout.li_horizontal_text_unit_conv, 
                mMenuItemsUnit, mMenuItemsValue, mMenuItemsDesc);

        mFl.setAdapter(mAdapter);
    }

    @Override
    public void onItemClicked(ListView l, View v, int position, long id) {
        // For example, tapping row 1 stores 1 and titles the dialog with the second unit label.
        String title = "Input - " + mMenuItemsUnit[position];
        mCurrentPosition = position;
        
        showEditDialog("", title, ALERTDIALOG_DEFAULT_LINE_NUM,  
                InputType.TYPE_CLASS_PHONE);

    }

    /**
     * Empty input leaves the list untouched. Otherwise the value, in the tapped row's unit, is
     * converted into every unit and the list redraws.
     */
    private void convertUnit(final String strValue) {
        if (!TextUtils.isEmpty(strValue))
        {
            try {
                // A new converter is created for each call. Text such as "3.5" parses to 3.5.
                // Rejected text or a row past the enum end throws into the catch.
                mMenuItemsValue = mFactory.new WaterPressureConverter().convertUnitToArray(Double.parseDouble(strValue),
                        UnitConvFactory.WaterPressureUnit.values()[mCurrentPosition]);
                // Units and new values go to the adapter, which keeps its original descriptions
                // and redraws.
                mAdapter.setDataSets(mMenuItemsUnit, mMenuItemsValue);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Any exception shows this toast, and the previous values remain.
                toast(R.string.text_error_ensure_numerical_input);
            }
        }
    }
    
    /**
     * Shows the entry dialog. A non-null initValue is prefilled, lineNum 1 forces one line while
     * higher values set minimum lines, and inputType chooses the keyboard.
     */
    private void showEditDialog(final String initValue, final String title, int lineNum, int inputType) {
        LayoutInflater factory = LayoutInflater.from(this);
        final View alertView = factory.inflate(R.layout.alert_dialog_text_entry, null);
        final EditText et = (EditText) alertView.findViewById(R.id.alert_d_edit_text);
        if ( initValue != null ) {
            et.setText(initValue);
        }
        if ( lineNum == 1 ) {
            et.setSingleLine();
        } else {
            et.setMinLines(lineNum);
        }       
        et.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        et.setInputType(inputType);
        final Dialog dialog = new AlertDialog.Builder(WaterPressureActivity.this)
            .setTitle(title).setView(alertView)
            .setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // An empty field reaches convertUnit, which returns without changes.
                    convertUnit(et.getText().toString() );
                    
                    dialog.dismiss();
                }
            }).setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            }).create();
        
        // Focus on the field triggers the inherited showSoftKeyboard helper.
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if ( hasFocus ) {
                  showSoftKeyboard(v);
                }
            }
        });
        et.requestFocus();
        dialog.show();        
    }
}
