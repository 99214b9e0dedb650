/*
 * Lists capacity units and converts one typed number into every unit shown. onCreate shows a list
 * fragment, onPostCreate makes this activity the fragment's callback, and onResume gives it unit
 * labels, descriptions and an empty value array. Tapping a row saves its index and opens an entry
 * dialog. OK hands the text to convertUnit, which converts from the CapacityUnit constant at the
 * saved index and pushes the results into the adapter. onStart and onStop bracket an analytics
 * session.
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

public class CapacityActivity extends BaseActivity implements DualTitleListFragment.OnActionCallback {
    private static final String TAG = "CapacityActivity";
    /**
     * With the value 1, showEditDialog makes the entry single line rather than applying a minimum
     * line count.
     */
    private static int ALERTDIALOG_DEFAULT_LINE_NUM = 1;


    /**
     * Unit labels; their order has to match UnitConvFactory.CapacityUnit.values(), because the row
     * position selects the enum constant.
     */
    String[] mMenuItemsUnit;
    /**
     * Values displayed next to the units; it starts as one empty string and is swapped for the
     * converter's array after a conversion.
     */
    String[] mMenuItemsValue;
    String[] mMenuItemsDesc;
    DualTitleListFragment mFl;
    UnitConvArrayAdapter mAdapter;

    /**
     * Position of the last tapped row, consumed by convertUnit after the dialog's OK.
     */
    protected int mCurrentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_frag_generic1);
        // Title is index 3 of the unit-conversion menu descriptions.
        getActivityHelper().setupActionBar(getResources().getStringArray(R.array.unit_conv_menu_desc)[3], 0);

        mFl = DualTitleListFragment.createInstance();
        openFragment(R.id.f_container, mFl, null);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {

        super.onPostCreate(savedInstanceState);

        // mFl already exists by onPostCreate, so registering here routes row taps to
        // onItemClicked.
        mFl.setActionListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opens the analytics session that onStop closes.
        FlurryAgent.onStartSession(this, "FLURRY_API_KEY_PLACEHOLDER");

        // enable logging of events for this Activity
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

        FlurryAgent.logEvent("MENU_UNITCONV_CAPACITY");

        // A fresh adapter with blank values is built on each resume, discarding any earlier
        // conversion.
        mMenuItemsValue = new String[]{""};
        mMenuItemsUnit = getResources().getStringArray(R.array.unitconv_capacity_entry_units);
        mMenuItemsDesc = getResources().getStringArray(R.array.unitconv_capacity_entry_desc);
        mAdapter = new UnitConvArrayAdapter(this, R.layout.li_horizontal_text_unit_conv, mMenuItemsUnit, mMenuItemsValue, mMenuItemsDesc);
        mFl.setAdapter(mAdapter);
    }

    @Override
    public void onItemClicked(ListView l, View v, int position, long id) {

        String current = "";
        String title = "Input - " + mMenuItemsUnit[position];

        // Kept in a field because the OK handler runs after this method returns.
        mCurrentPosition = position;

        // Phone input class shows a numeric keypad; keypad symbols such as ',' still reach
        // Double.parseDouble and end in the toast.
        showEditDialog(current, title, ALERTDIALOG_DEFAULT_LINE_NUM, InputType.TYPE_CLASS_PHONE);

    }

    /**
     * Converts from CapacityUnit.values()[mCurrentPosition] into all units. Example: "3.5" after
     * tapping row 2 parses to 3.5 and converts from the third constant.
     */
    private void convertUnit(String input) {

        // The empty check sits outside the try, so blank input returns silently, while unparseable
        // text or an index beyond the enum throws and shows the toast.
        if (!TextUtils.isEmpty(input)) {
            try {

                UnitConvFactory converterFactory = UnitConvFactory.createInstance();

                mMenuItemsValue = converterFactory.getConverter(UnitConvFactory.ConvType.CAPACITY)
                        .convertUnitToArray(Double.parseDouble(input), UnitConvFactory.CapacityUnit.values()[mCurrentPosition]);

                // The adapter receives the values before it is notified, so the list redraws with
                // them.
                mAdapter.setDataSets(mMenuItemsUnit, mMenuItemsValue);

                mAdapter.notifyDataSetChanged();

            } catch (Exception e) {
                Toast.makeText(this, getResources().getString(R.string.text_error_ensure_numerical_input), Toast.LENGTH_SHORT)
                        .show();
            }
        }

    }

    private void showEditDialog(String current, String title, int lineNum, int inputType) {
        final LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent; setView on the dialog attaches it.
        final View textEntryView = inflater.inflate(R.layout.alert_dialog_text_entry, null);
        final EditText editText = (EditText) textEntryView.findViewById(R.id.alert_d_edit_text);
        if (current != null) {
            editText.setText(current);
        }
        if (lineNum == 1) {
            editText.setSingleLine();
        } else {
            editText.setMinLines(lineNum);
        }
        // No enter action on the keyboard, so OK is the way to submit.
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

        editText.setInputType(inputType);

        final Dialog dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(textEntryView).setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The field is read when OK is clicked, converted, then the dialog closes.
                        String s = editText.getText().toString();

                        convertUnit(s);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create();

        // Attached after create() because the listener reaches into the dialog's window.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // keep the soft keyboard visible while the input field has focus
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        // When the field takes focus, the listener above sets the keyboard mode.
        editText.requestFocus();

        dialog.show();
    }

}
