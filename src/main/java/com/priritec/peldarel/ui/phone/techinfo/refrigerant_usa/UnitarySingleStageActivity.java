/*
 * Shows the single-unit refrigerant charge form for unitary single-stage models, using the list,
 * model dialog, length editor and charge setters of RefrigerantSingleActivity. onPostCreate builds
 * the form rows and the model menu and connects their click listeners. Picking a model reads that
 * position from the parallel charges_unitary_ss_usa arrays into the shared minimum length, maximum
 * length, standard rate and extra rate fields. It then writes their labels into the form and
 * resets the length and both charge amounts. The length row opens its editor only after a model
 * has set a nonzero maximum length.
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

public class UnitarySingleStageActivity extends RefrigerantSingleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActivityHelper().setupActionBar(getString(R.string.text_unitary_ss),
                0);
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
                        getStringArray(R.array.refrigerant_single_desc),
                        getStringArray(R.array.refrigerant_single_content),
                        getStringArray(R.array.refrigerant_single_arrow_shown) });
        mListView.setAdapter(mAdapterTitle);
        mListView.setOnItemClickListener(listenerForm);
        // build menu for list dialog
        mAdapterModel = new MenuArrayListAdapter(this,
                R.layout.li_menu_list_text1,
                getStringArray(R.array.charges_unitary_ss_usa_desc));
        // The menu lists charges_unitary_ss_usa_desc, and the clicked position indexes every other
        // charges_unitary_ss_usa array, so all of them must list the models in the same order.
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
                // A zero maximum length means no model has been picked in this form yet, so only
                // the toast appears.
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

                // get min length
                temp = getStringArray(R.array.charges_unitary_ss_usa_min)[pos];
                // The minimum is parsed as an int, so a decimal entry throws and ends in the catch
                // below.
                mSelectedMinLength = Integer.parseInt(temp);

                // get max length content
                temp = getStringArray(R.array.charges_unitary_ss_usa_max)[pos];
                mSelectedMaxLen = Double.parseDouble(temp);
                mAdapterTitle.setDesc(MENU_MODEL_MAX, temp);

                // get rates
                String stdRate = getStringArray(R.array.charges_unitary_ss_usa_value)[pos];
                mSelectedStdRate = Double.parseDouble(stdRate);
                // set dynamic string to the standard rate
                stdRate = stdRate.concat(" (").concat(getString(R.string.text_le))
                        .concat(getStringArray(R.array.charges_unitary_ss_usa_min)[pos]).concat(" ")
                        .concat(getString(R.string.text_ft_unit))
                        .concat(") ");
                mAdapterTitle.setDesc(MENU_MODEL_STD_CHARGE, stdRate);

                // get extra charging rate based on the extra charge related to
                // the length
                temp = getStringArray(R.array.charges_unitary_ss_usa_extra)[pos];
                mSelectedExtra = Double.parseDouble(temp);
                // set dynamic string to the extra rate
                int num = 1 + Integer
                        .parseInt(getStringArray(R.array.charges_unitary_ss_usa_min)[pos]);
                temp = num < mSelectedMaxLen ? temp
                        .concat(" (")
                        .concat(String.valueOf(num))
                        .concat("-")
                        .concat(getStringArray(R.array.charges_unitary_ss_usa_max)[pos])
                        .concat(" ")
                        .concat(getString(R.string.text_ft_unit))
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
                // A non-numeric entry or a position past the end of any array shows the retry
                // toast. Fields assigned earlier in the try keep their new values.
                toast(R.string.text_error_retry);
            }
            // The menu closes whether or not the model loaded.
            mModelDialog.dismiss();
        }
    };

}
