/*
 * Lists velocity units and converts a number, typed for one tapped row, into every listed unit,
 * showing the results in the rows. The list fragment is created in onCreate. onPostCreate
 * registers this activity for taps before opening the fragment. onResume loads labels and
 * descriptions into a new adapter. A tap stores the row and opens an input dialog, whose OK button
 * feeds convertUnit. A Flurry session spans onStart to onStop.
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
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.priritec.common.ui.BaseActivity;
import com.priritec.common.util.UnitConvFactory;
import com.priritec.peldarel.app.sandbox.DualTitleListFragment;
import com.priritec.peldarel.ui.widget.UnitConvArrayAdapter;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

public class VelocityActivity extends BaseActivity implements DualTitleListFragment.OnActionCallback {
    private static final String TAG = VelocityActivity.class.getSimpleName();
    /**
     * Last tapped row. It indexes VelocityUnit.values(), so the order of the unit string array
     * must match the enum order.
     */
    protected int mCurrentPosition = 0;
    /**
     * Value 1 sends showEditDialog down its single-line path.
     */
    private static int ALERTDIALOG_DEFAULT_LINE_NUM = 1;
    
    DualTitleListFragment mFl;
    UnitConvArrayAdapter mAdapter;
    
    /**
     * Converted values, one per row. This array is reset to a single empty string on each resume
     * and replaced whole by a successful conversion.
     */
    String mMenuItemsValue[];
    String mMenuItemsUnit[];
    String mMenuItemsDesc[];
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_frag_generic1);
        getActivityHelper().setupActionBar(getString(R.string.text_velocity), 0);

        mFl = DualTitleListFragment.createInstance();
    }
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The listener is set before the fragment is opened, so row taps reach onItemClicked from
        // the first one.
        mFl.setActionListener(this);
        openFragment(R.id.f_container, mFl, null);
    }
    
    @Override
    protected void onStart() 
    {
        super.onStart();
        FlurryAgent.onStartSession( this, "FLURRY_API_KEY" );
        FlurryAgent.setLogEvents(true);
    }

    @Override
    protected void onStop() 
    {
        super.onStop();
        FlurryAgent.onEndSession( this );
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        FlurryAgent.logEvent("MENU_UNITCONV_VELOCITY");
        
        // A new adapter with blank values is built on every resume, so earlier results are not
        // carried over.
        mMenuItemsValue = new String[]{""};
        mMenuItemsUnit = getResources().getStringArray( R.array.unitconv_velocity_entry_units );
        mMenuItemsDesc = getResources().getStringArray( R.array.unitconv_velocity_entry_desc );
        mAdapter = new UnitConvArrayAdapter(this, R.layout.li_horizontal_text_unit_conv, 
                mMenuItemsUnit, mMenuItemsValue, mMenuItemsDesc);

        mFl.setAdapter(mAdapter);
    }

    @Override
    public void onItemClicked(ListView l, View v, int position, long id) {
        // For example, tapping row 0 sets mCurrentPosition to 0 and titles the dialog with the
        // first unit label.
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
                // Unlike the fields-based variants, a new factory is created on every conversion.
                // Parsing "12.5" gives 12.5. Unparseable text, or a row past the enum's end,
                // throws into the catch.
                mMenuItemsValue = UnitConvFactory.createInstance().getConverter(UnitConvFactory.ConvType.VELOCITY)
                        .convertUnitToArray( Double.parseDouble(strValue),
                        UnitConvFactory.VelocityUnit.values()[mCurrentPosition]);  
                // The adapter receives the units and the fresh values, keeps the descriptions it
                // was built with, and redraws.
                mAdapter.setDataSets(mMenuItemsUnit, mMenuItemsValue);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Both parse errors and conversion errors show this toast, and the values already
                // shown stay unchanged.
                Toast.makeText(this, getResources().getString(R.string.text_error_ensure_numerical_input), Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    /**
     * Creates the entry dialog. A non-null initValue prefills the field, lineNum 1 means one line
     * and more sets a minimum line count, and inputType selects the keyboard layout.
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
        final Dialog dialog = new AlertDialog.Builder(VelocityActivity.this)
            .setTitle(title).setView(alertView)
            .setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Text is read at OK time. An empty field makes convertUnit return without
                    // effect.
                    convertUnit(et.getText().toString() );
                    
                    dialog.dismiss();
                }
            }).setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // The parameter dialog, not the outer variable, is dismissed here.
                    dialog.dismiss();
                }
            }).create();
        
        // Gaining focus switches the dialog window to keep the soft keyboard shown.
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if ( hasFocus ) {
                   dialog.getWindow().setSoftInputMode(
                           WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        et.requestFocus();
        dialog.show();        
    }
}
