/*
 * Lets the user pick a ducted split non-inverter model and enter a length, then shows the charge.
 * Picking a model reads the max length, standard charge and extra-charge rate at the same index of
 * parallel charges_ducted_split_system_ni_aus arrays. It shows them in rows 2 to 4 and stores them
 * in base-class fields for the calculation. The length row opens the base-class edit dialog only
 * after a model has set a nonzero max. The dialog then validates the value and computes the
 * amounts.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant_aus;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priritec.common.app.ListDialog;
import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.peldarel.ui.widget.DrawableTitleArrayAdapter;
import com.peldarel.merchant.android.R;

public class DuctedSplitNonInvertActivity extends RefrigerantSingleActivity {
    private static final int MENU_MODEL_ID = 0;
    private static final int MENU_MODEL_MAX = 2;
    private static final int MENU_MODEL_STD_CHARGE = 3;
    private static final int MENU_MODEL_EXTRA_CHARGE  = 4;
    /**
     * Form row indexes, in the order of refrigerant_single_desc: 0 model, 1 length, 2 max, 3
     * standard, 4 extra.
     */
    private static final int MENU_LENGTH = 1;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Config. Action Bar
        getActivityHelper().setupActionBar(getString(R.string.text_ducted_split_system_non_inverter), 0);
    }

    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Needs mListView1 and mListDialog, which the base onCreate creates. The desc, content and
        // arrow arrays must have the same number of rows.
        mAdapter1 = new DrawableTitleArrayAdapter(this, new String[][]{
                getResources().getStringArray(R.array.refrigerant_single_desc),
                getResources().getStringArray(R.array.refrigerant_single_content),
                getResources().getStringArray(R.array.refrigerant_single_arrow_shown)});
        mListView1.setAdapter(mAdapter1);
        mListView1.setOnItemClickListener(listenerForm);

        mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1,
                getResources().getStringArray(R.array.charges_ducted_split_system_ni_aus_desc));
        mListDialog.setDialogAdapter(mAdapterModel);
        mListDialog.setOnItemClickListener(listenerListDialog);
    }
    final AdapterView.OnItemClickListener listenerForm = new AdapterView.OnItemClickListener(){
        public void onItemClick(AdapterView<?> parent, View view, int position, final long id){
            switch (position) {
                case MENU_LENGTH:
                    // Still 0 means no model was picked, because only the dialog listener assigns
                    // the max length.
                    if(mSelectedMaxLength == 0){
                        Toast.makeText(DuctedSplitNonInvertActivity.this,
                                getResources().getString(R.string.text_error_ensure_exists),
                                Toast.LENGTH_SHORT).show();
                    }else{
                        // Opens an empty numeric dialog and passes this row's position so the
                        // accepted value is written back here.
                        showEditDialog((ListView)parent,getResources().
                                getString(R.string.text_enter_value),
                                null,
                                position,
                                InputType.TYPE_CLASS_PHONE
                        );
                    }
                    break;
                case MENU_MODEL_ID:
                    mListDialog.setTitle(getResources().getStringArray(R.array.refrigerant_single_desc)[0]);
                    mListDialog.show();
                    break;
            }
        }
    };

    final ListDialog.OnItemClickListener listenerListDialog = new ListDialog.OnItemClickListener() {
        public void onDialogItemClicked(ListView listView, View convertView, Dialog dialog, int position, long id) {
            TextView selectedOption = (TextView) convertView.findViewById(R.id.li_menulist_tv_text);
            String selectedStr = selectedOption.getText().toString();
            String selectedMax;
            String selectedChargeStd;
            String selectedChargeExtra;

            // Update Form
            mAdapter1.setDesc(MENU_MODEL_ID, selectedStr);

            // All arrays here are indexed by the same clicked position, so they must list models
            // in the same order. Max entries must parse as whole numbers.
            selectedMax = getResources().getStringArray(R.array.charges_ducted_split_system_ni_aus_max)[position];
            mSelectedMaxLength = Integer.parseInt(selectedMax);
            mAdapter1.setDesc(MENU_MODEL_MAX, selectedMax);

            // above 10m (add per meter amount), at or below 10m(add total amount)
            selectedChargeStd = getResources().getStringArray(R.array.charges_ducted_split_system_ni_aus_value_10)[position];
            mSelectedStdRate = Double.parseDouble(selectedChargeStd);
            mAdapter1.setDesc(MENU_MODEL_STD_CHARGE, selectedChargeStd);

            selectedChargeExtra = getResources().getStringArray(R.array.charges_ducted_split_system_ni_aus_value_extra)[position];
            mSelectedExtra = Double.parseDouble(selectedChargeExtra);
            // The range label is appended after the number is parsed, so it only affects the
            // displayed text.
            selectedChargeExtra += " " + getString(R.string.text_refrigerant_0m_50m);
            mAdapter1.setDesc(MENU_MODEL_EXTRA_CHARGE, selectedChargeExtra);
            mAdapter1.notifyDataSetChanged();

            // Clears the length and both amounts, since they were based on the previous model's
            // max and rates. The literal 1 here is the length row.
            mSelectedLength = 0;
            updateData(1, String.valueOf(mSelectedLength));
            setAddChargeAmount(0);
            setTotalChargeAmount(0);
            mListDialog.dismiss();
        }
    };
}
