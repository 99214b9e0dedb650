/*
 * Presents a five-row refrigerant charge form for one model family. Tapping the model row shows a
 * list dialog. A selection loads max length, standard charge and extra charge from resource arrays
 * sharing the selection's index into the rows and numeric fields, then sets length and both charge
 * amounts back to zero. Tapping the length row opens numeric entry, but only after that max length
 * is nonzero.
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

public class SkyAirHeatPumpActivity extends RefrigerantSingleActivity {

    /**
     * Form row indices matching refrigerant_single_desc. The click handler checks raw positions 0
     * and 1 instead of these names.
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
                    // No model selected yet means a max of 0, so the user is told to pick one
                    // before entering a length.
                    if (mSelectedMaxLength == 0) {
                        Toast.makeText(SkyAirHeatPumpActivity.this,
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
            // The chosen row's visible text becomes the model row's description, so the dialog's
            // row layout must contain li_menulist_tv_text.
            String value = ((TextView) view.findViewById(R.id.li_menulist_tv_text)).getText().toString();
            mAdapter1.setDesc(MENU_MODEL_ID, value);
            // The position indexes the heat_pump_ni_aus max, value_10 and value_extra arrays in
            // step with heat_pump_ni_aus_desc. A non-integer max entry makes parseInt throw.
            String max = getResources().getStringArray(R.array.charges_skyair_heat_pump_ni_aus_max)[position];
            mSelectedMaxLength = Integer.parseInt(max);
            mAdapter1.setDesc(MENU_MODEL_MAX, max);
            String rate1 = getResources().getStringArray(R.array.charges_skyair_heat_pump_ni_aus_value_10)[position];
            // The number is captured before the text_refrigerant_le_10m suffix is appended,
            // keeping mSelectedStdRate numeric.
            mSelectedStdRate = Double.parseDouble(rate1);
            rate1 = rate1.concat(" ").concat(getResources().getString(R.string.text_refrigerant_le_10m));
            mAdapter1.setDesc(MENU_MODEL_STD_CHARGE, rate1);
            String rate2 = getResources().getStringArray(R.array.charges_skyair_heat_pump_ni_aus_value_extra)[position];
            mSelectedExtra = Double.parseDouble(rate2);
            rate2 = rate2.concat(" ").concat(getResources().getString(R.string.text_refrigerant_gt_10m));
            mAdapter1.setDesc(MENU_MODEL_EXTRA_CHARGE, rate2);
            mAdapter1.notifyDataSetChanged();
            // Zeroing the length, the row text and both amounts discards any result tied to the
            // previous model's limits.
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
        getActivityHelper().setupActionBar(getString(R.string.text_sky_air_heat_pump), 0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mAdapter1 = new DrawableTitleArrayAdapter(this, new String[][]{
                getResources().getStringArray(R.array.refrigerant_single_desc),
                getResources().getStringArray(R.array.refrigerant_single_content),
                getResources().getStringArray(R.array.refrigerant_single_arrow_shown)
        });
        // Tapping a row reaches listenerForm, and picking a model in the dialog reaches
        // listenerListDialog.
        mListView1.setAdapter(mAdapter1);
        mListView1.setOnItemClickListener(listenerForm);
        mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1,
                getResources().getStringArray(R.array.charges_skyair_heat_pump_ni_aus_desc));
        mListDialog.setDialogAdapter(mAdapterModel);
        mListDialog.setOnItemClickListener(listenerListDialog);
    }
}
