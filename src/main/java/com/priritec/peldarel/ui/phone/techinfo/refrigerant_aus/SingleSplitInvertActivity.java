/*
 * Runs a five-row refrigerant charge form for one model family. Tapping row 0 opens a model list
 * dialog. Picking a model fills the max length, standard charge and extra charge rows from
 * resource arrays at the same index, and resets the length and both charge amounts to zero.
 * Tapping row 1 opens a value entry dialog, but only after a model has set a nonzero max length.
 * onPostCreate connects both listeners and adapters.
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

public class SingleSplitInvertActivity extends RefrigerantSingleActivity {

    /**
     * Row indices into the form built from refrigerant_single_desc. The row listener switches on
     * the raw positions 0 and 1, which match MENU_MODEL_ID and MENU_LENGTH.
     */
    private static final int MENU_MODEL_ID = 0;
    private static final int MENU_LENGTH = 1;
    private static final int MENU_MODEL_MAX = 2;
    private static final int MENU_MODEL_STD_CHARGE = 3;
    private static final int MENU_MODEL_EXTRA_CHARGE = 4;

    final AdapterView.OnItemClickListener listenerForm = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows 2 to 4 have no case, so taps on them are ignored.
            switch (position) {
                case 0:
                    mListDialog.setTitle(getResources().getStringArray(R.array.refrigerant_single_desc)[0]);
                    mListDialog.show();
                    break;
                case 1:
                    // Only the model dialog sets mSelectedMaxLength, so 0 means no model has been
                    // chosen yet and the length row stays locked.
                    if (mSelectedMaxLength == 0) {
                        Toast.makeText(SingleSplitInvertActivity.this,
                                getResources().getString(R.string.text_error_ensure_exists),
                                Toast.LENGTH_SHORT).show();
                    } else {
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
            // The max and both rate arrays are read at the dialog position, so they must stay
            // index-aligned with charges_single_split_i_aus_desc. For example, picking the third
            // model reads index 2 from each. A max entry that is not a plain integer makes
            // parseInt throw.
            String max = getResources().getStringArray(R.array.charges_single_split_i_aus_max)[position];
            mSelectedMaxLength = Integer.parseInt(max);
            mAdapter1.setDesc(MENU_MODEL_MAX, max);
            String rate1 = getResources().getStringArray(R.array.charges_single_split_i_aus_value_10)[position];
            // The rate is parsed before the suffix is appended. mSelectedStdRate therefore holds
            // only the number, while the row shows the number, a space and the
            // text_refrigerant_le_10m string.
            mSelectedStdRate = Double.parseDouble(rate1);
            rate1 = rate1.concat(" ").concat(getResources().getString(R.string.text_refrigerant_le_10m));
            mAdapter1.setDesc(MENU_MODEL_STD_CHARGE, rate1);
            String rate2 = getResources().getStringArray(R.array.charges_single_split_i_aus_value_extra)[position];
            mSelectedExtra = Double.parseDouble(rate2);
            rate2 = rate2.concat(" ").concat(getResources().getString(R.string.text_refrigerant_gt_10m));
            mAdapter1.setDesc(MENU_MODEL_EXTRA_CHARGE, rate2);
            mAdapter1.notifyDataSetChanged();
            // Length and both amounts return to zero because a length entered for the previous
            // model could exceed the new model's max.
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
        getActivityHelper().setupActionBar(getString(R.string.text_super_single_split_inverter), 0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mAdapter1 = new DrawableTitleArrayAdapter(this, new String[][]{
                getResources().getStringArray(R.array.refrigerant_single_desc),
                getResources().getStringArray(R.array.refrigerant_single_content),
                getResources().getStringArray(R.array.refrigerant_single_arrow_shown)
        });
        // mListView1 and mListDialog are not created in this class, so they must already be
        // non-null once super.onPostCreate returns.
        mListView1.setAdapter(mAdapter1);
        mListView1.setOnItemClickListener(listenerForm);
        mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1,
                getResources().getStringArray(R.array.charges_single_split_i_aus_desc));
        mListDialog.setDialogAdapter(mAdapterModel);
        mListDialog.setOnItemClickListener(listenerListDialog);
    }
}
