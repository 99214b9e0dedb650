/*
 * Shows a single-choice dialog listing pressure transducer names read through a CursorLoader,
 * sorted by their order column, and reports the choice to caller-supplied listeners. The list
 * starts with no cursor; the loader callbacks feed the adapter its cursor later, and the view
 * binder ticks the row whose name matches the current selection. Tapping a row stores its name and
 * goes straight through the OK path, as does the OK button. That path copies the working name into
 * the final name, calls the positive listener and dismisses; Cancel calls the negative listener
 * and dismisses without touching the final name.
 */
package com.priritec.peldarel.ui.phone.techinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.util.LogU;
import com.peldarel.merchant.android.R;

@SuppressLint("ValidFragment")
public class PressureTransducerDialog extends DialogFragment implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener {
	  private static final String TAG = "PressTransDialog";
	  private DialogFragmentInterface mPositiveButtonListener = null;
	  private DialogFragmentInterface mNegativeButtonListener = null;
	 

	  private SimpleCursorAdapter mAdapter;
	  private Context mContext;
	  /**
	   * Keys the loader in the activity's loader manager, so it must not clash with other loaders
	   * started there.
	   */
	  private static final int LOADER_ID = 33;
	  private ListView mList;
	  private Button mBtnOK, mBtnCancel;
	  /**
	   * Working selection: preset by the caller to pre-check a row, and overwritten by a row tap.
	   */
	  private String  mPressTransName = null;
	  /**
	   * Committed selection, written only on the OK path, so a cancel leaves the last confirmed
	   * value in place.
	   */
	  private String  mPressTransName_final = null;

	  /**
	   * Stored as each row view's tag so a tap can recover the bound name without querying the
	   * cursor.
	   */
	  public class ViewHolder {
	    String name;
	  }

	public interface DialogFragmentInterface {
		public void onClick(DialogFragment dialog, View view);
	}

	public PressureTransducerDialog() {
	}

	/**
	 * The context is kept for building the CursorLoader; without it, as after re-creation by the
	 * system, the activity is used.
	 */
	public PressureTransducerDialog(Context context) {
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
		getDialog().setTitle(R.string.text_select_model);

	    // The adapter starts with no cursor and fills in when the loader delivers one in
	    // onLoadFinished.
	    mAdapter = new SimpleCursorAdapter(getActivity(),
	        R.layout.li_multiple_choice, null, new String[] { "pti_name" },
	        new int[] { android.R.id.text1 }, 0);

	    mAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
	      public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
	        String name;
	        // Row views are recycled, so an existing holder is reused and only its name is
	        // rebound.
	        ViewHolder vh = (ViewHolder) view.getTag();

	        if (vh == null){
	          vh = new ViewHolder();
	        }

	        if (columnIndex == cursor.getColumnIndex("pti_name")) {
	          CheckedTextView tvPressTransName = (CheckedTextView) view;

	          name = cursor.getString(cursor.getColumnIndex("pti_name"));
	          vh.name = name;

	          // Treats a missing selection as empty so the case-insensitive comparison below
	          // cannot hit null.
	          if ( mPressTransName == null)
	        	  mPressTransName = "";
	          
	          if (mPressTransName.equalsIgnoreCase(name)) {
	        	tvPressTransName.setText(name);
		        // Checking through the list rather than the view keeps the tick with the position
		        // when rows are recycled.
		        mList.setItemChecked(cursor.getPosition(), true);
		        LogU.d(TAG + ":setViewValue", "SINGLE: tvPressTransName.setChecked(TRUE)..mPressTransName=" + name);
	          }
	          else {
		        tvPressTransName.setText(name);
	          }
	          view.setTag(vh);
	          return true;
	        }
	        // Returning false leaves any other column to the adapter's default binding.
	        return false;
	      }
	    });

	    mList.setAdapter(mAdapter);
	    mList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
	    mList.setOnItemClickListener(this);
	    getActivity().getSupportLoaderManager().initLoader(LOADER_ID, null, this);
	}

	// called when user is tapping on a item of listview 
	public void onItemClick(AdapterView<?> parent, View rowView, int position, long id) {
		// The tag is set by the view binder whenever the name column is bound.
		ViewHolder vh = (ViewHolder) rowView.getTag();
		mPressTransName = vh.name;
		LogU.d(TAG + "->onItemClick", "mPressTransName=" + vh.name);
		// Reuses the OK handler, so one tap both commits the choice and closes the dialog.
		mOkClickListener.onClick(rowView);
	}


	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
	  String sort;
	  
	    // Casting sorts the order column numerically, so for example 2 comes before 10 instead of
	    // after it as text would.
	    sort ="CAST(" + "pti_order_id" + " AS INTEGER) ASC";

	  // Null projection and selection return every column of every row.
	  CursorLoader loader = new CursorLoader(mContext != null ? mContext : getActivity(), PeldarelContract.PressureTransducerInfo.buildUri(),
		  null, null, null, sort);
	  
	  return loader;
	}

	
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
	    // changeCursor also closes the previous cursor, so the old one must not be used after
	    // this.
	    mAdapter.changeCursor(data);
	}

	public void onLoaderReset(Loader<Cursor> loader) {
	    // Drops the adapter's cursor before the loader closes it.
	    mAdapter.changeCursor(null);
	}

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
	
	public String getPressTransName() {
		return mPressTransName;
	}
	
	public void setPressTransName(String pressTransName) {
		this.mPressTransName = pressTransName;
	}

	public String getPressTransName_final() {
		return mPressTransName_final;
	}
	
	public void setPressTransName_final(String pressTransName) {
		this.mPressTransName_final = pressTransName;
	}

	

	private View.OnClickListener mOkClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			LogU.i(TAG, "OK button");		

			// The final name is set before the listener runs so the listener can read it through
			// getPressTransName_final.
			setPressTransName_final(mPressTransName);
			if (getPositiveButtonListener() != null) {
				getPositiveButtonListener().onClick(PressureTransducerDialog.this,  view);
			}
			dismiss();
		}
	};

   	private View.OnClickListener mCancelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			LogU.i(TAG, "CANCEL button");
			if (getNegativeButtonListener() != null) {
				getNegativeButtonListener().onClick(PressureTransducerDialog.this, view);
			}				
			dismiss();
		}
	};
}
