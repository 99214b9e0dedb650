/*
 * Provides the shared screen and state for single-model refrigerant charge calculators. It holds
 * the form list, the model picker dialog, the two amount labels, and the selected length, maximum
 * length and rates. Subclasses attach their adapters in onPostCreate after calling super, and they
 * may override calcChargeAmount. showEditDialog reads a length, checks it against the maximum,
 * updates the form row and recalculates. Amounts are shown with the "0.00##" pattern followed by
 * the kg string.
 */
package com.priritec.peldarel.ui.phone.techinfo.refrigerant_vnm;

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
		
	CommHelper mCommHelper;
	MenuArrayListAdapter mAdapterModel;
	/**
	 * Remains null until a subclass creates it in onPostCreate; updateDesc depends on it being
	 * set.
	 */
	DrawableTitleArrayAdapter mAdapterForm;
	MeasuredListView mFormListView;
	ListDialog mModelListDialog;
	
	TextView mTvAmount;
	TextView mTvTotalAmount;

	/**
	 * A value of 0 means no model has been selected yet; subclasses check this before allowing
	 * length entry.
	 */
	double mSelectedMaxLength;
	double mSelectedLength;
	
	/**
	 * Always shows at least two and at most four decimals, so 1 becomes "1.00" and 0.123456
	 * becomes "0.1235".
	 */
	DecimalFormat mFormatter1;
	
	double mSelectedStdRate;
	/**
	 * Read only by this class's calcChargeAmount.
	 */
	double mSelectedExtra;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must contain the list and both amount TextViews looked up below.
		setContentView(R.layout.a_refrigerant_single);
		
		mFormListView = (MeasuredListView) findViewById(R.id.a_refrigerant_cv_grpsel1);
		mFormListView.setFooterDividersEnabled(false);
		
		mTvAmount = (TextView) findViewById(R.id.a_refrigerant_tv_amount);
		mTvTotalAmount = (TextView) findViewById(R.id.a_refrigerant_tv_total_amount);
		
		// The dialog is created empty here; subclasses give it an adapter and a click listener
		// later.
		mModelListDialog = new ListDialog(this);
		
		mFormatter1 = new DecimalFormat("0.00##");
	}

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Puts "0.00 kg" in both labels before any model is chosen.
        setAddChargeAmount(0);
        setTotalChargeAmount(0);
    }

	
	/**
	 * hintStr is set as the field's text, not its hint; message becomes the hint.
	 */
	protected void showEditDialog(final ListView l, String message, String hintStr, final int position, int type) {
		LayoutInflater inflater = LayoutInflater.from(this);
        View content = inflater.inflate(R.layout.alert_dialog_text_entry, null);
        final EditText et = (EditText) content.findViewById(R.id.alert_d_edit_text);

        if (null != hintStr) {
        	et.setText(hintStr);
        }
        
        et.setMaxLines(1);
        et.setHint(message);
        et.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        et.setInputType(type);

        final Dialog d = new AlertDialog.Builder(this)
                .setView(content)
                .setPositiveButton(R.string.text_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            String content = et.getText().toString();
                            // The length is stored before the limit check, so an over-limit entry
                            // still replaces mSelectedLength even though the row and amounts keep
                            // their previous text.
                            mSelectedLength = Double.parseDouble(content);
                            if (mSelectedLength > mSelectedMaxLength) {
                                toast(R.string.text_error_ensure_numerical_limit);
                            } else {
                            	updateDesc(position, content);
                                calcChargeAmount();
                            }
                        } catch (Exception e) {
                            Toast.makeText(RefrigerantSingleActivity.this, getResources().getString(R.string.text_error_ensure_numerical_input), Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();

        // The listener is registered before requestFocus below, so that focus change already
        // raises the soft keyboard.
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Show soft-keyboard if edittext gained focus
                if (hasFocus) {
                    d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });

        et.requestFocus();
        d.show();
	}
	
	protected void updateDesc(int position, String desc) {
		mAdapterForm.setDesc(position, desc);
        // Without this notify call, the list would keep showing the old row text.
        mAdapterForm.notifyDataSetChanged();
	}
	
	protected void setTotalChargeAmount(double amount) {
		mTvTotalAmount.setText(mFormatter1.format(amount) + " " + getString(R.string.text_kg));
	}
	
	protected void setAddChargeAmount(double amount) {
		mTvAmount.setText(mFormatter1.format(amount) + " " + getString(R.string.text_kg));
	}
	
	/**
	 * Default rule with a fixed 10 m allowance. For example, length 15, rate 0.02 and standard 1.0
	 * give an extra 0.1 and a total of 1.1.
	 */
	protected void calcChargeAmount() {
		try {
			double currentLength = mSelectedLength;
			double maxLength = mSelectedMaxLength;
	        double value_n = mSelectedStdRate;
	        double value_extra = mSelectedExtra;

			if (currentLength > maxLength) {
				throw new IllegalStateException("exceeds limit");
	        }
			

	        // The result is negative when the length is 10 or less; the else branch replaces it
	        // with 0.
	        double addAmount = value_extra * (currentLength - 10);
	        double total;
	        if (currentLength > 10){
	            total = value_n + addAmount;
	        } else {
	            // no extra charge up to 10 m
	            addAmount = 0;
	            total = value_n;
	        }
	        
	        setAddChargeAmount(addAmount);
	        setTotalChargeAmount(total);
	        
		} catch(IllegalStateException e) {
			toast(R.string.text_error_ensure_numerical_limit);
		} catch(NumberFormatException e) {
			toast(R.string.text_error_ensure_numerical_input);
		}
	}

}
