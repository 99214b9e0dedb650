/*
 * Shows a single-choice list of efficiency units taken from a string-array resource and reports
 * the result through optional OK and Cancel callbacks. Before showing the dialog, the caller sets
 * the committed unit with setEfficiencyUnit_final. onActivityCreated then fills the list and
 * checks the matching row. A tap on a row records it and runs the OK path at once, so the caller
 * can read isEffChanged from inside its callback.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.priritec.peldarel.util.LogU;
import com.peldarel.merchant.android.R;

/**
 * The lint suppression covers the Context constructor below. When the framework recreates the
 * fragment it uses the no-argument constructor, so mContext is then null.
 */
@SuppressLint("ValidFragment")
public class EffUnitDialog extends DialogFragment implements AdapterView.OnItemClickListener {
	private static final String TAG = "EFFUNIT_Dialog";
	/**
	 * Callback type for both buttons. It receives this dialog and the clicked view, and it runs
	 * before the dialog is dismissed.
	 */
	public interface DialogFragmentInterface {
		abstract void onClick(DialogFragment dialog, View v);
	}

	private DialogFragmentInterface mPositiveButtonListener = null;
	private DialogFragmentInterface mNegativeButtonListener = null;

	private ArrayAdapter<String> mAdapter;
	// It will hold the adapter to display the list in the ListView

	private Button mBtnOK, mBtnCancel;
	private ListView mList;
	private Context mContext;

	/**
	 * Pending unit, set by a row tap or by setEfficiencyUnit. It is copied into
	 * mEfficiencyUnit_final only on the OK path.
	 */
	private String mEfficiencyUnit = "";
	/**
	 * Committed unit. refreshEffUnit calls equalsIgnoreCase on it, so it must not be null when the
	 * dialog's activity is created.
	 */
	private String mEfficiencyUnit_final = "";
	/**
	 * Only ever set to true in this class, so once a commit differs it stays true for the life of
	 * the instance.
	 */
	private boolean EffChanged = false; // to record EfficiencyUnit changed, if changed, we have to redo calculation
	
	public EffUnitDialog() {
		super();
	}

	public EffUnitDialog(final Context context) {
		super();
		mContext = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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

		getDialog().setTitle(R.string.text_select_waterflow);

		// Setup adapter and list
		mAdapter = new ArrayAdapter<String>(getActivity(), R.layout.li_multiple_choice, android.R.id.text1,
				getResources().getStringArray(R.array.cec_chiller_efficiency));
		mList.setAdapter(mAdapter);
		mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE); // only one item can be selected at a time
		mList.setOnItemClickListener(this);
		// Runs after the adapter is attached because it walks mAdapter to find the committed
		// unit's row.
		refreshEffUnit();
	}

	private View.OnClickListener mOkClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			LogU.i(TAG, "OK button");
			
			// TextUtils.equals treats two nulls as equal. For example, committed "A" with pending
			// "B" sets the flag, while "A" with "A" leaves it as it was.
			if(!TextUtils.equals(mEfficiencyUnit, mEfficiencyUnit_final))
				EffChanged = true; // EfficiencyUnit changed, turn EffChanged to true
			
			mEfficiencyUnit_final = mEfficiencyUnit;
			
			// The listener runs after the commit, so getEfficiencyUnit_final already returns the
			// new unit inside it.
			if (getPositiveButtonListener() != null) {
				getPositiveButtonListener().onClick(EffUnitDialog.this, v);
			}
			dismiss();
		}
	};

	private View.OnClickListener mCancelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			LogU.i(TAG, "CANCEL button");
			// Cancel leaves both unit fields and the change flag untouched.
			if (getNegativeButtonListener() != null) {
				getNegativeButtonListener().onClick(EffUnitDialog.this, v);
			}
			dismiss();
		}
	};

	@Override
	public void onItemClick(AdapterView<?> list, View view, int position, long id) {
		// Selecting a row commits it immediately through the OK path, passing the row view, so a
		// list choice never waits for the OK button.
		mEfficiencyUnit = mList.getItemAtPosition(position).toString();
		LogU.d(TAG, "onItemClick-> mEfficiencyUnit=" + mEfficiencyUnit);
		mOkClickListener.onClick(view);
	}

	private void refreshEffUnit() {
		// Only the first row whose text matches the committed unit, ignoring case, is checked.
		// With no match, no row is checked.
		for (int i = 0; i < mAdapter.getCount(); i++) {
			if (mEfficiencyUnit_final.equalsIgnoreCase(mAdapter.getItem(i))) {
				mList.setItemChecked(i, true);
				break;
			}
		}
	}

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
	 * @return the EfficiencyUnit
	 */
	public String getEfficiencyUnit() {
		return mEfficiencyUnit;
	}

	/**
	 * @param efficiencyUnit
	 * the EfficiencyUnit to set
	 */
	public void setEfficiencyUnit(String efficiencyUnit) {
		this.mEfficiencyUnit = efficiencyUnit;
	}
	
	/**
	 * @return the EfficiencyUnit_final
	 */
	public String getEfficiencyUnit_final() {
		return mEfficiencyUnit_final;
	}

	/**
	 * @param efficiencyUnit_final
	 * the EfficiencyUnit_final to set
	 */
	public void setEfficiencyUnit_final(String efficiencyUnit_final) {
		this.mEfficiencyUnit_final = efficiencyUnit_final;
	}
	
	public boolean isEffChanged() {
		return EffChanged;
	}
}
