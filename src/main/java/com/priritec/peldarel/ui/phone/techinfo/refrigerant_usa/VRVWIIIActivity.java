/*
 * Computes a refrigerant charge from a list of pipe rows plus a correction value chosen through
 * two menus. The upper list holds pipe rows edited through a numeric dialog. The lower list shows
 * the chosen system size, the chosen system type and the resulting correction. Both menus share
 * one ListDialog, and a system type pick looks up the correction in one of two tables, indexed by
 * the size chosen earlier. A new size clears the type, so the calculate button works only after a
 * type has been picked following the latest size; pressing it sums each pipe row's title times
 * value and adds the correction.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant_usa;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.ListDialog;
import com.priritec.common.ui.BaseActivity;
import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.peldarel.ui.widget.DrawableTitleArrayAdapter;
import com.priritec.peldarel.ui.widget.MeasuredListView;
import com.priritec.peldarel.ui.widget.VrvPipeArrayAdapter;
import com.priritec.peldarel.util.CommHelper;
import com.peldarel.merchant.android.R;

import java.text.DecimalFormat;

/**
 * VRV(W) III calculator
 * 
 */
public class VRVWIIIActivity extends BaseActivity {
    /**
     * These values index the rows of the lower list; the first two also tag the menu adapters, so
     * the shared dialog listener can tell which menu was shown.
     */
    private static final int MENU_SYSTEM_SIZE = 0;
    private static final int MENU_SYSTEM_TYPE = 1;
    private static final int MENU_CORR_VALUE = 2;

    /**
     * Positions picked in the two menus, both 0 before any pick. The size position indexes
     * whichever correction table the type selects.
     */
    int mSelectedSysSizePos = 0;
    int mSelectedSysTypePos = 0;
    int mSelectedState;

    MeasuredListView mListView1;
    MeasuredListView mListView2;
    DrawableTitleArrayAdapter mAdapter2;
    VrvPipeArrayAdapter mAdapterPipe;
    MenuArrayListAdapter mAdapterName;
    MenuArrayListAdapter mAdapterType;
    Button mBtnCalculate;
    TextView mTvAmount;

    ListDialog mListDialog;
    CommHelper mCommHelper;
    DecimalFormat mFormatter1;

    /**
     * Correction looked up when a system type is picked and added to the pipe total; it is 0 until
     * a type is chosen.
     */
    double mCorrValue = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_refrigerant_vrv);
        getActivityHelper().setupActionBar(getString(R.string.text_vrv_w_iii), 0);

        mListView1 = (MeasuredListView) findViewById(R.id.a_refrigerant_cv_grpsel1);
        mListView2 = (MeasuredListView) findViewById(R.id.a_refrigerant_cv_grpsel2);
        mTvAmount = (TextView) findViewById(R.id.a_refrigerant_tv_amount);
        mBtnCalculate = (Button) findViewById(R.id.a_refrigerant_btn_submit);

        mListDialog = new ListDialog(this);
        // Keeps at least three and at most four decimals, so 2.5 shows as 2.500.
        mFormatter1 = new DecimalFormat("0.000#");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The button starts disabled and the amount shows 0.000 until both menus have been
        // answered.
        mBtnCalculate.setEnabled(false);
        setChargeAmount(0);

        mAdapterName = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1, getStringArray(R.array.charges_vrv_w_iii_syssize_usa_desc));
        // The tags are read back in listenerListDialog to tell the size menu from the type menu.
        mAdapterName.setTag(MENU_SYSTEM_SIZE);
        mAdapterType = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1, getStringArray(R.array.charges_vrv_w_iii_systype_usa_desc));
        mAdapterType.setTag(MENU_SYSTEM_TYPE);

        mListDialog.setOnItemClickListener(listenerListDialog);

        mAdapterPipe = new VrvPipeArrayAdapter(this, getStringArray(R.array.charges_vrv_w_iii_pipe_usa_diameter),
                getStringArray(R.array.charges_vrv_w_iii_pipe_usa_value));

        mAdapter2 = new DrawableTitleArrayAdapter(this, new String[][] {
                getStringArray(R.array.refrigerant_cap_vrv_w_iii_desc),  // row title
                getStringArray(R.array.refrigerant_cap_vrv_w_iii_content),  // row description
                getStringArray(R.array.refrigerant_cap_vrv_w_iii_arrow_shown)});  // row arrows

        mListView1.setAdapter(mAdapterPipe);
        mListView1.setOnItemClickListener(listenerPipe);
        mListView2.setAdapter(mAdapter2);
        mListView2.setOnItemClickListener(listenerCapacity);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void onClickCalculate(View v) {
        calcChargeAmount();
    }

    /**
     * Enable the calculate button if the system size and system type are specified
     * 
     * @param menuId
     *            Menu ID
     */
    public void enableCalcButton(int menuId) {
        // OR-ing adds the chosen bit without losing the other one.
        mSelectedState = mSelectedState | menuId;

        // System size sets bit 1 and system type sets bit 2, so the state is 3 only once both are
        // chosen. A new size clears bit 2, so the type must be picked again.
        if (mSelectedState == 3) {
            mBtnCalculate.setEnabled(true);
        }

    }

    /**
     * Show an edit box & ok/cancel buttons for entering a pipe length.
     * 
     * @param adapter
     *            ListView the dialog was opened from
     * @param initShow
     *            Initial text of the edit box, or null
     * @param hint
     *            Hint shown in the edit box
     * @param pos
     *            Position of the ListView, so that the pipe layout can be
     *            identified
     * @param inputType
     *            android.text.InputType so that our software keypad will
     *            monitor this
     */
    private void showEditDialog(ListView adapter, String hint, final String initShow, final int pos, int inputType) {

        LayoutInflater factory = LayoutInflater.from(this);
        // Inflated with no parent; the dialog's setView is what places it on screen.
        final View entryView = factory.inflate(R.layout.alert_dialog_text_entry, null);
        final EditText et = (EditText) entryView.findViewById(R.id.alert_d_edit_text);

        if (initShow != null) {
            et.setText(initShow);
        }

        et.setMaxLines(1);
        et.setHint(hint);
        et.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        et.setInputType(inputType);

        // It's a simple edit box, so just process what is keyed in
        AlertDialog dialog = new AlertDialog.Builder(this).setView(entryView).setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                // The text is parsed only to check it, and the typed string itself is stored. Text
                // that fails to parse leaves the row unchanged and shows a toast. A pipe edit does
                // not affect the correction, which calcChargeAmount adds later.
                String val = et.getText().toString();
                try {
                    Double.parseDouble(val);
                    updateData(pos, val);
                } catch(Exception e) {
                    toast(R.string.text_error_ensure_numerical_input);
                }

                paramDialogInterface.dismiss();
            }
        }).setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        }).create();

        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showSoftKeyboard(v);
                }
            }
        });

        et.requestFocus();
        dialog.show();
    }

    /**
     * Get the input and update data accordingly
     * 
     * @param position
     *            Row of the pipe list to update
     */
    private void updateData(int position, String val) {

        mAdapterPipe.setDesc(position, val);
        mAdapterPipe.notifyDataSetChanged();
    }

    /**
     * Display chargeable amount in the correct format
     * 
     * @param amount
     *            double
     */
    private void setChargeAmount(double amount) {
        // The formatted value is followed by the unit string resource.
        mTvAmount.setText(mFormatter1.format(amount) + " " + getString(R.string.text_kg));
    }

    /**
     * Calculate total amount of charges
     * 
     */
    private void calcChargeAmount() {
        double amount = 0;
        String num = "";
        String weight = "";

        // Each row adds its title times its value. For example, rows (0.5, 10) and (0.25, 4) give
        // 6, and a correction of 1.5 makes the total 7.500.
        for (int i = 0; i < mAdapterPipe.getCount(); i++) {
            num = mAdapterPipe.getTitle(i);
            weight = mAdapterPipe.getDesc(i);
            amount += Double.parseDouble(num) * Double.parseDouble(weight);
        }

        setChargeAmount(amount + mCorrValue);
    }

    /**
     * Event listener for grouped selections elements
     * 
     */
    final AdapterView.OnItemClickListener listenerPipe = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // The box opens empty, and the phone input class asks for a dial-pad style keyboard.
            showEditDialog((ListView) parent, getString(R.string.text_enter_value), null, position, InputType.TYPE_CLASS_PHONE);
        }
    };

    final AdapterView.OnItemClickListener listenerCapacity = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // Rows 0 and 1 open the size and type menus. Row 2 only shows the looked-up
            // correction, so taps on it do nothing.
            switch(position) {
            case 0:
                mListDialog.setDialogAdapter(mAdapterName);
                mListDialog.setTitle(getStringArray(R.array.refrigerant_cap_vrv_w_iii_desc)[MENU_SYSTEM_SIZE]);
                mListDialog.show();
                break;
            case 1:
                mListDialog.setDialogAdapter(mAdapterType);
                mListDialog.setTitle(getStringArray(R.array.refrigerant_cap_vrv_w_iii_desc)[MENU_SYSTEM_TYPE]);
                mListDialog.show();
                break;
            case 2:
                break;
            }
        }
    };

    final ListDialog.OnItemClickListener listenerListDialog = new ListDialog.OnItemClickListener() {
        @Override
        public void onDialogItemClicked(ListView listView, View view, Dialog dialog, int position, long id) {
            // The adapter's tag tells which menu produced this click, and the clicked row's text
            // becomes the description shown.
            int tag = (Integer) ((MenuArrayListAdapter) listView.getAdapter()).getTag();
            TextView tv = ((TextView) view.findViewById(R.id.li_menulist_tv_text));
            String desc = tv.getText().toString();

            switch(tag) {
            case MENU_SYSTEM_SIZE:
                // A new size makes any earlier type lookup stale. The type row is reset to the
                // prompt, bit 2 is cleared and the button is disabled, and then bit 1 is set, so a
                // type must be picked again before calculating.
                mSelectedSysSizePos = position;
                mAdapter2.setDesc(MENU_SYSTEM_SIZE, desc);
                mAdapter2.setDesc(MENU_SYSTEM_TYPE, getString(R.string.text_please_select));
                mAdapter2.notifyDataSetChanged();
                mSelectedState = mSelectedState & ~2;
                mBtnCalculate.setEnabled(false);
                enableCalcButton(1);
                break;
            case MENU_SYSTEM_TYPE:
                mSelectedSysTypePos = position;
                mAdapter2.setDesc(MENU_SYSTEM_TYPE, desc);

                String val = "";
                // Type position 0 reads value1 and any other position reads value2, each indexed
                // by the size position. For example, size 3 with type 1 reads
                // charges_vrv_w_iii_conn_usa_value2[3].
                if (mSelectedSysTypePos == 0) {
                    val = getStringArray(R.array.charges_vrv_w_iii_conn_usa_value1)[mSelectedSysSizePos];
                } else {
                    val = getStringArray(R.array.charges_vrv_w_iii_conn_usa_value2)[mSelectedSysSizePos];
                }

                // The correction is stored for calcChargeAmount and shown in the third row before
                // bit 2 is set and may enable the button.
                mCorrValue = Double.parseDouble(val);
                mAdapter2.setDesc(MENU_CORR_VALUE, val);
                mAdapter2.notifyDataSetChanged();
                enableCalcButton(2);
                break;
            }

            // The shared dialog closes after a pick from either menu.
            mListDialog.dismiss();
        }
    };
}
