/*
 * Lets the user pick a ducted split inverter model and enter a length, then shows the charge.
 * Choosing a model from the list dialog reads the max length, standard charge and extra charge at
 * the same index of parallel resource arrays. These fill form rows 2 to 4 and the base-class
 * fields used by the charge calculation. Tapping the length row opens the base-class numeric
 * dialog, which refuses values above the stored max and then updates the amounts. Length entry is
 * blocked while the max is still 0, so a model has to be chosen first.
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

public class DuctedSplitInvertActivity extends RefrigerantSingleActivity {
    private static final int MENU_MODEL_ID = 0;
    private static final int MENU_MODEL_MAX = 2;
    private static final int MENU_MODEL_STD_CHARGE = 3;
    private static final int MENU_MODEL_EXTRA_CHARGE = 4;
    /**
     * Row indexes into the form adapter: 0 model, 1 length, 2 max, 3 standard charge, 4 extra
     * charge, matching refrigerant_single_desc.
     */
    private static final int MENU_LENGTH = 1;

    /**
     * Configures action bar and action bar title.
     *
     * @param savedInstanceState stored data from previous instance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityHelper().setupActionBar(getString(R.string.text_ducted_split_system_inverter), 0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The base onCreate must already have set mListView1 and mListDialog. The three arrays
        // hold label, content and arrow flag per row, so they must be the same length.
        mAdapter1 = new DrawableTitleArrayAdapter(
                this, new String[][]{
                getResources().getStringArray(R.array.refrigerant_single_desc),
                getResources().getStringArray(R.array.refrigerant_single_content),
                getResources().getStringArray(R.array.refrigerant_single_arrow_shown)
        });
        mListView1.setAdapter(mAdapter1);
        mListView1.setOnItemClickListener(listenerForm);
        mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1,
                getResources().getStringArray(R.array.ducted_split_system_i_aus_desc));
        mListDialog.setDialogAdapter(mAdapterModel);
        mListDialog.setOnItemClickListener(listenerListDialog);
    }

    /* Inner Classes */
    final AdapterView.OnItemClickListener listenerForm = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int position, final long id) {
            switch (position) {
                case MENU_LENGTH:
                    // The max length is 0 until a model is picked, since only the dialog listener
                    // sets it.
                    if (mSelectedMaxLength == 0) {
                        Toast.makeText(DuctedSplitInvertActivity.this,
                                getResources().getString(R.string.text_error_ensure_exists),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // Input type is numeric phone style. No initial value is passed, and the
                        // row position is passed so the accepted length lands in row 1.
                        showEditDialog((ListView) parent, getResources().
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
            mAdapter1.setDesc(MENU_MODEL_ID, selectedStr);
            // Position indexes every ducted_split_system_i_aus array, so they must share the desc
            // array's order. Max values must be whole numbers because Integer.parseInt reads them.
            selectedMax = getResources().getStringArray(R.array.ducted_split_system_i_aus_max)[position];
            mSelectedMaxLength = Integer.parseInt(selectedMax);
            mAdapter1.setDesc(MENU_MODEL_MAX, selectedMax);
            selectedChargeStd = getResources().getStringArray(R.array.ducted_split_system_i_aus_value_10)[position];
            mSelectedStdRate = Double.parseDouble(selectedChargeStd);
            // Unlike the extra charge, the standard charge is shown with no range label.
            mAdapter1.setDesc(MENU_MODEL_STD_CHARGE, selectedChargeStd);
            selectedChargeExtra = getResources().getStringArray(R.array.ducted_split_system_i_aus_value_extra)[position];
            mSelectedExtra = Double.parseDouble(selectedChargeExtra);
            // The label is added after parseDouble has read the raw number, so the stored rate is
            // unaffected.
            selectedChargeExtra += " " + getString(R.string.text_refrigerant_0m_50m);
            mAdapter1.setDesc(MENU_MODEL_EXTRA_CHARGE, selectedChargeExtra);

            mAdapter1.notifyDataSetChanged();
            // The previous length and amounts belong to the old model's limits and rates, so all
            // three are reset to 0.
            mSelectedLength = 0;
            updateData(MENU_LENGTH, String.valueOf(mSelectedLength));
            setAddChargeAmount(0);
            setTotalChargeAmount(0);
            mListDialog.dismiss();
        }
    };
}
