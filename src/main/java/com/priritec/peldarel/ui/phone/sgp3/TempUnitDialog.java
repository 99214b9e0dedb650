/*
 * A dialog that lets the user pick one temperature unit from a string-array resource shown as a
 * single-choice list. mTempUnit holds the latest pick and mTempUnit_final holds the committed
 * value. The OK button, and tapping any row (which goes through the same OK handler), copies the
 * pick into the committed value, sets tempChanged if the two differed, calls the positive listener
 * and then dismisses. Cancel calls the negative listener and dismisses without touching either
 * value. Setting the committed unit before onActivityCreated runs lets refreshTempUnit pre-check
 * the matching row.
 */
package com.priritec.peldarel.ui.phone.sgp3;

import android.annotation.SuppressLint;
import android.app.Dialog;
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

@SuppressLint("ValidFragment")
public class TempUnitDialog extends DialogFragment implements AdapterView.OnItemClickListener{
	private final static String TAG = "TEMP_UNIT_Dialog";
	private Context mContext;
	private ListView mList;
	private ArrayAdapter<String> mAdapter;
	private Button mBtnOK;
	private Button mBtnCancel;
	private String mTempUnit;
	private String mTempUnit_final;
	/**
	 * Once set to true it stays true for the life of this instance; no code here resets it after
	 * an OK.
	 */
	private boolean tempChanged;
	
	private DialogFragmentInterface mPositiveButtonListener = null;
	private DialogFragmentInterface mNegativeButtonListener = null;
	public interface DialogFragmentInterface {
		public void onClick(DialogFragment dialog, View v); 
	}

	
	/**
	 * Fragments are recreated through a no-argument constructor; this one leaves mContext and the
	 * listeners null.
	 */
	public TempUnitDialog (){
		mTempUnit = "";
		mTempUnit_final ="";
	}

	public TempUnitDialog (Context context){
		mPositiveButtonListener = null;
		mNegativeButtonListener = null;
		mTempUnit = "";
		mTempUnit_final ="";
		tempChanged = false;
		mContext = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		LogU.i(TAG, "onCreateView");

		View v = inflater.inflate(R.layout.v_cci_common_list_row, container);
		mList = (ListView) v.findViewById(R.id.lv_cci_common);
		mBtnOK = (Button) v.findViewById(R.id.btn_ok);
		mBtnOK.setOnClickListener(mOkClickListener);

		mBtnCancel = (Button) v.findViewById(R.id.btn_cancel);
		mBtnCancel.setOnClickListener(mCancelClickListener);
		
		return v;
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

		Dialog dialog = getDialog();
		// getDialog is non-null only when the fragment is shown as a dialog, which this line
		// depends on.
		dialog.setTitle(R.string.text_select_temp);

        mAdapter = new ArrayAdapter<String>(getActivity(),
                        R.layout.li_multiple_choice, android.R.id.text1, getResources().getStringArray(R.array.cec_temperature_units));

		mList.setAdapter(mAdapter);
		mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		mList.setOnItemClickListener(this);
		
		// Must come after setAdapter, because refreshTempUnit walks the adapter's items.
		refreshTempUnit();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
			
		// The row's text becomes the pending unit.
		mTempUnit = mList.getItemAtPosition(position).toString();
		LogU.d("TEMP_UNIT_Dialog", "onItemClick-> mTempUnit="+mTempUnit);

		// A tap commits at once: it runs the OK handler with the tapped row as the view.
		mOkClickListener.onClick(view);
	}
	



	private View.OnClickListener mOkClickListener = new View.OnClickListener() {
		public void onClick(View v) {

			LogU.i(TAG, "OK button");
			// TextUtils.equals accepts nulls. For example, if the committed value is "°C" and the
			// pick is "°F", tempChanged becomes true; picking "°F" again leaves the flag
			// unchanged.
			if (!TextUtils.equals(mTempUnit, mTempUnit_final))
				tempChanged = true;
			mTempUnit_final = mTempUnit;
			
			if (getPositiveButtonListener() != null) {
				getPositiveButtonListener().onClick(TempUnitDialog.this, v);
			}
			// Dismissing after the listener runs means the listener sees the updated committed
			// value and flag.
			TempUnitDialog.this.dismiss();
		}
	};
	
	private View.OnClickListener mCancelClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			
			LogU.i(TAG, "CANCEL button");
			
			if (getNegativeButtonListener() != null) {
				getNegativeButtonListener().onClick(TempUnitDialog.this, v);
			}
			TempUnitDialog.this.dismiss();
		}
	};

	/**
	 * Checks the first item that matches the committed unit, ignoring case. With the default empty
	 * string, or with no match, no row is checked.
	 */
	private void refreshTempUnit(){
		
		for (int i =0;i<mAdapter.getCount();i++){
			if (mTempUnit_final.equalsIgnoreCase(mAdapter.getItem(i) ) ){
				mList.setItemChecked(i, true);
				break;
			}
		}
	}

    /**
     * @return the mPositiveButtonListener
     */
    public DialogFragmentInterface getPositiveButtonListener() {
        return mPositiveButtonListener;
    }

    /**
     * @param mPositiveButtonListener
     *            the mPositiveButtonListener to set
     */
    public void setPositiveButtonListener(
            DialogFragmentInterface mPositiveButtonListener) {
        this.mPositiveButtonListener = mPositiveButtonListener;
    }

	/**
	 * @return the mNegativeButtonListener
	 */
	public DialogFragmentInterface getNegativeButtonListener() {
		return mNegativeButtonListener;
	}

	/**
	 * @param mNegativeButtonListener
	 *            the mNegativeButtonListener to set
	 */
	public void setNegativeButtonListener(
			DialogFragmentInterface mNegativeButtonListener) {
		this.mNegativeButtonListener = mNegativeButtonListener;
	}

    /**
     * @return the mTempUnit
     */
    public String getTempUnit() {
        // Returns the latest pick, not the committed value; use getTempUnit_final for the
        // committed one.
        return mTempUnit;
    }

    /**
     * @param mTempUnit
     *            the mTempUnit to set
     */
    public void setTempUnit(String mTempUnit) {
        this.mTempUnit = mTempUnit;
    }

    /**
     * @return the mTempUnit_final
     */
    public String getTempUnit_final() {
        return mTempUnit_final;
    }

    /**
     * @param mTempUnit_final
     *            the mTempUnit_final to set
     */
    public void setTempUnit_final(String mTempUnit_final) {
        this.mTempUnit_final = mTempUnit_final;
    }

    /**
     * @return boolean value -> tempChanged
     */
    public boolean isTempChanged() {
        return tempChanged;
    }

}
