/*
 * Collects a value typed into a text field, with the keyboard forced open, and reports OK or
 * Cancel through optional callbacks. Before showing the dialog, the caller sets the committed
 * value with setNowVal_final and the caller id with setFromFlag. The field starts with the
 * committed value and the cursor at its end. OK stores the text as both the current and committed
 * value, sets a change flag if it differs, calls the listener, hides the keyboard and dismisses.
 * For two caller ids, an extra button negates the number in the field.
 */
package com.priritec.peldarel.ui.phone.sgp3;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.priritec.peldarel.util.LogU;
import com.peldarel.merchant.android.R;

/**
 * Covers the Context constructor. When the framework recreates the fragment it uses the
 * no-argument constructor, which leaves mContext null.
 */
@SuppressLint("ValidFragment")
public class InputValueDialog extends DialogFragment {
	private static final String TAG = "InputVal_Dialog";

	public interface DialogFragmentInterface {
		abstract void onClick(DialogFragment dialog, View v);
	}

	private DialogFragmentInterface mPositiveButtonListener = null;
	private DialogFragmentInterface mNegativeButtonListener = null;

	private EditText et_plusminus;
	private Button btn_plusminus;
	private Button mBtnOK, mBtnCancel;
	private Context mContext;
	/**
	 * Set in onActivityCreated. Until then, cancel() skips hiding the keyboard because of its null
	 * check.
	 */
	private InputMethodManager imm;

	private String mNowVal = "";
	private String mNowVal_final = "";
	private int fromFlag = 0; // identifies the caller; 22 and 33 show the "+/-" button
	/**
	 * Only ever set to true in this class; nothing here clears it.
	 */
	private boolean ValChanged = false; // to record Number pad value changed, if changed, we have to redo calculation

	public InputValueDialog() {
		super();
	}

	public InputValueDialog(final Context context) {
		super();
		mContext = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogU.i(TAG, "onCreateView");
		View view = inflater.inflate(R.layout.v_input_value, container);

		mBtnOK = (Button) view.findViewById(R.id.btn_ok);
		mBtnOK.setOnClickListener(mOkClickListener);

		mBtnCancel = (Button) view.findViewById(R.id.btn_cancel);
		mBtnCancel.setOnClickListener(mCancelClickListener);

		et_plusminus = (EditText) view.findViewById(R.id.et_plusminus); // Edittext for Input Value Dialog

		// The flag is read while the view is built, so setFromFlag must be called before the
		// dialog is shown. For other callers, the button keeps its layout visibility and has no
		// listener.
		if (getFromFlag() == ChillerEfficiencyActivity.FROM_T1 || getFromFlag() == ChillerEfficiencyActivity.FROM_T2) { // these callers need the button "+/-"
			btn_plusminus = (Button) view.findViewById(R.id.btn_plusminus);
			btn_plusminus.setOnClickListener(mPlusMinusClickListener);
			btn_plusminus.setVisibility(View.VISIBLE);
		}

		return view;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Overriding cancel covers dismissal by the back key or an outside touch. Those paths
		// bypass the OK and Cancel buttons, which hide the keyboard themselves.
		return new Dialog(getActivity(), getTheme()) {
			@Override
			public void cancel() {
				if (imm != null && et_plusminus != null)
					imm.hideSoftInputFromWindow(et_plusminus.getWindowToken(), 0);
				super.cancel();
			}
		};
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		getDialog().setTitle(R.string.text_enter_val);

		// Setup Edittext
		et_plusminus.setText(mNowVal_final);
		int length = et_plusminus.length();
		// Places the cursor after the pre-filled text; for example, "12.5" gives selection index
		// 4.
		et_plusminus.setSelection(length);

		// Setup soft keypad
		imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard up until it is explicitly hidden, which is why every exit
		// path calls hideSoftInputFromWindow.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	private View.OnClickListener mOkClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			LogU.i(TAG, "OK button");
			mNowVal = et_plusminus.getText().toString();
			LogU.d(TAG, "mOkClickListener-> mNowVal=" + mNowVal);
			
			// The comparison is on strings, so committed "5" and typed "5.0" set the flag even
			// though the numbers match.
			if(!mNowVal.equals(mNowVal_final))
				ValChanged = true; // value changed, turn ValChanged to true
			
			mNowVal_final = mNowVal;
			
			// The listener runs after both fields are updated, so getNowVal and getNowVal_final
			// return the typed text inside it.
			if (getPositiveButtonListener() != null) {
				getPositiveButtonListener().onClick(InputValueDialog.this, v);
			}
			imm.hideSoftInputFromWindow(et_plusminus.getWindowToken(), 0); // the keypad should be hide here
			dismiss();
		}
	};

	private View.OnClickListener mCancelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			LogU.i(TAG, "CANCEL button");
			// Cancel leaves the value fields and the change flag untouched.
			if (getNegativeButtonListener() != null) {
				getNegativeButtonListener().onClick(InputValueDialog.this, v);
			}
			imm.hideSoftInputFromWindow(et_plusminus.getWindowToken(), 0); // the keypad should be hide here
			dismiss();
		}
	};

	private View.OnClickListener mPlusMinusClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String val = et_plusminus.getText().toString();
			if (val.isEmpty() || val == null || val == "");
			else{
				double newval;
				try {
					// Text that does not parse, such as "-" on its own, leaves the field
					// unchanged.
					newval = Double.valueOf(val);
				} catch (NumberFormatException e) {
					return;
				}
			    newval *= -1;
			    // Zero is not written back, so "0" stays "0" rather than becoming "-0.0". Any
			    // other number is replaced; for example, "12" parses to 12.0 and becomes "-12.0"
			    // through String.valueOf.
			    if(newval > 0 || newval < 0)
			    	et_plusminus.setText(String.valueOf(newval));
			}
		}
	};

	/**
	 * @return the positiveButtonListener
	 */
	public DialogFragmentInterface getPositiveButtonListener() {
		return mPositiveButtonListener;
	}

	/**
	 * @param positiveButtonListener
	 *            the positiveButtonListener to set
	 */
	public void setPositiveButtonListener(DialogFragmentInterface positiveButtonListener) {
		this.mPositiveButtonListener = positiveButtonListener;
	}

	/**
	 * @return the negativeButtonListener
	 */
	public DialogFragmentInterface getNegativeButtonListener() {
		return mNegativeButtonListener;
	}

	/**
	 * @param negativeButtonListener
	 *            the negativeButtonListener to set
	 */
	public void setNegativeButtonListener(DialogFragmentInterface negativeButtonListener) {
		this.mNegativeButtonListener = negativeButtonListener;
	}

	/**
	 * @return the NowVal
	 */
	public String getNowVal() {
		return mNowVal;
	}

	/**
	 * @param mNowVal
	 *            the NowVal to set
	 */
	public void setNowVal(String mNowVal) {
		this.mNowVal = mNowVal;
	}

	/**
	 * @return the NowVal_final
	 */
	public String getNowVal_final() {
		return mNowVal_final;
	}

	/**
	 * @param nowVal_final
	 * the NowVal_final to set
	 */
	public void setNowVal_final(String nowVal_final) {
		this.mNowVal_final = nowVal_final;
	}
	
	public boolean isValChanged() {
		return ValChanged;
	}

	/**
	 * @return FromFlag
	 */
	public int getFromFlag() {
		return fromFlag;
	}

	/**
	 * @param FromFlag
	 * 	FromFlag to set
	 */
	public void setFromFlag(int FromFlag) {
		this.fromFlag = FromFlag;
	}
}
