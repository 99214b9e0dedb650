/*
 * Shows a list of weight units, asks for an amount when a row is tapped, and writes that amount
 * converted into every unit beside the rows. onCreate adds a DualTitleListFragment and
 * onPostCreate registers this activity as its click callback. onResume rebuilds the adapter from
 * resource arrays each time the screen returns. onItemClicked stores the tapped row in
 * mCurrentPosition, and the dialog's OK button passes the typed text to convertUnit, which reads
 * that position to choose the source unit.
 */
package com.priritec.peldarel.ui.phone.unitconv;

import android.app.AlertDialog;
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

/**
 * An activity representing a list of individual weight units.
 */
public class WeightActivity extends BaseActivity implements DualTitleListFragment.OnActionCallback {

	private static final String TAG = "WeightActivity";
	
	// default line count for the input dialog
	private static int ALERTDIALOG_DEFAULT_LINE_NUM = 1;
	
	DualTitleListFragment mFl;
	UnitConvArrayAdapter mAdapter;
	protected int mCurrentPosition = 0;
	
    String[] mMenuItemsDesc;
    String[] mMenuItemsUnit;
    String[] mMenuItemsValue;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_frag_generic1);
        
        // The title is the seventh entry of the unit-conversion menu description array, so that
        // array needs at least seven items.
        String title = getResources().getStringArray(R.array.unit_conv_menu_desc)[6];
        getActivityHelper().setupActionBar(
        		title, 0);
        
        mFl = DualTitleListFragment.createInstance();
        openFragment(R.id.f_container, mFl, null);
    }
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The click callback is attached here, once onCreate has already passed the fragment to
        // openFragment.
        mFl.setActionListener(this);
    }

	@Override
	protected void onStart() {
		super.onStart();

		// An analytics session is started on every onStart, and onStop ends it, so the two calls
		// must stay paired.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    	FlurryAgent.setLogEvents(true);
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

    @Override
    protected void onResume() {
        super.onResume();

        FlurryAgent.logEvent("MENU_UNITCONV_WEIGHT");
        
        // The value array starts as a single empty string, so rows show no converted values until
        // a conversion runs. Because this runs on every resume, results from an earlier visit are
        // dropped.
        mMenuItemsValue = new String[]{""};
        mMenuItemsUnit = getResources().getStringArray(R.array.unitconv_weight_entry_units);
        mMenuItemsDesc = getResources().getStringArray(R.array.unitconv_weight_entry_desc);
        
        mAdapter = new UnitConvArrayAdapter(this, R.layout.li_horizontal_text_unit_conv, mMenuItemsUnit,
        		mMenuItemsValue, mMenuItemsDesc);
    	mFl.setAdapter(mAdapter);
    }
    
    //DualTitleListFragment.OnActionCallback implementation
    
	@Override
	public void onItemClicked(ListView l, View v, int pos, long id) {
    	String title = "Input - " + mMenuItemsUnit[pos];

    	// mCurrentPosition is the only link between the tapped row and convertUnit, so it must be
    	// set before the dialog can be confirmed. The dialog opens empty, single-line, with a
    	// phone-style keypad.
    	mCurrentPosition = pos;
    	showEditDialog("", title, ALERTDIALOG_DEFAULT_LINE_NUM, InputType.TYPE_CLASS_PHONE);
	}
	
	/**
	 * Empty text is ignored without any message. Otherwise the text is parsed and converted from
	 * WeightUnit.values()[mCurrentPosition] into the whole array, so the enum order must match the
	 * order of the unit resource array. For example, tapping row 2 and entering "5" converts 5 of
	 * the third WeightUnit. A parse or conversion failure shows a toast, and the previous values
	 * stay on screen.
	 */
	private void convertUnit(String numStr) {
		if (!TextUtils.isEmpty(numStr)) {
			try {
                double num = Double.parseDouble(numStr);
                mMenuItemsValue = UnitConvFactory.createInstance()
						.getConverter(UnitConvFactory.ConvType.WEIGHT)
						.convertUnitToArray(num, UnitConvFactory.WeightUnit.values()[mCurrentPosition]);

                // Units and new values are handed over together so labels and results stay matched
                // by index.
                mAdapter.setDataSets(mMenuItemsUnit, mMenuItemsValue);
                mAdapter.notifyDataSetChanged();
            }
            catch (Exception e) {
                String msg = getResources().getString(R.string.text_error_ensure_numerical_input);
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            }
		}

	}
	
    /**
     * Builds the text-entry dialog from a layout. A non-null str pre-fills the field, a lineNum of
     * 1 makes it single-line, and any other lineNum sets a minimum height in lines.
     */
    private void showEditDialog(String str, String title, int lineNum, int inputType) {
    	LayoutInflater factory = LayoutInflater.from(this);

    	View textEntryView = factory.inflate(R.layout.alert_dialog_text_entry, null);

    	final EditText editText = (EditText) textEntryView.findViewById(R.id.alert_d_edit_text);
    	if ( str != null )  editText.setText(str); 
    	if ( lineNum == 1 )
    		editText.setSingleLine();
    	else
    		editText.setMinLines( lineNum );
    	// The field has no enter action, so the OK button is the only way to submit.
    	editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

    	editText.setInputType(inputType);
    	
    	final AlertDialog dialog = new AlertDialog.Builder(this)
    		.setTitle( title )
    		.setView(textEntryView)
    		.setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
				// The conversion runs before dismiss, so a bad number shows its toast and the
				// dialog still closes.
				@Override
				public void onClick(DialogInterface dialog, int which) {
					//dismiss after get text in EditText
					convertUnit( editText.getText().toString() );
					dialog.dismiss();
				}
	    	})
	    	.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int whichButton) {
					dialog.dismiss();
				}
			})
			.create();
    	
    	//Set OnFocus Listener
    	editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// When the field gains focus, the soft keyboard is forced visible for this
				// dialog's window. The requestFocus call made before show is what makes the
				// keyboard appear as the dialog opens.
				if (hasFocus)
					dialog.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE );
			}
    	});

    	editText.requestFocus();
    	dialog.show();
    }

}
