/*
 * Shows a single-choice list of power-input options, read from a string-array resource, with OK
 * and Cancel buttons that notify optional host listeners and then close the dialog. Two values are
 * tracked: a pending selection set by a row tap or its setter, and a committed selection that only
 * the OK path writes. Tapping a row records its text and runs the OK path at once, so a tap
 * commits and closes. When the activity is created, the row matching the committed value is shown
 * as checked, so the host should set that value before the dialog is shown.
 */
package com.priritec.peldarel.ui.phone.sgp3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.priritec.peldarel.util.LogU;
import com.peldarel.merchant.android.R;

/**
 * Lint check suppressed because a constructor takes a Context.
 */
@SuppressLint("ValidFragment")
public class PwrInputSelcDialog extends DialogFragment implements
		AdapterView.OnItemClickListener {
	private static final String TAG = "PwrInputSelc_" + "Dialog";

	/**
	 * The host reads the chosen values back through the getters on the dialog passed in.
	 */
	public interface DialogFragmentInterface {
		void onClick(DialogFragment dialog, View view);
	}

	private Context mContext;

	private ListView mList;
	private ArrayAdapter<String> mAdapter;
	private Button mBtnOK;
	private Button mBtnCancel;

	private DialogFragmentInterface mPositiveButtonListener = null;
	private DialogFragmentInterface mNegativeButtonListener = null;

	private String mPwrInputSelc = ""; //power input selection
	/**
	 * Must stay non-null, because refreshPwrInputSelc calls equalsIgnoreCase on it.
	 */
	private String mPwrInputSelc_final = ""; //最終決定的 power input selection
	/**
	 * Only ever set to true here, so once any OK commits a different value it stays true for the
	 * life of this instance.
	 */
	private boolean pisChanged = false; //power input selection是否變更?

	/**
	 * The no-argument constructor lets the framework re-create the fragment.
	 */
	public PwrInputSelcDialog() {
	}

	public PwrInputSelcDialog(Context context) {
		mContext = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogU.i(TAG, "onCreateView");

		View view = inflater.inflate(R.layout.v_cci_common_list_row, container);

		mList = (ListView) view.findViewById(R.id.lv_cci_common);
		mBtnOK = (Button) view.findViewById(R.id.btn_ok);
		mBtnOK.setOnClickListener(mOkClickListener);
		mBtnCancel = (Button) view.findViewById(R.id.btn_cancel);
		mBtnCancel.setOnClickListener(mCancelClickListener);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getDialog().setTitle(R.string.text_select_unit);

		// The adapter is built here rather than in onCreateView because it needs the activity and
		// the string-array items.
		mAdapter = new ArrayAdapter<String>(getActivity(),
				R.layout.li_multiple_choice, android.R.id.text1,
				getResources().getStringArray(R.array.cec_pwr_input_selection));
		mList.setAdapter(mAdapter);
		mList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE); // 點擊時只開啟一個選項
		mList.setOnItemClickListener(this);
		// This runs after setAdapter so that getCount reflects the loaded items.
		refreshPwrInputSelc();

	}

	private View.OnClickListener mOkClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			LogU.i(TAG, "OK button");

			// Remember whether the power input selection changed
			if (!TextUtils.equals(mPwrInputSelc, mPwrInputSelc_final)) {
				pisChanged = true;
			}
			// The value is committed before the listener runs, so the host sees the new value
			// inside its callback.
			mPwrInputSelc_final = mPwrInputSelc; //把暫時選到的項目存成最終決定

			// Notify the host, if listener is available.
			if (getPositiveButtonListener() != null) {
				getPositiveButtonListener().onClick(PwrInputSelcDialog.this,
						view);
			}
			dismiss(); // Close the dialog
		}
	};

	/**
	 * Cancel leaves both the pending and the committed values untouched.
	 */
	private View.OnClickListener mCancelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			LogU.i(TAG, "CANCEL button");

			if (getNegativeButtonListener() != null) {
				getNegativeButtonListener().onClick(PwrInputSelcDialog.this,
						view);
			}
			dismiss(); // Close the dialog
		}

	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		mPwrInputSelc = mList.getItemAtPosition(position).toString();
		LogU.d(TAG, "onItemClick-> " + "mPwrInputSelc=" + mPwrInputSelc);
		
		// A row tap hands the row view, not the OK button, to the OK path and the host callback.
		mOkClickListener.onClick(view);
	}

	/**
	 * Scans rows in order, checks the first whose text equals the committed value ignoring case,
	 * then stops; if no row matches, nothing is checked.
	 */
	private void refreshPwrInputSelc() {
		LogU.d(TAG, "refreshPwrInputSelc-> mPwrInputSelc_final=" + mPwrInputSelc_final);
		for (int i = 0; i < mAdapter.getCount(); i++) {
			CharSequence chkText;
			chkText = mAdapter.getItem(i);
			LogU.d(TAG, "refreshPwrInputSelc-> mAdapter.getItem(i)=" + String.valueOf(chkText));
			if (mPwrInputSelc_final.equalsIgnoreCase(mAdapter.getItem(i))) {
				mList.setItemChecked(i, true);
				break;
			}
		}
	}

	public DialogFragmentInterface getPositiveButtonListener() {
		return mPositiveButtonListener;
	}

	public void setPositiveButtonListener(
			DialogFragmentInterface positiveButtonListener) {
		this.mPositiveButtonListener = positiveButtonListener;
	}

	public DialogFragmentInterface getNegativeButtonListener() {
		return mNegativeButtonListener;
	}

	public void setNegativeButtonListener(
			DialogFragmentInterface negativeButtonListener) {
		this.mNegativeButtonListener = negativeButtonListener;
	}

	public String getPwrInputSelc() {
		return mPwrInputSelc;
	}

	public void setPwrInputSelc(String mPwrInputSelc) {
		this.mPwrInputSelc = mPwrInputSelc;
	}

	public String getPwrInputSelc_final() {
		return mPwrInputSelc_final;
	}

	public void setPwrInputSelc_final(String mPwrInputSelc_final) {
		this.mPwrInputSelc_final = mPwrInputSelc_final;
	}

	public boolean isPisChanged() {
		return pisChanged;
	}

}
