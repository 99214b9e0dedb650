/*
 * Shows capacity units from a string-array resource as a single-choice list and reports the user's
 * pick through optional OK and cancel callbacks. onCreateView inflates the layout and wires the
 * buttons, and onActivityCreated builds the adapter, then pre-checks the row matching the
 * committed value. A row tap stores the pending value and runs the OK handler. That handler
 * commits the value, flags a change, notifies the positive listener and dismisses. The committed
 * value must be set before onActivityCreated runs for the pre-check to take effect.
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

@SuppressLint("ValidFragment")
public class CapacityUnitDialog extends DialogFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "CAPACITY_UNIT_Dialog";

    private ListView mList;
    private Button mBtnOK, mBtnCancel;
    private ArrayAdapter<String> mAdapter;

    private CapacityUnitDialog.DialogFragmentInterface mPositiveButtonListener = null, mNegativeButtonListener = null;
    private Context mContext;

    /**
     * mCapacityUnit holds the pending pick and mCapacityUnit_final the committed one, which only
     * the OK handler or its setter changes; both start empty, so no row is pre-checked unless one
     * is set.
     */
    private String mCapacityUnit = "", mCapacityUnit_final = "";
    /**
     * Set to true when OK commits a value different from the committed one; nothing in this class
     * sets it back to false.
     */
    private boolean capChanged = false;

    public CapacityUnitDialog() {
        super();
    }

    public CapacityUnitDialog(Context _context) {
        super();
        mContext = _context;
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
        // getDialog is non-null here because a DialogFragment creates its dialog before
        // onActivityCreated.
        this.getDialog().setTitle(R.string.text_select_capacity);

        mAdapter = new ArrayAdapter<String>(getActivity(), R.layout.li_multiple_choice, android.R.id.text1,
                getResources().getStringArray(R.array.cec_chiller_capacity));
        mList.setAdapter(mAdapter);
        mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mList.setOnItemClickListener(this);
        // Has to follow setAdapter, since the scan reads mAdapter's items.
        refreshCapacityUnit();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        mCapacityUnit = mList.getItemAtPosition(position).toString();
        LogU.d(TAG, "onItemClick-> mCapacityUnit=" + mCapacityUnit);
        // A tap commits at once by running the OK path with the row's view, which also dismisses
        // the dialog, so the OK button is not needed to confirm a row.
        mOkClickListener.onClick(view);

    }

    private void refreshCapacityUnit() {

        LogU.d(TAG, "refreshCapacityUnit-> mCapacityUnit_final=" + mCapacityUnit_final);
        // Case-insensitive linear scan that checks only the first match; for example, a committed
        // "kw" checks a row "KW", while no match leaves every row unchecked.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            LogU.d(TAG, "refreshCapacityUnit-> mAdapter.getItem(i)=" + mAdapter.getItem(i));
            if (mCapacityUnit_final.equalsIgnoreCase(mAdapter.getItem(i))) {
                mList.setItemChecked(i, true);
                break;
            }
        }
    }

    private View.OnClickListener mOkClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            LogU.i(TAG, "OK button");
           // TextUtils.equals tolerates nulls; re-picking the committed entry leaves capChanged as
           // it was.
           if(!TextUtils.equals(mCapacityUnit, mCapacityUnit_final)){
               capChanged = true;
           }
            // Committed even when unchanged, so getCapacityUnit_final reflects the last confirmed
            // pick.
            mCapacityUnit_final= mCapacityUnit;
            if (getPositiveButtonListener() != null)
                getPositiveButtonListener().onClick(CapacityUnitDialog.this, v);
            CapacityUnitDialog.this.dismiss();
        }
    };

    private View.OnClickListener mCancelClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            LogU.i(TAG, "CANCEL button");
            // Cancel leaves the pending value, the committed value and capChanged untouched.
            if (getNegativeButtonListener() != null)
                getNegativeButtonListener().onClick(CapacityUnitDialog.this, v);
            CapacityUnitDialog.this.dismiss();
        }
    };

    /*********************** getter & setter ********************************/
    public CapacityUnitDialog.DialogFragmentInterface getPositiveButtonListener() {
        return mPositiveButtonListener;
    }

    public void setPositiveButtonListener(
            CapacityUnitDialog.DialogFragmentInterface mPositiveButtonListener) {
        this.mPositiveButtonListener = mPositiveButtonListener;
    }

    public CapacityUnitDialog.DialogFragmentInterface getNegativeButtonListener() {
        return mNegativeButtonListener;
    }

    public void setNegativeButtonListener(
            CapacityUnitDialog.DialogFragmentInterface mNegativeButtonListener) {
        this.mNegativeButtonListener = mNegativeButtonListener;
    }

    /**
     * For row taps, v is the tapped row's view rather than the OK button.
     */
    public interface DialogFragmentInterface {
        void onClick(DialogFragment dialog, View v);
    }

    /**
     * Returns the pending pick, which can differ from the committed value when setCapacityUnit is
     * used.
     */
    public String getCapacityUnit() {
        return mCapacityUnit;
    }

    public void setCapacityUnit(String mCapacityUnit) {
        this.mCapacityUnit = mCapacityUnit;
    }

    public String getCapacityUnit_final() {
        return mCapacityUnit_final;
    }

    public void setCapacityUnit_final(String mCapacityUnit_final) {
        this.mCapacityUnit_final = mCapacityUnit_final;
    }

    public boolean isCapChanged() {
        return capChanged;
    }

}
