/*
 * Calculates the refrigerant charge for a packaged-air R22 unit from a chosen model and one pipe
 * length. It uses the same six-row form layout as the multi R22 screen, but the length covered by
 * the standard charge comes per model from charges_pa_r22_vnm_min instead of a fixed 25. Picking a
 * model reads max, min, pipe size, standard rate and extra rate from arrays at the same index,
 * then clears the length and the results. calcChargeAmount turns the entered length into a total
 * and an additional charge.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant_vnm;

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

public class PackagedAirR22Activity extends RefrigerantSingleActivity {

    private static final int MENU_MODEL_ID = 0;

    private static final int MENU_LENGTH = 1;

    private static final int MENU_MODEL_MAX = 2;

    private static final int MENU_MODEL_STD_CHARGE = 3;

    private static final int MENU_MODEL_EXTRA_CHARGE = 4;

    private static final int MENU_MODEL_PIPE_SIZE = 5;

    /**
     * Length covered by the standard charge for the chosen model. It is a double, so a fractional
     * threshold from the array works in the comparison and in the subtraction.
     */
    double mSelectedMinLength;

    /**
     * Rate per length unit, applied only to the part of the length beyond mSelectedMinLength.
     */
    double mRateExtra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityHelper().setupActionBar(getString(R.string.text_packaged_air_r22), 0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mAdapterForm = new DrawableTitleArrayAdapter(this, new String[][] {
                getStringArray(R.array.refrigerant_full_desc),
                getStringArray(R.array.refrigerant_full_content),
                getStringArray(R.array.refrigerant_full_arrow_shown)
        });
        mFormListView.setAdapter(mAdapterForm);
        mFormListView.setOnItemClickListener(listenerForm);

        mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1, getStringArray(R.array.charges_pa_r22_vnm_desc));
        mModelListDialog.setDialogAdapter(mAdapterModel);
        mModelListDialog.setOnItemClickListener(listenerListDialog);
    }

    final AdapterView.OnItemClickListener listenerForm = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case MENU_MODEL_ID:
                    mModelListDialog.setTitle(getStringArray(R.array.charges_pa_r22_vnm_desc)[0]);
                    mModelListDialog.show();
                    break;
                case MENU_LENGTH:
                    // A max length of zero means no model has been chosen yet, so an error toast
                    // replaces the length editor.
                    if (mSelectedMaxLength == 0) {
                        toast(R.string.text_error_ensure_exists);
                    } else {
                        showEditDialog((ListView) parent, getString(R.string.text_enter_value), null, position, InputType.TYPE_CLASS_PHONE);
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

            // All pa_r22 arrays are read at the same list position and must stay aligned with
            // charges_pa_r22_vnm_desc. A non-numeric entry throws out of the listener and leaves
            // the form partly updated.
            _thisSizeText = getStringArray(R.array.charges_pa_r22_vnm_max)[position];
            mSelectedMaxLength = Integer.parseInt(_thisSizeText);
            mAdapterForm.setDesc(MENU_MODEL_MAX, _thisSizeText);

            _thisSizeText = getStringArray(R.array.charges_pa_r22_vnm_min)[position];
            mSelectedMinLength = Double.parseDouble(_thisSizeText);

            _thisSizeText = getStringArray(R.array.charges_pa_r22_vnm_pipe_size)[position];
            mAdapterForm.setDesc(MENU_MODEL_PIPE_SIZE, _thisSizeText);

            mStdRates = getStringArray(R.array.charges_pa_r22_vnm_value_n);
            _thisSizeText = mStdRates[position];
            mSelectedStdRate = Double.parseDouble(_thisSizeText);

            mStdRates = getStringArray(R.array.charges_pa_r22_vnm_value_extra);
            String _thisSizeText1 = mStdRates[position];
            mRateExtra = Double.parseDouble(_thisSizeText1);

            // _thisSizeText holds the standard-rate text at this point, so the row shows the rate
            // with its range label on a second line.
            _thisSizeText += "\n" + getResources().getString(R.string.text_refrigerant_le_7_5m);
            mAdapterForm.setDesc(MENU_MODEL_STD_CHARGE, _thisSizeText);

            _thisSizeText1 += "\n" + getResources().getString(R.string.text_refrigerant_7_6m_50m);
            mAdapterForm.setDesc(MENU_MODEL_EXTRA_CHARGE, _thisSizeText1);

            mAdapterForm.notifyDataSetChanged();

            // Clearing the length and results keeps amounts from the previous model from staying
            // on screen.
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
            double[] _extraList = {
                mRateExtra
            };

            // A length above the max raises IllegalStateException, which is caught below to show
            // the limit toast without touching the shown amounts.
            if (_length > _max) {
                throw new IllegalStateException("exceeds limit");
            }

            double _min = mSelectedMinLength;
            if (_length > _min) { // add charge
                // Example: standard 3.0, min 7.5, length 10 and extra 0.05 give 3.0 + 2.5 × 0.05 =
                // 3.125 total.
                _totalCharge = _std + (_length - _min) * _extraList[0];
                _addCharge = _std;
            } else {
                _totalCharge = _std;
                _addCharge = _std;
            }
            setTotalChargeAmount(_totalCharge);
            // The additional charge is the total minus the standard charge: 0.125 in the example
            // above, and 0 when the length is at or below the minimum.
            setAddChargeAmount(_totalCharge - _addCharge);
        } catch (IllegalStateException ise) {
            toast(R.string.text_error_ensure_numerical_limit);
        } catch (NumberFormatException nfe) {
            toast(R.string.text_error_ensure_numerical_input);
        }
    }

}
