/*
 * Shows a single-choice list of chiller data options in a dialog and records which one the user
 * commits. The committed value, held in mChillerDataSelc_final, is usually set by the caller
 * before showing; it pre-checks the matching row when the list is built. Tapping a row stores it
 * in mChillerDataSelc and immediately runs the same path as the OK button. That path compares the
 * tapped value with the committed one, updates the change flag, copies the tapped value into the
 * committed one, notifies the positive listener and dismisses. Cancel only notifies the negative
 * listener and dismisses, leaving both values as they were.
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
 * One constructor takes a Context, so the lint check that flags non-default fragment constructors
 * is suppressed.
 */
@SuppressLint("ValidFragment")
public class ChillerDataSelcDialog extends DialogFragment implements AdapterView.OnItemClickListener{
	private static final String TAG = "ChillerDataSelc_Dialog";
    private DialogFragmentInterface mPositiveButtonListener = null;
    private DialogFragmentInterface mNegativeButtonListener = null;

    private ListView mList;

    private ArrayAdapter<String> mAdapter;
    private Button mBtnOK, mBtnCancel;

    private Context mContext;
    /**
     * The value picked in the current showing; it is compared against mChillerDataSelc_final only
     * when OK runs.
     */
    private String mChillerDataSelc = "";
    /**
     * The committed choice, used by refreshChillerDataSelc to pre-check a row; it must not be null
     * because equalsIgnoreCase is called on it.
     */
    private String mChillerDataSelc_final = "";
    /**
     * Becomes true once any OK pass commits a value different from the previous one and is never
     * reset to false by this class.
     */
    private boolean cdsChange = false;
    
    public ChillerDataSelcDialog() {
        super();
    }

    /**
     * The stored context is not read by any method in this class; the list and resources come from
     * getActivity() and getResources().
     */
    public ChillerDataSelcDialog(Context context) {
        super();
        mContext = context;    }

	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState){
		LogU.i(TAG, "onCreateView");

        // The layout must contain lv_cci_common, btn_ok and btn_cancel, because the lookups below
        // cast and use them without null checks.
        View v = inflater.inflate(R.layout.v_cci_common_list_row, container);
        mList = (ListView) v.findViewById(R.id.lv_cci_common);
        mBtnOK = (Button) v.findViewById(R.id.btn_ok);
        mBtnOK.setOnClickListener(mOkClickListener);
        mBtnCancel = (Button) v.findViewById(R.id.btn_cancel);
        mBtnCancel.setOnClickListener(mCancelClickListener);
        return v;}
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // This runs after onCreateView, so mList already exists when the adapter is attached here.
        super.onActivityCreated(savedInstanceState);
		this.getDialog().setTitle(R.string.text_select_unit);
		
        String[] chillerList = getResources().getStringArray(R.array.cec_chiller_data_selection);

    	mAdapter = new ArrayAdapter<String>(getActivity(), R.layout.li_multiple_choice, android.R.id.text1, chillerList);
        mList.setAdapter(mAdapter);
        mList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mList.setOnItemClickListener(this);
        // This must follow setAdapter, since the refresh walks mAdapter rows to find the one to
        // check.
        refreshChillerDataSelc();
    }
	private View.OnClickListener mOkClickListener = new View.OnClickListener(){
		
		@Override
		public void onClick(View v) {
			LogU.i(TAG, "OK button");
			
			// For example, with a committed value of "A" and a tap on "B", the values differ, so
			// the flag is set and the committed value becomes "B". Pressing OK again on "B" leaves
			// the flag unchanged.
			if(!TextUtils.equals(mChillerDataSelc, mChillerDataSelc_final))
				cdsChange = true;
			
			mChillerDataSelc_final = mChillerDataSelc;
			
            if (getPositiveButtonListener() != null) {
                getPositiveButtonListener().onClick(ChillerDataSelcDialog.this, v);
            }
            
            // The dialog closes only after the listener returns, so the listener can still read
            // getChillerDataSelc_final and isCdsChange from this instance.
            ChillerDataSelcDialog.this.dismiss();	
		}
	};
	private View.OnClickListener mCancelClickListener = new View.OnClickListener(){
		
		@Override
		public void onClick(View v) {
			LogU.i(TAG, "CANCEL button");			
            if (getNegativeButtonListener() != null) {
                getNegativeButtonListener().onClick(ChillerDataSelcDialog.this, v);
            }            
            ChillerDataSelcDialog.this.dismiss();
			}
	};
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row text itself, not its position, becomes the selection, so the caller's stored
		// values must match the array strings.
		mChillerDataSelc = mList.getItemAtPosition(position).toString();
		LogU.d(TAG, "onItemClick-> mChillerDataSelc=" + mChillerDataSelc);
		// A tap commits at once; the view passed here is the list row, not the OK button.
		mOkClickListener.onClick(view);
    }
	private void refreshChillerDataSelc() {
        LogU.d(TAG, "refreshChillerDataSelc-> mChillerDataSelc_final=" + mChillerDataSelc_final);

        for (int i = 0; i < mAdapter.getCount(); i++) {
            LogU.d(TAG, "refreshCapacityUnit-> mAdapter.getItem(i)=" + mAdapter.getItem(i));

			// Matching ignores case and stops at the first hit. If no row matches, for example
			// with an empty committed value, nothing is checked.
			if (mChillerDataSelc_final.equalsIgnoreCase(mAdapter.getItem(i))) {
                mList.setItemChecked(i, true);
                break;
            }}}
	
    public interface DialogFragmentInterface {
        void onClick(DialogFragment dialog, View v);
    }
    public DialogFragmentInterface getPositiveButtonListener() {
        return mPositiveButtonListener;
    }
    public void setPositiveButtonListener(DialogFragmentInterface listener) {
        this.mPositiveButtonListener = listener;
    }
    public DialogFragmentInterface getNegativeButtonListener() {
        return mNegativeButtonListener;
    }
    public void setNegativeButtonListener(DialogFragmentInterface listener) {
        this.mNegativeButtonListener = listener;
    }
    public String getChillerDataSelc() {
        return mChillerDataSelc;
    }
    public void setChillerDataSelc(String capacityUnit) {
        this.mChillerDataSelc = capacityUnit;
    }
    public String getChillerDataSelc_final() {
        return mChillerDataSelc_final;
    }
    public void setChillerDataSelc_final(String capacityUnit) {
        this.mChillerDataSelc_final = capacityUnit;
    }
    public boolean isCdsChange() {
    	 return cdsChange;
    }
}
