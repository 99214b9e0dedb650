/*
 * Drives a five-row refrigerant charge form for one model family. Row 0 shows a model picker
 * dialog. A pick copies max length, standard charge and extra charge from index-aligned resource
 * arrays into both the rows and numeric fields, then zeroes the length and the charge amounts. Row
 * 1 opens numeric entry only when a model has already supplied a nonzero max length. Listeners and
 * adapters are attached in onPostCreate.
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

public class SingleSplitNonInvertActivity extends RefrigerantSingleActivity {

    /**
     * Positions of the form rows, in the order of refrigerant_single_desc. The click switch uses
     * the literal values 0 and 1 for the first two.
     */
    private static final int MENU_MODEL_ID = 0;
    private static final int MENU_LENGTH = 1;
    private static final int MENU_MODEL_MAX = 2;
    private static final int MENU_MODEL_STD_CHARGE = 3;
    private static final int MENU_MODEL_EXTRA_CHARGE = 4;

    final AdapterView.OnItemClickListener listenerForm = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case 0:
                    mListDialog.setTitle(getResources().getStringArray(R.array.refrigerant_single_desc)[0]);
                    mListDialog.show();
                    break;
                case 1:
                    // A zero max length can only mean no model was picked, because
                    // onDialogItemClicked is the sole place that assigns it.
                    if (mSelectedMaxLength == 0) {
                        Toast.makeText(SingleSplitNonInvertActivity.this,
                                getResources().getString(R.string.text_error_ensure_exists),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // A phone-class input type is requested so the keypad is numeric.
                        showEditDialog((ListView) parent,
                                getResources().getString(R.string.text_enter_value), null, position, InputType.TYPE_CLASS_PHONE);
                    }
                    break;
            }
        }
    };

    final ListDialog.OnItemClickListener listenerListDialog = new ListDialog.OnItemClickListener() {

        @Override
        public void onDialogItemClicked(ListView listView, View view, Dialog dialog, int position, long id) {
            String value = ((TextView) view.findViewById(R.id.li_menulist_tv_text)).getText().toString();
            mAdapter1.setDesc(MENU_MODEL_ID, value);
            // Index-aligned lookup: the position from the ni_aus_desc list selects the same entry
            // in the max, value_10 and value_extra arrays. A shorter array or a non-numeric entry
            // throws here.
            String max = getResources().getStringArray(R.array.charges_single_split_ni_aus_max)[position];
            mSelectedMaxLength = Integer.parseInt(max);
            mAdapter1.setDesc(MENU_MODEL_MAX, max);
            String rate1 = getResources().getStringArray(R.array.charges_single_split_ni_aus_value_10)[position];
            mSelectedStdRate = Double.parseDouble(rate1);
            rate1 = rate1.concat(" ").concat(getResources().getString(R.string.text_refrigerant_le_10m));
            mAdapter1.setDesc(MENU_MODEL_STD_CHARGE, rate1);
            // As with the standard rate, mSelectedExtra is parsed from the bare string before the
            // text_refrigerant_gt_10m suffix is added for display.
            String rate2 = getResources().getStringArray(R.array.charges_single_split_ni_aus_value_extra)[position];
            mSelectedExtra = Double.parseDouble(rate2);
            rate2 = rate2.concat(" ").concat(getResources().getString(R.string.text_refrigerant_gt_10m));
            mAdapter1.setDesc(MENU_MODEL_EXTRA_CHARGE, rate2);
            // One refresh after all four setDesc calls redraws the updated rows together.
            mAdapter1.notifyDataSetChanged();
            // Zeroing the length and both amounts stops a value chosen under the old model's
            // limits from carrying over.
            mSelectedLength = 0;
            updateData(MENU_LENGTH, String.valueOf(mSelectedLength));
            setAddChargeAmount(0);
            setTotalChargeAmount(0);
            mListDialog.dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityHelper().setupActionBar(getString(R.string.text_super_single_split_non_inverter), 0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Three parallel arrays supply each row's title, content and arrow_shown entry by
        // position.
        mAdapter1 = new DrawableTitleArrayAdapter(this, new String[][]{
                getResources().getStringArray(R.array.refrigerant_single_desc),
                getResources().getStringArray(R.array.refrigerant_single_content),
                getResources().getStringArray(R.array.refrigerant_single_arrow_shown)
        });
        mListView1.setAdapter(mAdapter1);
        mListView1.setOnItemClickListener(listenerForm);
        mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1,
                getResources().getStringArray(R.array.charges_single_split_ni_aus_desc));
        mListDialog.setDialogAdapter(mAdapterModel);
        mListDialog.setOnItemClickListener(listenerListDialog);
    }
}
