/*
 * Lets the user pick a bulkhead inverter model and enter a length, then shows the refrigerant
 * charge for that length. Picking a model in the list dialog reads four parallel resource arrays
 * at the same index: name, max length, standard charge and per-unit extra charge. It writes them
 * into form rows and stores the numbers in the base-class fields. Tapping the length row opens the
 * base-class edit dialog, which checks the value against the stored max and computes the amounts.
 * A model must be picked first; until then the max length stays 0 and length entry is refused.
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

public class BulkheadActivity extends RefrigerantSingleActivity {
    /*
     * Constants
     */
    private static final int MENU_MODEL_ID = 0;
    /**
     * Row positions in the form adapter, matching the order of the refrigerant_single_desc array;
     * setDesc and the click switch both rely on these indexes.
     */
    private static final int MENU_MODEL_MAX = 2;
    private static final int MENU_MODEL_STD_CHARGE = 3;
    private static final int MENU_MODEL_EXTRA_CHARGE = 4;

    private static final int MENU_LENGTH = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Config. Action Bar
        getActivityHelper().setupActionBar(getString(R.string.text_bulkhead_inverter), 0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the base onCreate has found mListView1 and created mListDialog. The three
        // arrays give each row its label, initial content and arrow flag, so they must have the
        // same length.
        mAdapter1 = new DrawableTitleArrayAdapter(this, new String[][]{
                getResources().getStringArray(R.array.refrigerant_single_desc),
                getResources().getStringArray(R.array.refrigerant_single_content),
                getResources().getStringArray(R.array.refrigerant_single_arrow_shown)});
        mListView1.setAdapter(mAdapter1);
        mListView1.setOnItemClickListener(listenerForm);


        mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1,
                getResources().getStringArray(R.array.charges_bulkhead_i_aus_desc));
        mListDialog.setDialogAdapter(mAdapterModel);
        mListDialog.setOnItemClickListener(listenerListDialog);
    }

    /*
	 * Inner classes
	 */
    final AdapterView.OnItemClickListener listenerForm = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, final long id) {
            switch (position) {
                case MENU_LENGTH:
                    // A double field starts at 0 and is only set by picking a model, so 0 here
                    // means no model chosen yet.
                    if (mSelectedMaxLength == 0) {
                        Toast.makeText(BulkheadActivity.this,
                                getResources().getString(R.string.text_error_ensure_exists),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // The edit dialog opens empty because of the null initial value. Passing
                        // this row's position lets the base class write the accepted length back
                        // into this row.
                        showEditDialog((ListView) parent, getResources().
                                        getString(R.string.text_enter_value),
                                null,
                                position,
                                InputType.TYPE_CLASS_PHONE
                        );
                    }
                    break;
                case MENU_MODEL_ID:
                    // Reuses the model row's label as the dialog title.
                    mListDialog.setTitle(getResources().getStringArray(R.array.refrigerant_single_desc)[0]);    // Set the ListDialog Title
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

            // The clicked position indexes every charges_bulkhead_i_aus array, so all of them must
            // list models in the same order as the desc array. Max entries must be whole numbers
            // because they go through Integer.parseInt.
            selectedMax = getResources().getStringArray(R.array.charges_bulkhead_i_aus_max)[position];
            mSelectedMaxLength = Integer.parseInt(selectedMax);
            mAdapter1.setDesc(MENU_MODEL_MAX, selectedMax);

            selectedChargeStd = getResources().getStringArray(R.array.charges_bulkhead_i_aus_value_10)[position];
            mSelectedStdRate = Double.parseDouble(selectedChargeStd);
            // The le_10m label is appended only after parsing, so the stored rate stays a plain
            // number and the suffix is only for display.
            selectedChargeStd += " " + getResources().getString(R.string.text_refrigerant_le_10m);
            mAdapter1.setDesc(MENU_MODEL_STD_CHARGE, selectedChargeStd);

            selectedChargeExtra = getResources().getStringArray(R.array.charges_bulkhead_i_aus_value_extra)[position];
            mSelectedExtra = Double.parseDouble(selectedChargeExtra);
            selectedChargeExtra += " " + getResources().getString(R.string.text_refrigerant_gt_10m);
            mAdapter1.setDesc(MENU_MODEL_EXTRA_CHARGE, selectedChargeExtra);
            mAdapter1.notifyDataSetChanged();

            // A new model can have a smaller max or different rates, so the old length and both
            // amounts are cleared to 0 rather than recomputed.
            mSelectedLength = 0;
            updateData(MENU_LENGTH, String.valueOf(mSelectedLength));
            setAddChargeAmount(0);
            setTotalChargeAmount(0);
            mListDialog.dismiss();
        }
    };

}
