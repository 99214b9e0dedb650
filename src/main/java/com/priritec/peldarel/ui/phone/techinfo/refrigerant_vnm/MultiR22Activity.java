/*
 * Calculates the refrigerant charge for a multi-split R22 unit from a chosen model and an entered
 * pipe length. onPostCreate binds a six-row form and a model picker. Picking a model reads the max
 * length, the standard and extra rates and the pipe size from resource arrays at the same index,
 * then clears the length and the results. calcChargeAmount, which overrides the base class hook,
 * turns length, max, standard rate and mRateExtra into a total and an additional charge. A model
 * must be chosen first, because the length row checks the max length before it opens the editor.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant_vnm;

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

public class MultiR22Activity extends RefrigerantSingleActivity {

    /**
     * Row indexes into the form adapter. They must match the order of the refrigerant_full arrays,
     * because setDesc and the click switch address rows by these positions.
     */
    private static final int MENU_MODEL_ID = 0;

    private static final int MENU_LENGTH = 1;

    private static final int MENU_MODEL_MAX = 2;

    private static final int MENU_MODEL_STD_CHARGE = 3;

    private static final int MENU_MODEL_EXTRA_CHARGE = 4;

    private static final int MENU_MODEL_PIPE_SIZE = 5;

    /**
     * Charge added for each length unit past 25, read from the extra-rate array for the chosen
     * model and used only by calcChargeAmount.
     */
    double mRateExtra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityHelper().setupActionBar(getResources().getString(R.string.text_vrv_multi_r22), 0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The three arrays are passed together as row descriptions, row content and arrow flags,
        // so each needs an entry for every row index above.
        mAdapterForm = new DrawableTitleArrayAdapter(this, new String[][] {
                getResources().getStringArray(R.array.refrigerant_full_desc),
                getResources().getStringArray(R.array.refrigerant_full_content),
                getResources().getStringArray(R.array.refrigerant_full_arrow_shown)
        });
        mFormListView.setAdapter(mAdapterForm);
        mFormListView.setOnItemClickListener(listenerForm);

        mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1, getResources().getStringArray(R.array.charges_multi_r22_vnm_desc));
        mModelListDialog.setDialogAdapter(mAdapterModel);
        mModelListDialog.setOnItemClickListener(listenerListDialog);
    }

    final AdapterView.OnItemClickListener listenerForm = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only the model row and the length row react to taps; the other rows show derived
            // values and fall through the switch.
            switch (position) {
                case MENU_MODEL_ID:
                    mModelListDialog.setTitle(getResources().getStringArray(R.array.charges_multi_r22_vnm_desc)[0]);
                    mModelListDialog.show();
                    break;
                case MENU_LENGTH:
                    // A max length of zero is taken to mean no model has been chosen yet, so an
                    // error toast is shown instead of the length editor.
                    if (mSelectedMaxLength == 0) {
                        Toast.makeText(MultiR22Activity.this, getResources().getString(R.string.text_error_ensure_exists), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        showEditDialog((ListView) parent, getResources().getString(R.string.text_enter_value), null, position, InputType.TYPE_CLASS_PHONE);
                    }
                    break;
            }
        }
    };

    final ListDialog.OnItemClickListener listenerListDialog = new ListDialog.OnItemClickListener() {

        @Override
        public void onDialogItemClicked(ListView l, View v, Dialog dialog, int position, long id) {
            String _thisSizeText;
            String[] mStdRates = new String[1];

            TextView selectedTV = (TextView) v.findViewById(R.id.li_menulist_tv_text);

            _thisSizeText = selectedTV.getText().toString();

            mAdapterForm.setDesc(MENU_MODEL_ID, _thisSizeText);

            // Every per-model array is read at the same list position, so all of them must stay in
            // the order of charges_multi_r22_vnm_desc. A non-numeric entry here throws out of the
            // listener.
            _thisSizeText = getResources().getStringArray(R.array.charges_multi_r22_vnm_max)[position];
            mSelectedMaxLength = Integer.parseInt(_thisSizeText);
            mAdapterForm.setDesc(MENU_MODEL_MAX, _thisSizeText);

            mStdRates = getResources().getStringArray(R.array.charges_multi_r22_vnm_value_std);
            _thisSizeText = mStdRates[position];
            mSelectedStdRate = Double.parseDouble(_thisSizeText);
            // The rate text on the row gets a second line naming the length range it covers. The
            // numeric rate was parsed before this suffix was added.
            _thisSizeText += "\n" + getResources().getString(R.string.text_refrigerant_0m_25m);
            mAdapterForm.setDesc(MENU_MODEL_STD_CHARGE, _thisSizeText);

            mStdRates = getResources().getStringArray(R.array.charges_multi_r22_vnm_value_extra);
            _thisSizeText = mStdRates[position];
            mRateExtra = Double.parseDouble(_thisSizeText);
            _thisSizeText += "\n" + getResources().getString(R.string.text_refrigerant_26m_70m);
            mAdapterForm.setDesc(MENU_MODEL_EXTRA_CHARGE, _thisSizeText);

            _thisSizeText = getResources().getStringArray(R.array.charges_multi_r22_vnm_pipe_size)[position];
            mAdapterForm.setDesc(MENU_MODEL_PIPE_SIZE, _thisSizeText);

            mAdapterForm.notifyDataSetChanged();

            // Clearing the length and both results keeps amounts computed for the previous model
            // from staying on screen.
            mSelectedLength = 0;
            updateDesc(MENU_LENGTH, String.valueOf(mSelectedLength));
            setAddChargeAmount(0);
            setTotalChargeAmount(0);

            mModelListDialog.dismiss();
        }
    };

    @Override
    protected void calcChargeAmount() {
        double _totalCharge = 0;
        double _addCharge = 0;
        try {
            double _length = mSelectedLength;
            double _max = mSelectedMaxLength;
            double _std = mSelectedStdRate;
            double[] _extraList = new double[1];
            _extraList[0] = mRateExtra;

            // A length above the model's max raises IllegalStateException, which is caught below
            // to show the limit toast without changing the shown amounts.
            if (_length > _max) {
                throw new IllegalStateException("exceeds limit");
            } else if (_length > 25) { // add charge past the 25 m the standard charge covers
                // Example: standard 1.5, length 30 and extra 0.02 give 1.5 + 5 × 0.02 = 1.6 total.
                _totalCharge = _std + (_length - 25) * _extraList[0];
                _addCharge = _std;
            } else {
                _totalCharge = _std;
                _addCharge = _std;
            }

            setTotalChargeAmount(_totalCharge);
            // The additional charge is the total minus the standard charge: 0 for lengths up to
            // 25, and 0.1 in the example above.
            setAddChargeAmount(_totalCharge - _addCharge);
        } catch (IllegalStateException ise) {
            Toast.makeText(this, this.getResources().getString(R.string.text_error_ensure_numerical_limit), Toast.LENGTH_SHORT).show();
        } catch (NumberFormatException nfe) {
            Toast.makeText(this, this.getResources().getString(R.string.text_error_ensure_numerical_input), Toast.LENGTH_SHORT).show();
        }
    }

}
