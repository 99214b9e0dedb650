/*
 * Computes a refrigerant charge from a list of pipe rows and two menu choices. The upper list
 * holds pipe rows whose values are edited through a numeric dialog. The lower list shows the
 * chosen model, its weight and a connection charge; the model and the connection are both picked
 * from one shared ListDialog. Picking a model or a connection, or editing a pipe, recomputes the
 * connection charge from the summed pipe values, the model index and the last connection position.
 * The calculate button stays disabled until both a model and a connection have been picked, and
 * pressing it totals the pipe rows and adds the two stored charges.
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
 * VRV(W) IV calculator
 * 
 */
public class VRVIVActivity extends BaseActivity {
    /**
     * These values index the rows of the lower list; MENU_MODEL_ID and MENU_CONNECTION also tag
     * the two menu adapters, so the shared dialog listener can tell which menu was shown.
     */
    private static final int MENU_MODEL_ID = 0;
    private static final int MENU_WEIGHT = 1;
    private static final int MENU_CONNECTION = 2;

    MeasuredListView mListView1;
    MeasuredListView mListView2;

    DrawableTitleArrayAdapter mAdapterCapacity;
    VrvPipeArrayAdapter mAdapterPipe;
    MenuArrayListAdapter mAdapterModel;
    MenuArrayListAdapter mAdapterConnection;
    Button mBtnCalculate;
    TextView mTvAmount;

    /**
     * Bit set of finished choices: 1 once a model is picked and 2 once a connection is picked. It
     * is only ever ORed here, so once it reaches 3 it stays there.
     */
    int mSelectedState;
    /**
     * Index of the chosen model in the model menu. It is 0 before any pick and decides which
     * connection table calculatePipeLength reads.
     */
    int mSelectedModel;

    ListDialog mListDialog;
    CommHelper mCommHelper;
    DecimalFormat mFormatter1;

    /**
     * Model weight and connection charge, both added to the pipe total in calcChargeAmount; each
     * stays 0 until its menu is answered.
     */
    double mCapacityWeight = 0;
    double mCapacityConnection = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_refrigerant_vrv);
        getActivityHelper().setupActionBar(getString(R.string.text_vrv_iv), 0);

        mListView1 = (MeasuredListView) findViewById(R.id.a_refrigerant_cv_grpsel1);
        mListView2 = (MeasuredListView) findViewById(R.id.a_refrigerant_cv_grpsel2);

        mTvAmount = (TextView) findViewById(R.id.a_refrigerant_tv_amount);
        mBtnCalculate = (Button) findViewById(R.id.a_refrigerant_btn_submit);

        mListDialog = new ListDialog(this);
        // Keeps at least three and at most four decimals, so 8 shows as 8.000 and 1.23456 as
        // 1.2346.
        mFormatter1 = new DecimalFormat("0.000#");
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getActivityHelper().setBookmarkOptionMenuVisible(false);

        mBtnCalculate.setEnabled(false);
        setChargeAmount(0);

        // Each menu adapter carries its MENU_ tag, which listenerListDialog reads back because a
        // single ListDialog serves both menus.
        mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1, getStringArray(R.array.charges_vrv_iv_usa_desc));
        mAdapterModel.setTag(MENU_MODEL_ID);
        mAdapterConnection = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1, getStringArray(R.array.charges_vrv_iv_conn_usa_desc));
        mAdapterConnection.setTag(MENU_CONNECTION);

        mListDialog.setOnItemClickListener(listenerListDialog);

        mAdapterPipe = new VrvPipeArrayAdapter(this, getStringArray(R.array.charges_vrv_iv_pipe_usa_diameter),
                getStringArray(R.array.charges_vrv_iv_pipe_usa_value));

        mAdapterCapacity = new DrawableTitleArrayAdapter(this, new String[][] {
                getStringArray(R.array.refrigerant_cap_vrv_iv_usa_desc),  // row title
                getStringArray(R.array.refrigerant_cap_vrv_iv_usa_content),  // row description
                getStringArray(R.array.refrigerant_cap_vrv_iv_usa_arrow_shown)});  // row arrows

        mListView1.setAdapter(mAdapterPipe);
        mListView1.setOnItemClickListener(listenerPipe);
        mListView2.setAdapter(mAdapterCapacity);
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
     * Enable the calculate button if the model and connection are specified
     * 
     * @param menuId
     *            Menu ID
     */
    public void enableCalcButton(int menuId) {
        // OR-ing keeps earlier choices: a model (1) then a connection (2) gives 3, and repeating
        // either pick leaves the value unchanged, so the order of the picks does not matter.
        mSelectedState = mSelectedState | menuId;

        if (mSelectedState == 3) {
            mBtnCalculate.setEnabled(true);
        }
    }

    /**
     * While this is -1 no connection has been picked, and a call with position -1 returns without
     * touching the connection charge.
     */
    int mCapacityIndexPosition = -1;  // remember last selected connection position

    /**
     * Look up the connection charge depending on total pipe length, chosen model
     * and connection type
     */
    private void calculatePipeLength(int position) {
        double sum = 0;
        double Lm = 98;

        // Position -1 comes from callers that only changed the model or a pipe value. They reuse
        // the remembered connection position, or do nothing if there is none yet.
        if (position == -1 && mCapacityIndexPosition == -1) {
            return;
        } else if (position == -1) {
            position = mCapacityIndexPosition;
        }

        // Every pipe row's value is summed, and the total, compared against 98, picks between the
        // conn1 and conn2 table families.
        for (int i = 0; i < mAdapterPipe.getCount(); i++) {
            sum += Double.parseDouble(mAdapterPipe.getDesc(i));
        }

        String val = "";

        // Within a family the model index picks one of five tables: 12 and up, 6 to 11, exactly 5,
        // 1 to 4, or 0. For example, a pipe total of 110 with model 7 reads
        // charges_vrv_iv_conn1_usa_value4 at the connection position.
        if (sum > Lm) {
            if (mSelectedModel >= 12) {
                val = getStringArray(R.array.charges_vrv_iv_conn1_usa_value5)[position];
            } else if (mSelectedModel >= 6) {
                val = getStringArray(R.array.charges_vrv_iv_conn1_usa_value4)[position];
            } else if (mSelectedModel == 5) {
                val = getStringArray(R.array.charges_vrv_iv_conn1_usa_value3)[position];
            } else if (mSelectedModel >= 1) {
                val = getStringArray(R.array.charges_vrv_iv_conn1_usa_value2)[position];
            } else {
                val = getStringArray(R.array.charges_vrv_iv_conn1_usa_value1)[position];
            }
        } else {
            if (mSelectedModel >= 12) {
                val = getStringArray(R.array.charges_vrv_iv_conn2_usa_value5)[position];
            } else if (mSelectedModel >= 6) {
                val = getStringArray(R.array.charges_vrv_iv_conn2_usa_value4)[position];
            } else if (mSelectedModel == 5) {
                val = getStringArray(R.array.charges_vrv_iv_conn2_usa_value3)[position];
            } else if (mSelectedModel >= 1) {
                val = getStringArray(R.array.charges_vrv_iv_conn2_usa_value2)[position];
            } else {
                val = getStringArray(R.array.charges_vrv_iv_conn2_usa_value1)[position];
            }
        }

        // Remembered so that later model or pipe edits recompute with the same connection; the
        // looked-up text is shown in the connection row unchanged.
        mCapacityIndexPosition = position;  // remember this position
        mCapacityConnection = Double.parseDouble(val);
        mAdapterCapacity.setDesc(MENU_CONNECTION, val);
        mAdapterCapacity.notifyDataSetChanged();
    }

    /**
     * Show an edit box & ok/cancel buttons for entering a pipe length.
     * 
     * @param adapter
     *            ListView used as parent for the inflated layout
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

        // Inflating against the list as parent, with attachToRoot false, lets the root layout
        // parameters be resolved without adding the view to the list.
        LayoutInflater factory = LayoutInflater.from(this);
        final View entryView = factory.inflate(R.layout.alert_dialog_text_entry, adapter, false);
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
                // The text is parsed only to check it, and the typed string itself is stored, so
                // the row shows exactly what was entered. Text that fails to parse, such as 1-2,
                // leaves the row unchanged and shows a toast. The dialog is dismissed in either
                // case.
                String val = et.getText().toString();

                try {
                    Double.parseDouble(val);
                    updateData(pos, val);
                    // The pipe total has changed, so the connection charge is looked up again with
                    // the remembered connection position.
                    calculatePipeLength(-1);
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

        // Opens the soft keyboard whenever the field gains focus, for example through the
        // requestFocus call below.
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
        // The formatted value is followed by the unit string resource; for example, 0 becomes
        // 0.000 and then the unit.
        mTvAmount.setText(mFormatter1.format(amount) + " " + getString(R.string.text_weights_si));
    }

    /**
     * Calculate total amount of charges
     * 
     */
    private void calcChargeAmount() {
        double amount = 0;
        String num = "";
        String weight = "";

        // Each pipe row adds its title times its value, both parsed as doubles. For example, rows
        // (0.5, 10) and (0.25, 4) give 5 + 1 = 6.
        for (int i = 0; i < mAdapterPipe.getCount(); i++) {
            num = mAdapterPipe.getTitle(i);
            weight = mAdapterPipe.getDesc(i);
            amount += Double.parseDouble(num) * Double.parseDouble(weight);
        }

        // The model weight and the connection charge are added last. With a weight of 2 and a
        // connection of 1, the example total becomes 9 and is shown as 9.000.
        amount = amount + mCapacityWeight + mCapacityConnection;

        setChargeAmount(amount);
    }

    /**
     * Event listener for grouped selections elements
     * 
     */
    final AdapterView.OnItemClickListener listenerPipe = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // No initial text is passed, so the box opens empty, and the phone input class asks
            // for a dial-pad style keyboard.
            showEditDialog((ListView) parent, getString(R.string.text_enter_value), null, position, InputType.TYPE_CLASS_PHONE);
        }
    };

    final AdapterView.OnItemClickListener listenerCapacity = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            // Row 0 opens the model menu and row 2 the connection menu, both in the shared dialog.
            // Row 1 only displays the model's weight, so taps on it are ignored.
            switch(position) {
            case 0:
                mListDialog.setDialogAdapter(mAdapterModel);
                mListDialog.setTitle(getStringArray(R.array.refrigerant_cap_vrv_iv_usa_desc)[MENU_MODEL_ID]);
                mListDialog.show();
                break;
            case 1:
                break;
            case 2:
                mListDialog.setDialogAdapter(mAdapterConnection);
                mListDialog.setTitle(getStringArray(R.array.refrigerant_cap_vrv_iv_usa_desc)[MENU_CONNECTION]);
                mListDialog.show();
                break;
            }
        }
    };

    final ListDialog.OnItemClickListener listenerListDialog = new ListDialog.OnItemClickListener() {
        @Override
        public void onDialogItemClicked(ListView listView, View view, Dialog dialog, int position, long id) {
            // The tag set in onPostCreate tells which menu produced this click, and the clicked
            // row's own text becomes the description shown for a model.
            int tag = (Integer) ((MenuArrayListAdapter) listView.getAdapter()).getTag();
            TextView tv = ((TextView) view.findViewById(R.id.li_menulist_tv_text));
            String desc = tv.getText().toString();

            switch(tag) {
            case MENU_MODEL_ID:
                // A model pick stores its index and weight and shows both. It then recomputes the
                // connection charge, because the tables depend on the model.
                mSelectedModel = position;
                String val = getStringArray(R.array.charges_vrv_iv_usa_value)[position];
                mCapacityWeight = Double.parseDouble(val);
                mAdapterCapacity.setDesc(MENU_MODEL_ID, desc);
                mAdapterCapacity.setDesc(MENU_WEIGHT, val);
                mAdapterCapacity.notifyDataSetChanged();
                calculatePipeLength(-1);
                enableCalcButton(1);
                break;
            case MENU_CONNECTION:
                // For a connection, the clicked position selects the table entry and also becomes
                // the remembered position.
                calculatePipeLength(position);
                enableCalcButton(2);
                break;
            }

            mListDialog.dismiss();
        }
    };

}
