/*
 * Computes refrigerant charge input for one model family through a five-row form. The first row
 * opens a dialog listing models. Choosing one writes that model's max length, standard rate and
 * extra rate into the rows and into numeric fields, all read from resource arrays at the same
 * index, and clears length and charge amounts. The second row accepts a typed value only once a
 * model exists, signalled by a nonzero max length.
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

public class SkyAirCoolingActivity extends RefrigerantSingleActivity {

    /**
     * Row positions in the refrigerant_single_desc form. Only positions 0 and 1 react to taps.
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
                    // mSelectedMaxLength stays 0 until a model is chosen in the dialog, so this
                    // toast blocks length entry before any model exists.
                    if (mSelectedMaxLength == 0) {
                        Toast.makeText(SkyAirCoolingActivity.this,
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
            // All three charge arrays are indexed by the dialog position and must line up with
            // charges_skyair_cooling_aus_desc. Choosing the first model reads index 0 of each.
            String max = getResources().getStringArray(R.array.charges_skyair_cooling_aus_max)[position];
            mSelectedMaxLength = Integer.parseInt(max);
            mAdapter1.setDesc(MENU_MODEL_MAX, max);
            String rate1 = getResources().getStringArray(R.array.charges_skyair_cooling_aus_value_10)[position];
            // Parsing happens before concatenation, so the numeric rate has no suffix while the
            // displayed row ends with a space and the text_refrigerant_le_10m string.
            mSelectedStdRate = Double.parseDouble(rate1);
            rate1 = rate1.concat(" ").concat(getResources().getString(R.string.text_refrigerant_le_10m));
            mAdapter1.setDesc(MENU_MODEL_STD_CHARGE, rate1);
            String rate2 = getResources().getStringArray(R.array.charges_skyair_cooling_aus_value_extra)[position];
            mSelectedExtra = Double.parseDouble(rate2);
            rate2 = rate2.concat(" ").concat(getResources().getString(R.string.text_refrigerant_gt_10m));
            mAdapter1.setDesc(MENU_MODEL_EXTRA_CHARGE, rate2);
            mAdapter1.notifyDataSetChanged();
            // Resetting here keeps a length and totals from a previously chosen model out of the
            // new result.
            mSelectedLength = 0;
            updateData(MENU_LENGTH, String.valueOf(mSelectedLength));
            setAddChargeAmount(0);
            setTotalChargeAmount(0);
            // The dialog closes only after every row and field is updated.
            mListDialog.dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityHelper().setupActionBar(getString(R.string.text_sky_air_cooling), 0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mAdapter1 = new DrawableTitleArrayAdapter(this, new String[][]{
                getResources().getStringArray(R.array.refrigerant_single_desc),
                getResources().getStringArray(R.array.refrigerant_single_content),
                getResources().getStringArray(R.array.refrigerant_single_arrow_shown)
        });
        // Both mListView1 and mListDialog are used without being created here and rely on
        // super.onPostCreate having left them ready.
        mListView1.setAdapter(mAdapter1);
        mListView1.setOnItemClickListener(listenerForm);
        mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1,
                getResources().getStringArray(R.array.charges_skyair_cooling_aus_desc));
        mListDialog.setDialogAdapter(mAdapterModel);
        mListDialog.setOnItemClickListener(listenerListDialog);
    }
}
