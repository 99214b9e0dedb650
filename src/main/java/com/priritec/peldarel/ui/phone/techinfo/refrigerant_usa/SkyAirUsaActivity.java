/*
 * Shows the single-unit refrigerant charge form for SkyAir models, using the list, model dialog,
 * length editor and charge setters inherited from RefrigerantSingleActivity. onPostCreate fills
 * the form rows and the model menu and wires both click listeners. Picking a model reads that
 * position from the parallel charges_skyair_usa arrays into the shared fields mSelectedMaxLen,
 * mSelectedStdRate, mSelectedMinLength and mSelectedExtra. It then writes their display text into
 * the form and clears the entered length and both charge amounts. The length row opens its editor
 * only after a model has set a nonzero maximum length, so a model must be chosen first.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant_usa;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.ListDialog;
import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.peldarel.ui.widget.DrawableTitleArrayAdapter;
import com.peldarel.merchant.android.R;

public class SkyAirUsaActivity extends RefrigerantSingleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActivityHelper().setupActionBar(getString(R.string.text_skyair), 0);
    }

    // ========================================================================
    // setup stuffs to help algorithm calculation
    // ========================================================================

    private static final int MENU_MODEL_ID = 0;
    /**
     * Form row positions: each serves both as the clicked list position and as the row whose
     * description setDesc replaces.
     */
    private static final int MENU_LENGTH = 1;
    private static final int MENU_MODEL_MAX = 2;
    private static final int MENU_MODEL_STD_CHARGE = 3;
    private static final int MENU_MODEL_EXTRA_CHARGE = 4;

    // -----------------------------------------------------------------
    // Handles every activity's life cycle stuffs
    // -----------------------------------------------------------------

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // build the main adapter
        mAdapterTitle = new DrawableTitleArrayAdapter(this,
                new String[][] {
                        getResources().getStringArray(
                                R.array.refrigerant_single_desc),
                        getResources().getStringArray(
                                R.array.refrigerant_single_content),
                        getResources().getStringArray(
                                R.array.refrigerant_single_arrow_shown) });
        mListView.setAdapter(mAdapterTitle);
        mListView.setOnItemClickListener(listenerForm);
        // build menu for list dialog
        mAdapterModel = new MenuArrayListAdapter(this,
                R.layout.li_menu_list_text1,
                getStringArray(R.array.charges_skyair_usa_desc));
        // The menu lists charges_skyair_usa_desc, and the clicked position later indexes every
        // other charges_skyair_usa array, so all of them must list the models in the same order.
        mModelDialog.setDialogAdapter(mAdapterModel);
        mModelDialog.setOnItemClickListener(listenerListDialog);
    }

    final AdapterView.OnItemClickListener listenerForm = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View view, int pos,
                long id) {
            switch (pos) {
            case MENU_MODEL_ID: // show the model's dialog
                mModelDialog.setTitle(getStringArray(
                        R.array.refrigerant_single_desc)[MENU_MODEL_ID]);
                mModelDialog.show();
                break;

            case MENU_LENGTH: // pipe length update
                // A zero maximum length means no model has been picked in this form yet, so the
                // toast is shown instead of the length editor.
                if (mSelectedMaxLen == 0) {
                    toast(R.string.text_error_ensure_exists);
                } else {
                    showEditDialog((ListView) parent,
                            getString(R.string.text_enter_value), null, pos,
                            InputType.TYPE_CLASS_PHONE);
                }
                break;

            default:
                break;
            }
        }
    };

    final ListDialog.OnItemClickListener listenerListDialog = new ListDialog.OnItemClickListener() {
        public void onDialogItemClicked(ListView parent, View view,
                Dialog dialog, int pos, long id) {
            try {
                String temp = ((TextView) view
                        .findViewById(R.id.li_menulist_tv_text)).getText()
                        .toString();

                // update the selected model
                mAdapterTitle.setDesc(MENU_MODEL_ID, temp);

                // get the max length content
                temp = getStringArray(R.array.charges_skyair_usa_max)[pos];
                // The max text is parsed for the calculation and also shown unchanged in the max
                // row.
                mSelectedMaxLen = Double.parseDouble(temp);
                mAdapterTitle.setDesc(MENU_MODEL_MAX, temp);

                // get rates and min length
                String stdRate = getStringArray(R.array.charges_skyair_usa_value)[pos];
                mSelectedStdRate = Double.parseDouble(stdRate);

                temp = getStringArray(R.array.charges_skyair_usa_min)[pos];
                // The minimum is parsed as an int, so a decimal entry such as "25.5" throws and
                // ends in the catch below.
                mSelectedMinLength = Integer.parseInt(temp);
                // set dynamic string to the standard rate
                stdRate = mSelectedMinLength > 0 ? stdRate
                        .concat(" (")
                        .concat(getString(R.string.text_le))
                        .concat(temp)
                        .concat(" ")
                        .concat(getString(R.string.text_ft))
                        .concat(") ")
                        : stdRate;
                mAdapterTitle.setDesc(MENU_MODEL_STD_CHARGE, stdRate);

                // get extra charging rate based on the extra charge related to
                // the length
                temp = getResources().getStringArray(
                        R.array.charges_skyair_usa_extra)[pos];
                mSelectedExtra = Double.parseDouble(temp);

                // set dynamic string to the extra rate
                int num = mSelectedMinLength > 0 ? 1 + Integer.parseInt(
                        getStringArray(R.array.charges_skyair_usa_min)[pos]) : 0;
                temp = num < mSelectedMaxLen ? temp
                        .concat(" (")
                        .concat(String.valueOf(num))
                        .concat("-")
                        .concat(getStringArray(R.array.charges_skyair_usa_max)[pos])
                        .concat(" ")
                        .concat(getString(R.string.text_length_si))
                        .concat(") ") : temp;

                mAdapterTitle.setDesc(MENU_MODEL_EXTRA_CHARGE, temp);

                // refresh the list content
                mAdapterTitle.notifyDataSetChanged();

                // reset the dialog UI
                mSelectedLength = 0f;
                updateData(MENU_LENGTH, String.valueOf(mSelectedLength));
                setAddChargeAmount(0d);
                setTotalChargeAmount(0d);

            } catch (Exception e) {
                toast(R.string.text_error_retry);
            }
            // The menu closes whether or not the model loaded.
            mModelDialog.dismiss();
        }
    };
}
