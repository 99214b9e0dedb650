/*
 * Calculates refrigerant charge for a model picked from a list dialog, and switches the form
 * between three layouts by the picked model's index. Indices below 14 use a single-length base
 * form, 14 and 15 a main pipe plus six branch pipes, and 16 and up a main pipe plus one branch.
 * Picking a model loads its standard charge and length limits from parallel string arrays, swaps
 * the form rows and their click listener, and resets entered values. Rows then open a pipe-size
 * choice dialog, which stores an index, or a number dialog, which stores a length after a limit
 * check and recalculates. The 14 and 16 boundaries recur in the listeners, the dialogs and
 * calcChargeAmount, so they must change together.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant_vnm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.ListDialog;
import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.peldarel.ui.widget.DrawableTitleArrayAdapter;
import com.priritec.peldarel.util.SiUnitUtils;
import com.peldarel.merchant.android.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Relies on the form list, its adapter, the model dialog and the standard-rate, max-length and
 * length fields inherited from RefrigerantSingleActivity; the listeners below replace one another
 * on mFormListView as the model group changes.
 */
public class SkyAirR22Activity extends RefrigerantSingleActivity {
    /**
     * Row positions in the base form; only MENU_MODEL_ID and MENU_LENGTH are handled on click, and
     * the others are rows whose description is filled in after a model pick.
     */
    private static final int MENU_LENGTH = 1;

    private static final int MENU_MODEL_ID = 0;
    private static final int MENU_MODEL_MAX = 2;
    private static final int MENU_MODEL_STD_CHARGE = 3;
    private static final int MENU_MODEL_EXTRA_CHARGE = 4;
    private static final int MENU_MODEL_PIPE_SIZE = 5;
    /**
     * First model index of the third group; other code compares against the literal 16, which must
     * match this value.
     */
    private static final int MODEl_GRP2_POS = 16;


    /**
     * Row positions in the six-branch form, also used as indexes into mSelectedR200Values: odd
     * rows from 3 hold a pipe-size choice index and even rows from 4 hold a length, so each
     * branch's size sits one slot before its length.
     */
    private static final int MENU_R200_MAIN_PIPE_SIZE_1 = 1;
    private static final int MENU_R200_MAIN_PIPE_1 = 2;
    private static final int MENU_R200_BRANCH_PIPE_SIZE_1 = 3;
    private static final int MENU_R200_BRANCH_PIPE_1 = 4;
    private static final int MENU_R200_BRANCH_PIPE_SIZE_2 = 5;
    private static final int MENU_R200_BRANCH_PIPE_2 = 6;
    private static final int MENU_R200_BRANCH_PIPE_SIZE_3 = 7;
    private static final int MENU_R200_BRANCH_PIPE_3 = 8;
    private static final int MENU_R200_BRANCH_PIPE_SIZE_4 = 9;
    private static final int MENU_R200_BRANCH_PIPE_4 = 10;
    private static final int MENU_R200_BRANCH_PIPE_SIZE_5 = 11;
    private static final int MENU_R200_BRANCH_PIPE_5 = 12;
    private static final int MENU_R200_BRANCH_PIPE_SIZE_6 = 13;
    private static final int MENU_R200_BRANCH_PIPE_6 = 14;
    private static final int MENU_R200_MODEL_ID = 0;
    /**
     * Row positions in the one-branch form and indexes into mSelectedR100Values; the main pipe
     * size row has no choice dialog because its size is fixed when the model is picked.
     */
    private static final int MENU_R100_MAIN_PIPE_SIZE_1 = 1;
    private static final int MENU_R100_MAIN_PIPE_1 = 2;
    private static final int MENU_R100_BRANCH_PIPE_SIZE_1 = 3;
    private static final int MENU_R100_BRANCH_PIPE_1 = 4;
    private static final int MENU_R100_MODEL_ID = 0;

    /**
     * Per-model extra charge rates read at model pick for the base form; calcBase uses the first
     * as a per-length rate or, for models 9 to 13, both as flat step amounts.
     */
    double mRateExtra10, mRateExtra20;
    /**
     * Length limits loaded at model pick; the branch limits are set in code to 20 and 50, while
     * the main limits come from the same max array as mSelectedMaxLength.
     */
    int mSelectedMinLength, mSelectedR200MainMaxLength, mSelectedR200BranchMaxLength, mSelectedR100MainMaxLength, mSelectedR100BranchMaxLength;
    int mSelectedModelPosition;
    /**
     * Sized to one slot per form row (15 and 5), so a row position can index the array directly;
     * slot 0, the model row, is never written.
     */
    int[] mSelectedR200Values = new int[15];
    int[] mSelectedR100Values = new int[5];
    /**
     * Shared by every setFormTitle call and cleared each time, so it only ever holds the single
     * #Length entry.
     */
    Map<String, String> placeholders = new HashMap<String, String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //set title
        final String title = getString(R.string.text_skyair_r22);
        // The second argument is passed as 0 to the inherited helper; its meaning comes from
        // setupActionBar.
        getActivityHelper().setupActionBar(title, 0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);


        // add Base form
        mAdapterForm = new DrawableTitleArrayAdapter(this, new String[][]{getStringArray(R.array.refrigerant_skyr22_base_vnm_desc),
                getStringArray(R.array.refrigerant_skyr22_base_vnm_content),
                getStringArray(R.array.refrigerant_skyr22_base_vnm_arrow_shown)});
        mFormListView.setAdapter(mAdapterForm);
        mFormListView.setOnItemClickListener(formListener);

        //prepare dialog
        mAdapterModel = new MenuArrayListAdapter(this, R.layout.li_menu_list_text1, getStringArray(R.array.charges_skyair_r22_vnm_desc));
        mModelListDialog.setDialogAdapter(mAdapterModel);
        mModelListDialog.setOnItemClickListener(modelDialogListener);

    }

    /**
     * Click handler for the base form; rows other than the model and length rows fall through the
     * switch and do nothing.
     */
    final AdapterView.OnItemClickListener formListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            switch (position) {
                case MENU_MODEL_ID:
                    mModelListDialog.setTitle(getStringArray(R.array.charges_skyair_r22_vnm_desc)[0]);
                    mModelListDialog.show();
                    break;
                case MENU_LENGTH:
                    // Length entry is refused with a toast while the max length is still 0, which
                    // is its value before the first model pick loads it.
                    if (mSelectedMaxLength == 0) {
                        toast(R.string.text_error_ensure_exists);
                    } else {
                        showEditDialog((ListView) arg0, getString(R.string.text_enter_value), null, position, InputType.TYPE_CLASS_PHONE);
                    }
                    break;
            }
        }
    };
    /**
     * Click handler for the six-branch form; pipe-size rows open the choice dialog and length rows
     * open the number dialog that writes into mSelectedR200Values at the row's position.
     */
    final AdapterView.OnItemClickListener formR200Listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            switch (position) {
                case MENU_R200_MODEL_ID:
                    mModelListDialog.setTitle(getStringArray(R.array.charges_skyair_r22_vnm_desc)[0]);
                    mModelListDialog.show();
                    break;
                case MENU_R200_MAIN_PIPE_SIZE_1:
                    // The main pipe uses its own size list, while all six branches share the
                    // branch list, so setFormDesc must pick the same list for row 1.
                    showRx00PipeDialog(R.array.charges_skyair_r22_vnm_main_127_159_pipe_size, position);
                    break;
                case MENU_R200_MAIN_PIPE_1:
                    if (mSelectedMaxLength == 0) {
                        toast(R.string.text_error_ensure_exists);
                    } else {
                        showRx00EditDialog((ListView) arg0, getString(R.string.text_enter_value), null, position, InputType.TYPE_CLASS_PHONE, mSelectedR200Values);
                    }
                    break;
                case MENU_R200_BRANCH_PIPE_SIZE_1:
                case MENU_R200_BRANCH_PIPE_SIZE_2:
                case MENU_R200_BRANCH_PIPE_SIZE_3:
                case MENU_R200_BRANCH_PIPE_SIZE_4:
                case MENU_R200_BRANCH_PIPE_SIZE_5:
                case MENU_R200_BRANCH_PIPE_SIZE_6:
                    showRx00PipeDialog(R.array.charges_skyair_r22_vnm_branch_64_95_pipe_size, position);
                    break;
                case MENU_R200_BRANCH_PIPE_1:
                case MENU_R200_BRANCH_PIPE_2:
                case MENU_R200_BRANCH_PIPE_3:
                case MENU_R200_BRANCH_PIPE_4:
                case MENU_R200_BRANCH_PIPE_5:
                case MENU_R200_BRANCH_PIPE_6:
                    if (mSelectedMaxLength == 0) {
                        toast(R.string.text_error_ensure_exists);
                    } else {
                        showRx00EditDialog((ListView) arg0, getString(R.string.text_enter_value), null, position, InputType.TYPE_CLASS_PHONE, mSelectedR200Values);
                    }
                    break;
            }
        }
    };
    /**
     * Click handler for the one-branch form; the number dialog writes into mSelectedR100Values,
     * and the size dialog stores into the same array because showRx00PipeDialog checks the model
     * group.
     */
    final AdapterView.OnItemClickListener formR100Listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            switch (position) {
                case MENU_R100_MODEL_ID:
                    mModelListDialog.setTitle(getStringArray(R.array.charges_skyair_r22_vnm_desc)[0]);
                    mModelListDialog.show();
                    break;
                case MENU_R100_MAIN_PIPE_SIZE_1:
                    //nothing
                    break;
                case MENU_R100_MAIN_PIPE_1:
                case MENU_R100_BRANCH_PIPE_1:
                    if (mSelectedMaxLength == 0) {
                        toast(R.string.text_error_ensure_exists);
                    } else {
                        showRx00EditDialog((ListView) arg0, getString(R.string.text_enter_value), null, position, InputType.TYPE_CLASS_PHONE, mSelectedR100Values);
                    }
                    break;
                case MENU_R100_BRANCH_PIPE_SIZE_1:
                    showRx00PipeDialog(R.array.charges_skyair_r22_vnm_branch_64_95_pipe_size, position);
                    break;

            }
        }
    };
    /**
     * Applies a model pick: reads the standard charge and max length for the index, rebuilds the
     * form for that index's group, zeroes every stored value and the two amounts, and refreshes
     * the list.
     */
    final ListDialog.OnItemClickListener modelDialogListener = new ListDialog.OnItemClickListener() {
        @Override
        public void onDialogItemClicked(ListView parent, View view, Dialog dialog, int position, long id) {
            String[] extraRates = new String[2];
            // The displayed name is taken from the clicked row's text view rather than from a
            // resource array.
            String modelName = ((TextView) view.findViewById(R.id.li_menulist_tv_text)).getText().toString();
            // Must be stored before any setFormTitle call below, because setFormTitle chooses its
            // title array from this field.
            mSelectedModelPosition = position;
            String stdCharge = getStringArray(R.array.charges_skyair_r22_vnm_value)[position];
            mSelectedStdRate = Double.parseDouble(stdCharge);
            String maxLength = getStringArray(R.array.charges_skyair_r22_vnm_max)[position];
            mSelectedMaxLength = Integer.parseInt(maxLength);
            if (position < 14) {
                // base form
                mAdapterForm.setMenuItems(R.array.refrigerant_full_desc, R.array.refrigerant_full_content, R.array.refrigerant_full_arrow_shown);
                mFormListView.setOnItemClickListener(formListener);
                mAdapterForm.setDesc(MENU_MODEL_ID, modelName);
                mAdapterForm.setDesc(MENU_MODEL_MAX, maxLength);
                String minLength = getStringArray(R.array.charges_skyair_r22_vnm_min1)[position];
                mSelectedMinLength = Integer.parseInt(minLength);
                String pipeSize = getStringArray(R.array.charges_skyair_r22_vnm_pipe_size)[position];
                mAdapterForm.setDesc(MENU_MODEL_PIPE_SIZE, pipeSize);
                extraRates[0] = getStringArray(R.array.charges_skyair_r22_vnm_value_extra_1)[position];
                mRateExtra10 = Double.parseDouble(extraRates[0]);
                extraRates[1] = getStringArray(R.array.charges_skyair_r22_vnm_value_extra_2)[position];
                mRateExtra20 = Double.parseDouble(extraRates[1]);
                String extraDesc;
                String stdDesc;
                // Models 9 to 13 show both extra rates with their distance labels; the others show
                // a range, for example a min of "7" and max of "15" give "\n(8-15)" under the
                // extra charge.
                if (position >= 9) {
                    extraDesc = extraRates[0].concat("\n").concat(getString(R.string.text_refrigerant_gt_30m))
                            .concat("\n").concat(extraRates[1]).concat("\n")
                            .concat(getString(R.string.text_refrigerant_gt_40m));
                    stdDesc = stdCharge.concat("\n").concat(getString(R.string.text_refrigerant_le_30m));
                } else {
                    stdDesc = stdCharge.concat("\n(").concat(getString(R.string.text_le)).concat(minLength).concat(")");
                    extraDesc = extraRates[0].concat("\n(").concat(String.valueOf(mSelectedMinLength + 1)).concat("-").concat(maxLength).concat(")");
                }
                mAdapterForm.setDesc(MENU_MODEL_STD_CHARGE, stdDesc);
                mAdapterForm.setDesc(MENU_MODEL_EXTRA_CHARGE, extraDesc);
                // Any earlier length is dropped on a new pick, so a charge is never computed from
                // a length entered for another model.
                mSelectedLength = 0.0;
                mAdapterForm.setDesc(MENU_LENGTH, String.valueOf(mSelectedLength));
            } else if (position < MODEl_GRP2_POS) {
                // R200 form
                mAdapterForm.setMenuItems(R.array.refrigerant_skyr22_R200_vnm_desc, R.array.refrigerant_skyr22_R200_vnm_content, R.array.refrigerant_skyr22_R200_vnm_arrow_shown);
                mFormListView.setOnItemClickListener(formR200Listener);
                // Zeroing here makes every pipe-size row show the first entry of its size list and
                // every length show 0 until the user changes them.
                Arrays.fill(mSelectedR200Values, 0);
                mAdapterForm.setDesc(MENU_R200_MODEL_ID, modelName);
                int mainPipeSize = mSelectedR200Values[MENU_R200_MAIN_PIPE_SIZE_1];
                mAdapterForm.setDesc(MENU_R200_MAIN_PIPE_SIZE_1, getStringArray(R.array.charges_skyair_r22_vnm_main_127_159_pipe_size)[mainPipeSize]);
                int mainLength = mSelectedR200Values[MENU_R200_MAIN_PIPE_1];
                mAdapterForm.setDesc(MENU_R200_MAIN_PIPE_1, String.valueOf(mainLength));
                String mainMax = getStringArray(R.array.charges_skyair_r22_vnm_max)[position];
                mSelectedR200MainMaxLength = Integer.parseInt(mainMax);
                setFormTitle(MENU_R200_MAIN_PIPE_1, mainMax);
                // Visits rows 3, 5, ..., 13 (the pipe-size slots); the loop below visits rows 4,
                // 6, ..., 14 and puts the fixed branch limit of 20 into each title.
                for (int i = MENU_R200_BRANCH_PIPE_SIZE_1; i < mSelectedR200Values.length; i += 2) {
                    int branchPipeSize = mSelectedR200Values[i];
                    mAdapterForm.setDesc(i, getStringArray(R.array.charges_skyair_r22_vnm_branch_64_95_pipe_size)[branchPipeSize]);
                }
                mSelectedR200BranchMaxLength = 20;
                for (int i = MENU_R200_BRANCH_PIPE_1; i < mSelectedR200Values.length; i += 2) {
                    int branchLength = mSelectedR200Values[i];
                    mAdapterForm.setDesc(i, String.valueOf(branchLength));
                    setFormTitle(i, String.valueOf(mSelectedR200BranchMaxLength));
                }
            } else {
                // R100 form
                mAdapterForm.setMenuItems(R.array.refrigerant_skyr22_R100_vnm_desc, R.array.refrigerant_skyr22_R100_vnm_content, R.array.refrigerant_skyr22_R100_vnm_arrow_shown);
                mFormListView.setOnItemClickListener(formR100Listener);
                Arrays.fill(mSelectedR100Values, 0);
                mAdapterForm.setDesc(MENU_R100_MODEL_ID, modelName);
                // The main pipe size is always shown as the first entry of its list and has no
                // stored index, since calcR100 always uses the 95 table for the main pipe.
                mAdapterForm.setDesc(MENU_R100_MAIN_PIPE_SIZE_1, getStringArray(R.array.charges_skyair_r22_vnm_main_95_pipe_size)[0]);
                int mainLength = mSelectedR100Values[MENU_R100_MAIN_PIPE_1];
                mAdapterForm.setDesc(MENU_R100_MAIN_PIPE_1, String.valueOf(mainLength));
                String mainMax = getStringArray(R.array.charges_skyair_r22_vnm_max)[position];
                mSelectedR100MainMaxLength = Integer.parseInt(mainMax);
                setFormTitle(MENU_R100_MAIN_PIPE_1, mainMax);
                int branchPipeSize = mSelectedR100Values[MENU_R100_BRANCH_PIPE_SIZE_1];
                mAdapterForm.setDesc(MENU_R100_BRANCH_PIPE_SIZE_1, getStringArray(R.array.charges_skyair_r22_vnm_branch_64_95_pipe_size)[branchPipeSize]);
                mSelectedR100BranchMaxLength = 50;
                int branchLength = mSelectedR100Values[MENU_R100_BRANCH_PIPE_1];
                mAdapterForm.setDesc(MENU_R100_BRANCH_PIPE_1, String.valueOf(branchLength));
                setFormTitle(MENU_R100_BRANCH_PIPE_1, String.valueOf(mSelectedR100BranchMaxLength));
            }
            // Both amounts return to 0 after every pick, even though no calculation has run for
            // the new model yet.
            setAddChargeAmount(0.0);
            setTotalChargeAmount(0.0);
            mAdapterForm.notifyDataSetChanged();
            mModelListDialog.dismiss();
        }
    };

    /**
     * Asks for one integer and writes it into values at position; the main limit is used when
     * position is 2 (the main length row in both forms) and the branch limit otherwise, with the
     * group chosen by the model index.
     */
    protected void showRx00EditDialog(ListView parent, String title, String defaultValue, int position, int inputType, final int[] values) {
        //Prepare dialog
        LayoutInflater factory = LayoutInflater.from(this);
        final View textEntryView = factory.inflate(R.layout.alert_dialog_text_entry, null);
        final EditText et = (EditText) textEntryView.findViewById(R.id.alert_d_edit_text);
        if (defaultValue != null) {
            et.setText(defaultValue);
        }
        et.setMaxLines(1);
        et.setHint(title);
        et.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        et.setInputType(inputType);

        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(textEntryView)
                .setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        try {
                            String text = et.getText().toString();
                            // Kept so a value over the limit can be put back and leave the earlier
                            // valid entry in place.
                            int previous = values[position];
                            // Stored before the limit check runs. Input that cannot be parsed
                            // throws before this point, so the stored value stays as it was.
                            // A value over the limit is put back to the previous one.
                            values[position] = Integer.parseInt(text);
                            boolean isCalc = false;
                            // Only models 14 and up reach this dialog, so below 16 here means the
                            // six-branch group.
                            if (mSelectedModelPosition < 16) {
                                if (position == 2) {
                                    if (values[position] > mSelectedR200MainMaxLength) {
                                        toast(R.string.text_error_ensure_numerical_limit);
                                    } else {
                                        isCalc = true;
                                    }
                                } else {
                                    if (values[position] > mSelectedR200BranchMaxLength) {
                                        toast(R.string.text_error_ensure_numerical_limit);
                                    } else {
                                        isCalc = true;
                                    }
                                }
                            } else {
                                if (position == 2) {
                                    if (values[position] > mSelectedR100MainMaxLength) {
                                        toast(R.string.text_error_ensure_numerical_limit);
                                    } else {
                                        isCalc = true;
                                    }
                                } else {
                                    if (values[position] > mSelectedR100BranchMaxLength) {
                                        toast(R.string.text_error_ensure_numerical_limit);
                                    } else {
                                        isCalc = true;
                                    }
                                }
                            }
                            // Only an accepted value updates the row text and triggers a new
                            // calculation; a rejected one leaves both the form and the totals
                            // unchanged.
                            if (isCalc) {
                                updateDesc(position, text);
                                calcChargeAmount();
                            } else {
                                values[position] = previous;
                            }
                        } catch (Exception e) {
                            toast(R.string.text_error_ensure_numerical_input);
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).create();

        //a way to allow soft keyboard to be shown automatically
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) showSoftKeyboard(v);
            }
        });
        et.requestFocus();

        dialog.show();
    }

    /**
     * Shows the list named by id as single choices, with the current stored index for formPos
     * pre-checked, and stores the picked index in the group's value array.
     */
    protected void showRx00PipeDialog(int id, final int formPos) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.text_please_select));
        ArrayAdapter<String> modeAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_singlechoice);

        String[] array = getStringArray(id);
        modeAdapter.addAll(array);
        builder.setNegativeButton(getString(R.string.text_cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // A freshly picked model has all slots at 0, so the first entry starts checked.
        int checkpoint = mSelectedModelPosition < 16 ? mSelectedR200Values[formPos] : mSelectedR100Values[formPos];
        builder.setSingleChoiceItems(modeAdapter, checkpoint, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                if (mSelectedModelPosition < 16) {
                    mSelectedR200Values[formPos] = item;
                } else {
                    mSelectedR100Values[formPos] = item;
                }
                // Rewrites the row text from the new index; no recalculation runs here, so totals
                // reflect the new size only after the next length entry.
                setFormDesc(formPos);
                mAdapterForm.notifyDataSetChanged();
                dialog.dismiss();
            }
        });


        builder.show();
    }

    @Override
    protected void calcChargeAmount() {
        try {
            if (mSelectedModelPosition < 14) {
                calcBase();
            } else if (mSelectedModelPosition < 16) {
                calcR200();
            } else {
                calcR100();
            }
        } catch (IllegalStateException e) {
            toast(R.string.text_error_ensure_numerical_limit);
        } catch (NumberFormatException e) {
            toast(R.string.text_error_ensure_numerical_input);
        }
    }

    /**
     * Fills the #Length placeholder in the row title template with mydata, for example a limit of
     * 20 for each branch length row, and sets the result as that row's title.
     */
    private void setFormTitle(int formPos, String mydata) {
        placeholders.clear();
        placeholders.put("#Length", mydata);
        String title;
        if (mSelectedModelPosition < MODEl_GRP2_POS) {
            title = getStringArray(R.array.refrigerant_skyr22_R200_vnm_desc)[formPos];
        } else {
            title = getStringArray(R.array.refrigerant_skyr22_R100_vnm_desc)[formPos];
        }
        title = SiUnitUtils.prepareContent(this, placeholders, title);
        mAdapterForm.setTitle(formPos, title);
    }

    /**
     * Row 1 in the six-branch group maps to the main size list; in the one-branch group row 1 gets
     * no text here, and every other row maps to the branch size list.
     */
    private void setFormDesc(int formPos) {
        if (formPos == MENU_R200_MAIN_PIPE_SIZE_1) {
            if (mSelectedModelPosition < 16) {
                int tmp = mSelectedR200Values[formPos];
                mAdapterForm.setDesc(formPos, getStringArray(R.array.charges_skyair_r22_vnm_main_127_159_pipe_size)[tmp]);
            }
        } else {

            int tmp = mSelectedModelPosition < 16 ? mSelectedR200Values[formPos] : mSelectedR100Values[formPos];
            mAdapterForm.setDesc(formPos, getStringArray(R.array.charges_skyair_r22_vnm_branch_64_95_pipe_size)[tmp]);
        }
    }

    /**
     * Charges the standard amount up to mSelectedMinLength, then adds extra for the length beyond
     * it; a length above the max throws so calcChargeAmount shows the limit toast.
     */
    private void calcBase() throws IllegalStateException {
        double total;
        double length = mSelectedLength;
        double maxLength = mSelectedMaxLength;
        double charge = mSelectedStdRate;
        double[] extra = {mRateExtra10, mRateExtra20};
        if (length > maxLength) {
            throw new IllegalStateException("exceeds limit");
        }
        if (length > mSelectedMinLength) {
            length -= mSelectedMinLength;
            // Models 0 to 8 add a per-length rate: standard 1.5, min 7, length 10 and rate 0.05
            // give 1.5 + 3 * 0.05 = 1.65.
            if (mSelectedModelPosition < 9) {
                total = charge + length * mRateExtra10;
            } else {
                // Models 9 to 13 add one flat step amount: an excess of 5 adds the first rate,
                // while an excess of 15 skips the first step (15 - 10 = 5) and adds the second
                // rate instead.
                total = charge;
                for (double ch : extra) {
                    if (length > 10) {
                        length -= 10;
                        continue;
                    }
                    total += ch;
                    setTotalChargeAmount(total);
                    setAddChargeAmount(total - mSelectedStdRate);
                    return;
                }
            }
        } else {
            total = charge;
        }

        setTotalChargeAmount(total);
        setAddChargeAmount(total - charge);
    }

    /**
     * The main pipe and each non-zero branch look up their charge by length bracket in
     * size-specific tables; only the branch part is reported as the added amount, though the total
     * also includes the main-pipe part.
     */
    private void calcR200() throws IllegalStateException {
        String[] maxAry = getStringArray(R.array.charges_skyair_r22_vnm_main_pipe_max);
        String[] main127Ary = getStringArray(R.array.charges_skyair_r22_R200_vnm_main_pipe_127_value);
        String[] main159Ary = getStringArray(R.array.charges_skyair_r22_R200_vnm_main_pipe_159_value);
        String[] branchMaxAry = getStringArray(R.array.charges_skyair_r22_R200_vnm_branch_pipe_max);
        String[] branch64Ary = getStringArray(R.array.charges_skyair_r22_R200_vnm_branch_pipe_64_value);
        String[] branch95Ary = getStringArray(R.array.charges_skyair_r22_R200_vnm_branch_pipe_95_value);
        double branchCharge = 0F;
        double total;
        double charge = mSelectedStdRate;

        int mainLength = mSelectedR200Values[2];
        int pos = 0;//default
        // Picks the first bracket whose max is at least the length, for example maxes "10","20"
        // and length 15 give 1; a length above every max keeps bracket 0.
        for (int i = 0; i < maxAry.length; i++) {
            if (mainLength <= Integer.parseInt(maxAry[i])) {
                pos = i;
                break;
            }
        }

        // A stored size index of 0 selects the 127 table and any other index selects the 159
        // table.
        charge += mSelectedR200Values[1] == 0 ? Double.parseDouble(main127Ary[pos]) : Double.parseDouble(main159Ary[pos]);

        // Walks the length slots 4, 6, ..., 14; a branch with length 0 adds nothing, and the size
        // for slot i is read from slot i - 1.
        for (int i = 4; i < mSelectedR200Values.length; i += 2) {
            int branchLength = mSelectedR200Values[i];
            if (branchLength != 0) {

                pos = 0;//default
                for (int j = 0; j < branchMaxAry.length; j++) {
                    if (branchLength <= Integer.parseInt(branchMaxAry[j])) {
                        pos = j;
                        break;
                    }
                }

                total = mSelectedR200Values[i - 1] == 0 ? Double.parseDouble(branch64Ary[pos]) : Double.parseDouble(branch95Ary[pos]);
                branchCharge += total;
            }
        }

        total = charge + branchCharge;
        setTotalChargeAmount(total);
        setAddChargeAmount(branchCharge);
    }

    /**
     * Same bracket lookup as calcR200 with one branch, but the main and branch lengths share a
     * single max table, and the 95 table serves both the main pipe and a branch whose size index
     * is not 0.
     */
    private void calcR100() throws IllegalStateException {
        getStringArray(R.array.charges_skyair_r22_R100_vnm_pipe_min);
        String[] maxAry = getStringArray(R.array.charges_skyair_r22_R100_vnm_pipe_max);
        String[] mainPipe95Ary = getStringArray(R.array.charges_skyair_r22_R100_vnm_pipe_95_value);
        String[] branchPipe64Ary = getStringArray(R.array.charges_skyair_r22_R100_vnm_branch_pipe_64_value);
        double total;
        double charge = mSelectedStdRate;
        int pos = 0;//default
        int mainLength = mSelectedR100Values[2];
        for (int i = 0; i < maxAry.length; i++) {
            if (mainLength <= Integer.parseInt(maxAry[i])) {
                pos = i;
                break;
            }
        }
        charge += Double.parseDouble(mainPipe95Ary[pos]);

        int branchLength;
        double branchCharge = 0f;
        // The branch adds charge only when its length slot is non-zero; with length 0 the added
        // amount reported is 0 and the total is the standard plus main-pipe charge.
        if ((branchLength = mSelectedR100Values[4]) != 0) {

            pos = 0;//default
            for (int i = 0; i < maxAry.length; i++) {
                if (branchLength <= Integer.parseInt(maxAry[i])) {
                    pos = i;
                    break;
                }
            }

            branchCharge += mSelectedR100Values[3] == 0 ? Double.parseDouble(branchPipe64Ary[pos]) : Double.parseDouble(mainPipe95Ary[pos]);
        }
        total = charge + branchCharge;
        setTotalChargeAmount(total);
        setAddChargeAmount(branchCharge);
    }
}
