/*
 * Dialog listing water-flow units from a string array in single-choice mode, with the committed
 * unit pre-checked. Tapping a row records it as the working unit and runs the OK path at once. OK
 * promotes the working unit to final, marks a change if they differed, then calls the positive
 * listener before dismissing, so the listener can read getWaterFlowUnit_final. Cancel calls the
 * negative listener and dismisses without touching either unit.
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
 * This class will create a dialog for displaying the waterflow units
 */
@SuppressLint("ValidFragment")
public class WaterFlowUnitDialog extends DialogFragment implements AdapterView.OnItemClickListener{
	private static final String TAG = "WATERFLOW_UNIT_Dialog";
	private ListView mList;
	private Button mBtnOK;
	private Button mBtnCancel;
	private DialogFragmentInterface mPositiveButtonListener = null;
	private DialogFragmentInterface mNegativeButtonListener = null;
	private ArrayAdapter<String> mAdapter;
	private Context mContext;
	/**
	 * mWaterFlowUnit is the working choice and mWaterFlowUnit_final the committed one. WFChanged
	 * is only ever set to true, never cleared, in this class.
	 */
	private String mWaterFlowUnit = "";
	private String mWaterFlowUnit_final = "";
	private boolean WFChanged = false;

	public WaterFlowUnitDialog() {
		super();
	}

	public WaterFlowUnitDialog(Context context) {
		super();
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
		getDialog().setTitle(R.string.text_select_waterflow);
		// Built here rather than in onCreateView because it needs the host activity and its
		// resources; the list view already exists by now.
		mAdapter = new ArrayAdapter<String>(getActivity(), R.layout.li_multiple_choice, android.R.id.text1, getResources().getStringArray(R.array.cec_wf_units));
		mList.setAdapter(mAdapter);
		mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mList.setOnItemClickListener(this);
		
		// Needs the adapter set first; it checks the row matching the committed unit.
		refreshWaterflowUnit();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A tap commits straight away, so the list acts as the confirm action, not just a
		// selection.
		mWaterFlowUnit = parent.getItemAtPosition(position).toString();
		LogU.d(TAG, "onItemClick-> mWaterFlowUnit=" + mWaterFlowUnit);
		mOkClickListener.onClick(view);
	}
	
	private void refreshWaterflowUnit() {
		String nameR;
		for (int i = 0; i < mAdapter.getCount(); i++) {
			nameR = mAdapter.getItem(i);
			// Comparison ignores case and stops at the first match; with no match no row is
			// checked.
			if (mWaterFlowUnit_final.equalsIgnoreCase(nameR)) {
				mList.setItemChecked(i, true);
				break;
			}
		}
	}
	
	private View.OnClickListener mOkClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			LogU.i(TAG, "OK button");
			// A null-safe compare. Pressing OK without tapping a row commits whatever
			// mWaterFlowUnit holds, which starts as "" unless setWaterFlowUnit was called.
			if (!TextUtils.equals(mWaterFlowUnit, mWaterFlowUnit_final)) { WFChanged = true; }
			mWaterFlowUnit_final = mWaterFlowUnit;
			
			// Runs after the final unit is updated and before dismiss, so the callback sees the
			// new value.
			if (getPositiveButtonListener() != null) {
				getPositiveButtonListener().onClick(WaterFlowUnitDialog.this, view);
			}
			dismiss();
		}
	};

	private View.OnClickListener mCancelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			LogU.i(TAG, "CANCEL button");
			if (getNegativeButtonListener() != null) {
				getNegativeButtonListener().onClick(WaterFlowUnitDialog.this, view);
			}
			dismiss();
		}
	};

	public DialogFragmentInterface getPositiveButtonListener() {
		return mPositiveButtonListener;
	}

	public void setPositiveButtonListener(DialogFragmentInterface positiveButtonListener) {
		mPositiveButtonListener = positiveButtonListener;
	}

	public DialogFragmentInterface getNegativeButtonListener() {
		return mNegativeButtonListener;
	}

	public void setNegativeButtonListener(DialogFragmentInterface negativeButtonListener) {
		mNegativeButtonListener = negativeButtonListener;
	}

	/**
	 * Both buttons report through this callback and pass the dialog, so one handler can read the
	 * dialog's state.
	 */
	public interface DialogFragmentInterface {
		void onClick(DialogFragment dialog, View view);
	}

	public String getWaterFlowUnit() {
		return mWaterFlowUnit;
	}

	public void setWaterFlowUnit(String WaterFlowUnit) {
		mWaterFlowUnit = WaterFlowUnit;
	}

	public String getWaterFlowUnit_final() {
		return mWaterFlowUnit_final;
	}

	public void setWaterFlowUnit_final(String WaterFlowUnit_final) {
		mWaterFlowUnit_final = WaterFlowUnit_final;
	}

	public boolean isWFChanged() {
		return WFChanged;
	}

}
