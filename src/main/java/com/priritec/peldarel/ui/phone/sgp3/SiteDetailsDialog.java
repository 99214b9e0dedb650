/*
 * Shows a one-line text field in a dialog and reports the confirmed text to the caller. The caller
 * presets mSiteVal_final, which onActivityCreated puts in the field. OK stores the typed text back
 * into mSiteVal_final, marks siteChanged when it differs and calls the positive listener. Cancel
 * calls the negative listener and leaves both untouched. Either button hides the soft keyboard
 * that onActivityCreated forced open, then dismisses.
 */
package com.priritec.peldarel.ui.phone.sgp3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.priritec.peldarel.util.LogU;
import com.peldarel.merchant.android.R;

/**
 * Text entry for the chiller's site name, model or remarks. The caller passes which field it edits
 * through setFromFlag and reads getSiteVal_final and isSiteChanged in its OK listener.
 */
@SuppressLint("ValidFragment")
public class SiteDetailsDialog extends DialogFragment {
	private static final String TAG = "SiteDetails_Dialog";

	public interface DialogFragmentInterface {
		void onClick(DialogFragment dialog, View v);
	}

	private DialogFragmentInterface mPositiveButtonListener = null;
	private DialogFragmentInterface mNegativeButtonListener = null;

	private EditText et_site;
	private Button mBtnOK, mBtnCancel;
	private Context mContext;
	private InputMethodManager imm;

	/**
	 * Holds the text read on OK; the edit field is never filled from it.
	 */
	private String mSiteVal = "";
	private String mSiteVal_final = "";
	private int fromFlag = 0;
	/**
	 * Set only when OK commits different text and never reset, so it stays true for the life of
	 * this instance.
	 */
	private boolean siteChanged = false;

	public SiteDetailsDialog() {
		super();
	}

	public SiteDetailsDialog(final Context context) {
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

		et_site = (EditText) view.findViewById(R.id.et_plusminus);
		// Plain text input with the keyboard capitalising the first letter of each word.
		et_site.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		getDialog().setTitle(R.string.text_enter_val);

		// Shows the preset result value with the cursor placed after its last character.
		et_site.setText(mSiteVal_final);
		et_site.setSelection(et_site.length());

		imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED opens the keyboard without the field being tapped; both button listeners
		// hide it again before dismissing.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	private View.OnClickListener mOkClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			mSiteVal = et_site.getText().toString();
			// Compared case-sensitively with the value the dialog opened with, so confirming the
			// same text leaves siteChanged as it was.
			if (!mSiteVal.equals(mSiteVal_final))
				siteChanged = true;

			// Updated before the positive listener runs, so a listener calling getSiteVal_final
			// sees the new text.
			mSiteVal_final = mSiteVal;

			if (getPositiveButtonListener() != null) {
				getPositiveButtonListener().onClick(SiteDetailsDialog.this, v);
			}
			imm.hideSoftInputFromWindow(et_site.getWindowToken(), 0);
			dismiss();
		}
	};

	private View.OnClickListener mCancelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Cancel keeps the previous result and change flag.
			if (getNegativeButtonListener() != null) {
				getNegativeButtonListener().onClick(SiteDetailsDialog.this, v);
			}
			imm.hideSoftInputFromWindow(et_site.getWindowToken(), 0);
			dismiss();
		}
	};

	public DialogFragmentInterface getPositiveButtonListener() {
		return mPositiveButtonListener;
	}

	public void setPositiveButtonListener(DialogFragmentInterface positiveButtonListener) {
		this.mPositiveButtonListener = positiveButtonListener;
	}

	public DialogFragmentInterface getNegativeButtonListener() {
		return mNegativeButtonListener;
	}

	public void setNegativeButtonListener(DialogFragmentInterface negativeButtonListener) {
		this.mNegativeButtonListener = negativeButtonListener;
	}

	public void setSiteVal(String siteVal) {
		this.mSiteVal = siteVal;
	}

	public String getSiteVal_final() {
		return mSiteVal_final;
	}

	public void setSiteVal_final(String siteVal_final) {
		this.mSiteVal_final = siteVal_final;
	}

	public boolean isSiteChanged() {
		return siteChanged;
	}

	public int getFromFlag() {
		return fromFlag;
	}

	public void setFromFlag(int fromFlag) {
		this.fromFlag = fromFlag;
	}
}
