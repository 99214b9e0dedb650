/*
 * Shows temperature units in a list. When the user taps a row and types a number, the number is
 * converted into every listed unit and the results appear beside the rows. onCreate places the
 * list fragment, onPostCreate creates the converter factory and registers this activity for row
 * taps, and onResume attaches a fresh adapter. A tap stores the row in mCurrentPosition and opens
 * an input dialog. Its OK button hands the text to convertUnit, which reads that position as the
 * source unit. A Flurry session runs from onStart to onStop.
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

public class TemperatureActivity extends BaseActivity implements DualTitleListFragment.OnActionCallback {
    private static final String TAG = TemperatureActivity.class.getSimpleName();
    /**
     * Row of the last tapped unit. convertUnit uses it to index TemperatureUnit.values(), so row i
     * is read as the i-th enum constant and the unit arrays must follow the enum's order.
     */
    protected int mCurrentPosition = 0;
    /**
     * With the value 1, showEditDialog takes its single-line branch.
     */
    private static int ALERTDIALOG_DEFAULT_LINE_NUM = 1;
    
    DualTitleListFragment mFl;
    UnitConvArrayAdapter mAdapter;
    
    /**
     * One string per row with the converted results. onResume resets it to a single empty string,
     * and each successful conversion replaces the whole array.
     */
    String mMenuItemsValue[];
    String mMenuItemsUnit[];
    String mMenuItemsDesc[];
    UnitConvFactory mUnitConvFactory;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_frag_generic1);
        getActivityHelper().setupActionBar(getResources().getString(R.string.text_temperature), 0);

        mFl = DualTitleListFragment.createInstance();
        openFragment(R.id.f_container, mFl, null);
    }
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        
        // convertUnit is only reached from a dialog opened after a row tap, so the factory exists
        // by then even though it is created after onCreate.
        mUnitConvFactory = UnitConvFactory.createInstance();      
        mFl.setActionListener(this);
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
        FlurryAgent.logEvent("MENU_UNITCONV_TEMP");
        
        // Each resume starts from blank values and a new adapter, so results from before the
        // activity left the foreground are dropped.
        mMenuItemsValue = new String[]{""};
        mMenuItemsUnit = getResources().getStringArray( R.array.unitconv_temperature_entry_units );
        mMenuItemsDesc = getResources().getStringArray( R.array.unitconv_temperature_entry_desc );
        mAdapter = new UnitConvArrayAdapter(this, R.layout.li_horizontal_text_unit_conv, 
                mMenuItemsUnit, mMenuItemsValue, mMenuItemsDesc);

        mFl.setAdapter(mAdapter);
    }

    @Override
    public void onItemClicked(ListView l, View v, int position, long id) {
        // For example, tapping row 2 sets mCurrentPosition to 2 and titles the dialog with that
        // row's unit label. The field starts empty.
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
                // Double.parseDouble accepts text such as "36.6" or "1e2" (100.0). Text it
                // rejects, or a tapped row beyond the enum's length, throws and lands in the
                // catch.
                mMenuItemsValue = mUnitConvFactory.getConverter(UnitConvFactory.ConvType.TEMPERATURE)
                        .convertUnitToArray( Double.parseDouble(strValue),
                        UnitConvFactory.TemperatureUnit.values()[mCurrentPosition]);  
                // Descriptions are set only when the adapter is built. This call swaps in the
                // units and the new values, and notifyDataSetChanged redraws the rows.
                mAdapter.setDataSets(mMenuItemsUnit, mMenuItemsValue);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // Every failure shows the same short toast. mMenuItemsValue is not reassigned when
                // parsing or conversion throws, so the earlier results stay.
                Toast.makeText(this, getResources().getString(R.string.text_error_ensure_numerical_input), Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    /**
     * Builds and shows a text-entry dialog. A null initValue leaves the field as inflated, lineNum
     * 1 forces a single line, larger values set a minimum height in lines, and inputType chooses
     * the keyboard.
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
        // Both button listeners dismiss through their own dialog parameter, which hides the outer
        // variable of the same name.
        final Dialog dialog = new AlertDialog.Builder(TemperatureActivity.this)
            .setTitle(title).setView(alertView)
            .setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // OK always calls convertUnit, even with an empty field. In that case nothing
                    // changes and the dialog simply closes.
                    convertUnit(et.getText().toString() );
                    
                    dialog.dismiss();
                }
            }).setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            }).create();
        
        // When the field gains focus, the dialog window is told to keep the soft keyboard visible,
        // so typing can begin without an extra tap.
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
