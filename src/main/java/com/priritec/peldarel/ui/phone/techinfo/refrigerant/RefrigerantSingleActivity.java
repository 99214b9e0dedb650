/*
 * Base screen for single-unit refrigerant charge calculators. It holds the form list, the model
 * picker dialog and the selected model's figures, and turns an entered length into an additional
 * charge and a total charge in kilograms. onCreate binds the views and builds the dialog and
 * number formatter, and onPostCreate then shows zero for both amounts. A subclass must assign
 * mAdapter1 before updateData runs, and it fills mSelectedMaxLength, mSelectedStdRate and
 * mSelectedExtra. showEditDialog writes mSelectedLength and then calls calcChargeAmount, which
 * subclasses may replace.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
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

/**
 * Refrigerant charge related tool for single units.
 */
public class RefrigerantSingleActivity extends BaseActivity {
    MenuArrayListAdapter mAdapterModel;
    DrawableTitleArrayAdapter mAdapter1;
    TextView mTvAmount;
    TextView mTvTotalAmount;
    MeasuredListView mListView1;
    ListDialog mListDialog;

    CommHelper mCommHelper;
    DecimalFormat mFormatter1;
    /**
     * Length taken from the edit dialog. Subclasses reset it to 0 whenever a model is picked.
     */
    double mSelectedLength;
    /**
     * Charge that every total includes in the base calculation.
     */
    double mSelectedStdRate;
    /**
     * Rate multiplied by the length beyond 10 in the base calculation.
     */
    double mSelectedExtra;
    /**
     * Stays 0 until a model is picked. Subclass form listeners use that zero to refuse length
     * entry.
     */
    double mSelectedMaxLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.a_refrigerant_single);
        
        mListView1 = (MeasuredListView) findViewById(R.id.a_refrigerant_cv_grpsel1);
        mTvAmount = (TextView) findViewById(R.id.a_refrigerant_tv_amount);
        mTvTotalAmount = (TextView) findViewById(R.id.a_refrigerant_tv_total_amount);

        mListDialog = new ListDialog(this);
        // Shows at least three and at most five decimals, so 1.1 shows as 1.100 and 0.123456 as
        // 0.12346.
        mFormatter1 = new DecimalFormat("0.000##");
    }// onCreate
     
    /* (non-Javadoc)
     * @see android.app.Activity#onPostCreate(android.os.Bundle)
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        
        // Shows 0.000 plus the kg text before any model is chosen. This relies on onCreate having
        // already set the formatter and the text views.
        setAddChargeAmount(0);
        setTotalChargeAmount(0);
        
    }

    /**
     * Shows a one-line text entry dialog with the given hint, optional prefill and input type. On
     * OK, the text becomes the length shown in row position.
     */
    protected void showEditDialog(ListView listView, String hint, String currentText, final int position, int inputType) {
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_text_entry, null);

        final EditText editText = (EditText) view.findViewById(R.id.alert_d_edit_text);
        if (currentText != null) {
            editText.setText(currentText);
        }
        editText.setMaxLines(1);
        editText.setHint(hint);
        
        // The keyboard offers no enter action, so the value is confirmed through the OK button.
        editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        editText.setInputType(inputType);

        OnClickListener okListener = new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                String text = editText.getText().toString();

                // Text that fails to parse, such as "12a", shows the numerical input toast. A
                // value above the model's maximum shows the limit toast and leaves the row and the
                // amounts unchanged.
                try {
                    mSelectedLength = Double.parseDouble(text);
                    if (mSelectedLength > mSelectedMaxLength) {
                        toast(R.string.text_error_ensure_numerical_limit);
                    } else {
                        updateData(position, text);
                        calcChargeAmount();
                    }
                } catch (Exception e) {
                    toast(R.string.text_error_ensure_numerical_input);
                }
                // The dialog is dismissed on every outcome, valid or not.
                dialog.dismiss();
            }
        };

        OnClickListener cancelListener = new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        };

        final Dialog dialog = new AlertDialog.Builder(this).setView(view)
                .setPositiveButton(R.string.text_ok, okListener)
                .setNegativeButton(R.string.text_cancel, cancelListener).create();

        // Forces the soft keyboard visible once the field has focus. Focus is requested just
        // before the dialog is shown.
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    dialog.getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        editText.requestFocus();
        dialog.show();

    }


    /**
     * Sets the text of one form row and refreshes the list. mAdapter1 must already exist.
     */
    protected void updateData(int position, String value) {
        mAdapter1.setDesc(position, value);
        mAdapter1.notifyDataSetChanged();
    }

    protected void setTotalChargeAmount(double amount) {
        mTvTotalAmount.setText(mFormatter1.format(amount) + " " + getResources().getString(R.string.text_kg));
    }

    /**
     * Negative amounts show as zero. In the base rule, a length under 10 gives a negative product
     * that lands here.
     */
    protected void setAddChargeAmount(double amount) {
        if (amount < 0) {
            amount = 0;
        }

        mTvAmount.setText(mFormatter1.format(amount) + " " + getString(R.string.text_kg));
    }

    /**
     * Base rule: additional = extra × (length − 10), and total = standard + additional only when
     * the length exceeds 10, otherwise the standard alone. Example: length 15, extra 0.02 and
     * standard 1.2 give additional 0.1 and total 1.3. Length 6 gives −0.08, which shows as 0, with
     * total 1.2.
     */
    protected void calcChargeAmount() {
        try {
            double length = mSelectedLength;
            double max = mSelectedMaxLength;
            double stdRate = mSelectedStdRate;
            double extra = mSelectedExtra;
            double addAmnt = 0, totalAmnt = 0;
            // Repeats the OK handler's limit check, so an over-limit length shows the limit toast
            // and leaves both amounts as they were.
            if (length > max) {
                throw new IllegalStateException("exceeds limit");
            }
            addAmnt = extra * (length - 10);
            if (length > 10) {
                totalAmnt = stdRate + addAmnt;
            } else {
                totalAmnt = stdRate;
            }
            setAddChargeAmount(addAmnt);
            setTotalChargeAmount(totalAmnt);
        } catch (java.lang.IllegalStateException ex) {
            Toast.makeText(RefrigerantSingleActivity.this, getResources()
                    .getString(R.string.text_error_ensure_numerical_limit), Toast.LENGTH_SHORT).show();
        } catch (java.lang.NumberFormatException ex) {
            Toast.makeText(RefrigerantSingleActivity.this, getResources()
                    .getString(R.string.text_error_ensure_numerical_input), Toast.LENGTH_SHORT).show();
        }
    }
}
