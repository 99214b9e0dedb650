/*
 * Lists water-volume units and converts one entered value into all of them. onCreate creates the
 * factory, creates the list fragment and registers this activity for taps. onPostCreate then opens
 * the fragment. onResume loads labels and descriptions into a new adapter. A tap stores the row
 * and opens an input dialog whose OK button runs convertUnit against that row's unit. Toasts and
 * keyboard display go through helpers inherited from BaseSessionActivity.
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

public class VolumeActivity extends BaseSessionActivity implements DualTitleListFragment.OnActionCallback {
    private static final String TAG = VolumeActivity.class.getSimpleName();
    /**
     * Tapped row, used as an index into WaterVolumeUnit.values(). Unit labels must therefore be
     * listed in enum order.
     */
    protected int mCurrentPosition = 0;
    /**
     * Value 1 picks the single-line branch in showEditDialog.
     */
    private static int ALERTDIALOG_DEFAULT_LINE_NUM = 1;
    
    DualTitleListFragment mFl;
    UnitConvArrayAdapter mAdapter;
    
    /**
     * Per-row results. This array is cleared to one empty string on resume and replaced on each
     * successful conversion.
     */
    String mMenuItemsValue[];
    String mMenuItemsUnit[];
    String mMenuItemsDesc[];
    UnitConvFactory mFactory;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_frag_generic1);
        getActivityHelper().setupActionBar(getString(R.string.text_water_volume), 0);
        
        // The factory is ready before any dialog can call convertUnit.
        mFactory = UnitConvFactory.createInstance(); 
        mFl = DualTitleListFragment.createInstance();
        mFl.setActionListener(this);        
    }
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        openFragment(R.id.f_container, mFl, null);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        FlurryAgent.logEvent("MENU_UNITCONV_WATER_VOLUME");
        
        // Each resume builds a new adapter with blank values, discarding results shown before.
        mMenuItemsValue = new String[]{""};
        mMenuItemsUnit = getResources().getStringArray( R.array.unitconv_water_volume_entry_units );
        mMenuItemsDesc = getResources().getStringArray( R.array.unitconv_water_volume_entry_desc );
        mAdapter = new UnitConvArrayAdapter(this, R.layout.li_horizontal_text_unit_conv, 
                mMenuItemsUnit, mMenuItemsValue, mMenuItemsDesc);

        mFl.setAdapter(mAdapter);
    }

    @Override
    public void onItemClicked(ListView l, View v, int position, long id) {
        // For example, tapping row 3 sets mCurrentPosition to 3 and titles the dialog with row 3's
        // unit label.
        String title = "Input - " + mMenuItemsUnit[position];
        mCurrentPosition = position;
        
        showEditDialog("", title, ALERTDIALOG_DEFAULT_LINE_NUM,  
                InputType.TYPE_CLASS_PHONE);

    }

    private void convertUnit(final String strValue) {
        // Only apply conversion if value is non-empty
        if (!TextUtils.isEmpty(strValue))
        {
            try {
                // Parses the text, so "2.5" becomes 2.5, and converts from the tapped unit into
                // every unit. A bad number or an out-of-range row throws into the catch.
                mMenuItemsValue = mFactory.getConverter(UnitConvFactory.ConvType.WATER_VOLUME)
                        .convertUnitToArray( Double.parseDouble(strValue),
                        UnitConvFactory.WaterVolumeUnit.values()[mCurrentPosition]);  
                // The descriptions stay as set when the adapter was constructed. Only the units
                // and values are swapped before the redraw.
                mAdapter.setDataSets(mMenuItemsUnit, mMenuItemsValue);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Any failure shows this message through the inherited toast helper, and the
                // previous values are kept.
                toast(R.string.text_error_ensure_numerical_input);
            }
        }
    }
    
    /**
     * Shows the entry dialog. A null initValue skips prefilling, lineNum 1 gives a single line and
     * larger values set minimum lines, and inputType sets the keyboard.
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
        final Dialog dialog = new AlertDialog.Builder(VolumeActivity.this)
            .setTitle(title).setView(alertView)
            .setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // OK always forwards the text. Empty text leaves the list as it was.
                    convertUnit(et.getText().toString() );
                    
                    dialog.dismiss();
                }
            }).setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Cancel closes the dialog without touching the list.
                    dialog.dismiss();
                }
            }).create();
        
        // When the field gets focus, the inherited showSoftKeyboard helper is called with it.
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
