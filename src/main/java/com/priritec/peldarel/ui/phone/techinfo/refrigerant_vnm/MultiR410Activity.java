/*
 * Calculates the refrigerant charge for a multi-split R410 unit. Some models take one pipe length
 * and others take separate main and branch lengths. Picking a model reads max and min length, the
 * standard rate, two extra rates and the pipe size from resource arrays at the same index. It then
 * retitles the two length rows depending on whether the index is below 8, and clears all lengths
 * and results. The local showEditDialog overload stores an entered length in field A or B by menu
 * id, then calls calcChargeAmount, which applies either the standard-plus-extra formula or the
 * two-rate split formula under the same index test.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant_vnm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.ListDialog;
import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.peldarel.ui.widget.DrawableTitleArrayAdapter;
import com.peldarel.merchant.android.R;

public class MultiR410Activity extends RefrigerantSingleActivity {

    private static final int MENU_MODEL_ID = 0;

    private static final int MENU_LENGTH_A = 1;

    private static final int MENU_LENGTH_B = 2;

    private static final int MENU_MODEL_MAX = 3;

    private static final int MENU_MODEL_STD_CHARGE = 4;

    private static final int MENU_MODEL_EXTRA_CHARGE = 5;

    private static final int MENU_MODEL_PIPE_SIZE = 6;

    /**
     * Length covered by the standard charge. It is also shown as the upper bound of the standard
     * range label and used to build the extra range label.
     */
    int mSelectedMinLength = 0;

    int mSelectedLengthA = 0;

    int mSelectedLengthB = 0;

    /**
     * List index of the chosen model, which selects single-length or main-plus-branch handling in
     * calcChargeAmount. It starts at 0, so before any choice the single-length path is taken.
     */
    int mSelectedModelPos = 0;

    /**
     * Rate per length unit for length A. In the single-length case it applies only past
     * mSelectedMinLength; in the split case it applies to all of length A.
     */
    double mRateExtra1;

    /**
     * Rate per length unit for length B, used only in the split case.
     */
    double mRateExtra2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityHelper().setupActionBar(getString(R.string.text_vrv_multi_r410), 0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mAdapterForm = new DrawableTitleArrayAdapter(this, new String[][] {
                getStringArray(R.array.refrigerant_multi410_vnm_desc),
                getStringArray(R.array.refrigerant_multi410_vnm_content),
                getStringArray(R.array.refrigerant_multi410_vnm_arrow_shown)
        });
        mFormListView.setAdapter(mAdapterForm);
        mFormListView.setOnItemClickListener(formListener);

        mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1, getStringArray(R.array.charges_multi_r410_vnm_desc));
        mModelListDialog.setDialogAdapter(mAdapterModel);
        mModelListDialog.setOnItemClickListener(modelListener);
    }

    final AdapterView.OnItemClickListener formListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (position) {
                case MENU_MODEL_ID:
                    mModelListDialog.setTitle(getStringArray(R.array.charges_multi_r410_vnm_desc)[0]);
                    mModelListDialog.show();
                    break;
                case MENU_LENGTH_A:
                    if (mSelectedMaxLength == 0) {
                        toast(R.string.text_error_ensure_exists);
                    } else {
                        // The extra menuId argument selects this class's overload, so the OK
                        // handler knows whether to store the value into length A or length B.
                        showEditDialog((ListView) parent, getString(R.string.text_enter_value), null, position, InputType.TYPE_CLASS_PHONE, MENU_LENGTH_A);
                    }
                    break;
                case MENU_LENGTH_B:
                    // The branch row accepts input only while its arrow is visible. The model
                    // listener turns the arrow on for indexes 8 and above; otherwise a tap does
                    // nothing.
                    if (mAdapterForm.isArrowVisible(MENU_LENGTH_B)) {
                        if (mSelectedMaxLength == 0) {
                            toast(R.string.text_error_ensure_exists);
                        } else {
                            showEditDialog((ListView) parent, getString(R.string.text_enter_value), null, position, InputType.TYPE_CLASS_PHONE, MENU_LENGTH_B);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Builds a single-line entry dialog. The title text goes into the hint, and message, when not
     * null, pre-fills the field.
     */
    protected void showEditDialog(final ListView parent, String title, String message, final int pos, int inputType, final int menuId) {

        LayoutInflater factory = LayoutInflater.from(this);
        View newView = factory.inflate(R.layout.alert_dialog_text_entry, null);
        final EditText et = (EditText) newView.findViewById(R.id.alert_d_edit_text);
        if (message != null) {
            et.setText(message);
        }

        et.setMaxLines(1);
        et.setHint(title);
        et.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

        et.setInputType(inputType);

        final AlertDialog newDialog = new AlertDialog.Builder(this)
                .setView(newView)
                .setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        try {
                            String content = et.getText().toString();
                            // Any parse failure, including empty input, lands in the catch below
                            // and shows the numeric-input toast. The dialog is dismissed in every
                            // case.
                            int length = Integer.parseInt(content);

                            // Each length is checked alone against the max here; the combined
                            // main-plus-branch limit is checked only in calcChargeAmount.
                            if (length > mSelectedMaxLength) {
                                toast(R.string.text_error_ensure_numerical_limit);
                            } else {
                                if (menuId == MENU_LENGTH_A) {
                                    mSelectedLengthA = length;
                                } else {
                                    mSelectedLengthB = length;
                                }
                                // updateDesc receives the raw entered text, not the parsed number.
                                updateDesc(pos, content);
                                calcChargeAmount();
                            }
                        } catch (Exception e) {
                            toast(R.string.text_error_ensure_numerical_input);
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create();

        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        et.requestFocus();

        newDialog.show();
    }

    final ListDialog.OnItemClickListener modelListener = new ListDialog.OnItemClickListener() {

        @Override
        public void onDialogItemClicked(ListView l, View v, Dialog dialog, int position, long id) {
            String _thisSizeText;
            String[] mStdRates = new String[2];

            mSelectedModelPos = position;

            TextView selectedTV = (TextView) v.findViewById(R.id.li_menulist_tv_text);

            _thisSizeText = selectedTV.getText().toString();

            mAdapterForm.setDesc(MENU_MODEL_ID, _thisSizeText);

            _thisSizeText = getStringArray(R.array.charges_multi_r410_vnm_max)[position];
            mSelectedMaxLength = Integer.parseInt(_thisSizeText);
            mAdapterForm.setDesc(MENU_MODEL_MAX, _thisSizeText);

            _thisSizeText = getStringArray(R.array.charges_multi_r410_vnm_min)[position];
            mSelectedMinLength = Integer.parseInt(_thisSizeText);

            _thisSizeText = getStringArray(R.array.charges_multi_r410_vnm_pipe_size)[position];
            // An empty pipe-size entry is shown as "-" so the row is not left blank.
            if (TextUtils.isEmpty(_thisSizeText)) {
                mAdapterForm.setDesc(MENU_MODEL_PIPE_SIZE, "-");
            } else {
                mAdapterForm.setDesc(MENU_MODEL_PIPE_SIZE, _thisSizeText);
            }

            mStdRates = getStringArray(R.array.charges_multi_r410_vnm_value_n);
            _thisSizeText = mStdRates[position];
            mSelectedStdRate = Double.parseDouble(_thisSizeText);

            mStdRates = getStringArray(R.array.charges_multi_r410_vnm_value_extra1);
            String _thisSizeText1 = mStdRates[position];
            mRateExtra1 = Double.parseDouble(_thisSizeText1);

            mStdRates = getStringArray(R.array.charges_multi_r410_vnm_value_extra2);
            String _thisSizeText2 = mStdRates[position];
            mRateExtra2 = Double.parseDouble(_thisSizeText2);

            // Indexes 8 and above use the main/branch split: length A is retitled as the main pipe
            // and the branch row is enabled with an input prompt. Below 8, both rows get the plain
            // length title, and the branch row is disabled and shows "-".
            if (position < 8) {
                mAdapterForm.setTitle(MENU_LENGTH_A, getString(R.string.text_length_unit));
                mAdapterForm.setArrowVisible(MENU_LENGTH_B, false);
                mAdapterForm.setTitle(MENU_LENGTH_B, getString(R.string.text_length_unit));
                mAdapterForm.setDesc(MENU_LENGTH_B, "-");
            } else {
                mAdapterForm.setTitle(MENU_LENGTH_A, getString(R.string.text_length_main_pipe));
                mAdapterForm.setArrowVisible(MENU_LENGTH_B, true);
                mAdapterForm.setTitle(MENU_LENGTH_B, getString(R.string.text_length_branch_pipe));
                mAdapterForm.setDesc(MENU_LENGTH_B, getString(R.string.text_enter_value));
            }

            // Example: min 7 and max 50 give the text_le label followed by 7 for the standard
            // range, and "(8-50)" for the extra range.
            String stdLengthUnitDesc = getString(R.string.text_le).concat(String.valueOf(mSelectedMinLength));

            String extraLengthUnitDesc = "("
                    .concat(String.valueOf(mSelectedMinLength + 1))
                    .concat("-")
                    .concat(String.valueOf(mSelectedMaxLength))
                    .concat(")");

            // _thisSizeText still holds the standard-rate text read above, so the row shows that
            // rate and the range label on two lines.
            _thisSizeText += "\n" + stdLengthUnitDesc;
            mAdapterForm.setDesc(MENU_MODEL_STD_CHARGE, _thisSizeText);

            _thisSizeText1 += "\n" + extraLengthUnitDesc;
            mAdapterForm.setDesc(MENU_MODEL_EXTRA_CHARGE, _thisSizeText1);

            // Clearing the drawing cache along with the visibility toggle below makes the list
            // repaint with the changed titles and arrows.
            mFormListView.destroyDrawingCache();

            // toggle visibility to force the list to redraw
            mFormListView.setVisibility(View.INVISIBLE);
            mFormListView.setVisibility(View.VISIBLE);

            // All three lengths and both results are reset, so a length entered for the previous
            // model is not reused against the new model's limits.
            mSelectedLength = 0;
            mSelectedLengthA = 0;
            mSelectedLengthB = 0;
            mAdapterForm.setDesc(MENU_LENGTH_A, getString(R.string.text_enter_value));
            setAddChargeAmount(0);
            setTotalChargeAmount(0);

            mAdapterForm.notifyDataSetChanged();

            mModelListDialog.dismiss();
        }
    };

    @Override
    protected void calcChargeAmount() {
        double _totalCharge = 0;
        double _addCharge = 0;
        try {

            int _lengthA = mSelectedLengthA;
            int _lengthB = mSelectedLengthB;
            double _max = mSelectedMaxLength;
            double _std = mSelectedStdRate;
            double[] _extraList = {
                    mRateExtra1, mRateExtra2
            };

            // With a single length only A is checked. With a split, A plus B must not exceed the
            // max: for example, max 50 with A 30 and B 25 gives 55 and raises the limit error.
            if (mSelectedModelPos < 8) {
                if (_lengthA > _max) {
                    throw new IllegalStateException("exceeds limit");
                }
            } else {
                if (_lengthA + _lengthB > _max) {
                    throw new IllegalStateException("exceeds limit");
                }
            }

            int _min = mSelectedMinLength;
            if (mSelectedModelPos < 8) {
                if (_lengthA > _min) { // add charge
                    // Example: standard 2.0, min 7, A 12 and extra1 0.05 give 2.0 + 5 × 0.05 =
                    // 2.25 total and 0.25 additional.
                    _totalCharge = _std + (_lengthA - _min) * _extraList[0];
                    _addCharge = _std;
                } else {
                    _totalCharge = _std;
                    _addCharge = _std;
                }
            } else {
                // The split case charges every length unit at its own rate with no standard part:
                // A 10 and B 5 at rates 0.05 and 0.02 give 0.5 + 0.1 = 0.6. _addCharge stays 0
                // here, so the additional charge equals the total.
                _totalCharge = _lengthA * _extraList[0] + _lengthB * _extraList[1];
            }
            setTotalChargeAmount(_totalCharge);
            setAddChargeAmount(_totalCharge - _addCharge);
        } catch (IllegalStateException ise) {
            toast(R.string.text_error_ensure_numerical_limit);
        } catch (NumberFormatException nfe) {
            toast(R.string.text_error_ensure_numerical_input);
        }
    }
}
