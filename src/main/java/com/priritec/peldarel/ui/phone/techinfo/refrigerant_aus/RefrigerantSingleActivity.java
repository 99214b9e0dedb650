/*
 * Provides the shared form for the single-model refrigerant charge screens. Its onCreate loads the
 * layout, finds the list and the two amount views, and creates the list dialog and number
 * formatter. Subclasses then build mAdapter1 and the model dialog in their own onPostCreate after
 * calling super. A tap on the length row calls showEditDialog, which parses the input and rejects
 * anything above mSelectedMaxLength. Otherwise it writes the text into the row through updateData
 * and calls calcChargeAmount, which shows the extra and total charge. The four double fields carry
 * the chosen model's figures between the subclass listeners and this calculation.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant_aus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priritec.common.app.ListDialog;
import com.priritec.common.ui.BaseActivity;
import com.priritec.common.ui.widget.MenuArrayListAdapter;
import com.priritec.peldarel.ui.widget.DrawableTitleArrayAdapter;
import com.priritec.peldarel.ui.widget.MeasuredListView;
import com.priritec.peldarel.util.CommHelper;
import com.peldarel.merchant.android.R;

import java.text.DecimalFormat;

public class RefrigerantSingleActivity extends BaseActivity {

    /* Objects */
    DrawableTitleArrayAdapter mAdapter1;
    /**
     * Neither adapter is created here; subclasses assign both in onPostCreate, and updateData
     * depends on mAdapter1 being set by then.
     */
    MenuArrayListAdapter mAdapterModel;

    CommHelper mCommHelper;
    ListDialog mListDialog;
    DecimalFormat mFormatter1;
    MeasuredListView mListView1;
    TextView mTvAmount;
    TextView mTvTotalAmount;

    // data storage
    double mSelectedMaxLength;
    /**
     * All four start at 0. The max stays 0 until a model is picked, and both rates come from the
     * selected model's resource values.
     */
    double mSelectedLength;
    double mSelectedStdRate;
    double mSelectedExtra;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_refrigerant_single);
        mListView1 = (MeasuredListView) findViewById(R.id.a_refrigerant_cv_grpsel1);
        mTvAmount = (TextView) findViewById(R.id.a_refrigerant_tv_amount);
        mTvTotalAmount = (TextView) findViewById(R.id.a_refrigerant_tv_total_amount);
        mListDialog = new ListDialog(this);
        // Always shows three decimals and at most five: 1.5 becomes "1.500" and 0.123456 becomes
        // "0.12346".
        mFormatter1 = new DecimalFormat("0.000##"); // # = optional
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Shows zero in both amount views before any model or length is chosen.
        setAddChargeAmount(0);
        setTotalChargeAmount(0);
    }

    /* Methods*/

    protected void showEditDialog(ListView parent, String message, String initValue, final int position,
                                  final int inputType){

        // A new view is inflated on every call, so each dialog starts with its own empty EditText
        // unless initValue is given.
        LayoutInflater factory = LayoutInflater.from(this);
        final View textEntryView = factory.inflate(R.layout.alert_dialog_text_entry, null);
        final EditText editText = (EditText)textEntryView.findViewById(R.id.alert_d_edit_text);
        if(initValue!=null){
            editText.setText(initValue);
        }
        editText.setMaxLines(1);
        editText.setHint(message);
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        editText.setInputType(inputType);

        final AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(textEntryView)
                .setPositiveButton(R.string.text_ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                final String inputValue = editText.getText().toString();
                                try{
                                    // Any text that does not parse, including an empty box, throws
                                    // and goes to the input-error toast. A value equal to the max
                                    // is accepted; only a greater one is refused. The field is set
                                    // before the check, so a refused value stays in
                                    // mSelectedLength even though the row and amounts are left
                                    // unchanged.
                                    mSelectedLength = Double.parseDouble(inputValue);
                                    if(mSelectedLength>mSelectedMaxLength){
                                        Toast.makeText(RefrigerantSingleActivity.this,
                                                getResources().getString(R.string.text_error_ensure_numerical_limit),
                                                Toast.LENGTH_SHORT).show();
                                    }else{
                                        // The row shows the text exactly as typed, for example
                                        // "12.50", not the parsed number.
                                        updateData(position,inputValue);
                                        calcChargeAmount();
                                    }
                                }catch(Exception e){
                                    Toast.makeText(RefrigerantSingleActivity.this,
                                            getResources().getString(R.string.text_error_ensure_numerical_input),
                                            Toast.LENGTH_SHORT).show();
                                }

                                // The dialog closes in every case, including after an error toast,
                                // so the user must tap the row again to retry.
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton(R.string.text_cancel,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }
                ).create();

        // When the field gains focus, the dialog window is asked to keep the soft keyboard
        // visible.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    alertDialog.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        editText.requestFocus();
        alertDialog.show();
    }

    protected void updateData(int position,String message){
        mAdapter1.setDesc(position, message);
        mAdapter1.notifyDataSetChanged(); // Update ListView
    }

    /** Update the text in TextView according to the computed value. */
    protected void setTotalChargeAmount(double newValue){
        mTvTotalAmount.setText(mFormatter1.format(newValue) + " " + getResources().getString(R.string.text_kg ));
    }

    protected void setAddChargeAmount(double newValue){
        mTvAmount.setText(mFormatter1.format(newValue) + " " + getResources().getString(R.string.text_kg ));
    }


    /**
     * Worked case: standard 1.2, extra 0.02 and length 15 give an extra charge of 0.02 × 5 = 0.1
     * and a total of 1.3, shown as "0.100" and "1.300". With length 8 the first product is -0.04,
     * so the ≤10 branch resets it to 0 and the total is just 1.2. A length of exactly 10 also
     * takes that branch.
     */
    protected void calcChargeAmount(){
        try{
            double tempSelectedLength =  mSelectedLength;
            double tempSelectedMaxLength = mSelectedMaxLength;
            double tempSelectedRate = mSelectedStdRate;
            double tempSelectedExtra = mSelectedExtra;

            double extraChargeAmount = 0;
            double totalChargeAmount = 0;

            // Throwing and catching within this method turns an over-limit length into the same
            // toast the edit dialog uses. When called from the dialog this case has already been
            // refused before the call.
            if (tempSelectedLength>tempSelectedMaxLength){
                throw new IllegalStateException("exceeds limit");
            }else{
                // Computed before the branch, so it is negative at or below 10 and must be
                // overwritten there.
                extraChargeAmount = tempSelectedExtra * (tempSelectedLength - 10);

                // >10m
                if(tempSelectedLength>10){
                    totalChargeAmount = tempSelectedRate + extraChargeAmount;
                } else {
                    // <=10m: no additional charge
                    extraChargeAmount = 0;
                    totalChargeAmount = tempSelectedRate;
                }

                setAddChargeAmount(extraChargeAmount);
                setTotalChargeAmount(totalChargeAmount);
            }

        }catch(IllegalStateException e){
            Toast.makeText(RefrigerantSingleActivity.this,
                    getResources().getString(R.string.text_error_ensure_numerical_limit),
                    Toast.LENGTH_SHORT).show();

        }catch(NumberFormatException e){
            Toast.makeText(RefrigerantSingleActivity.this,
                    getResources().getString(R.string.text_error_ensure_numerical_input),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
