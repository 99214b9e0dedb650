/*
 * Shows refrigerant names loaded by a CursorLoader from a content provider and lets the user pick
 * one. Rows are sorted by rgi_order compared as integers. A custom binder writes each name into
 * its row, keeps the name in a tag holder, and checks the row that matches the pending name.
 * Tapping a row takes the name from that tag, commits it through the OK path, notifies the host
 * and closes the dialog. The loader is registered with the activity's LoaderManager under a fixed
 * id in onActivityCreated and destroyed in onDestroy; each finished load swaps the adapter's
 * cursor.
 */
package com.priritec.peldarel.ui.phone.sgp3;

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
public class RefrigPropDialog extends DialogFragment implements
		LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener {
	/**
	 * This id is registered in the activity's LoaderManager, so it must not clash with other
	 * loaders of the same activity.
	 */
	private static final int LOADER_ID = 0x21;
	private static final String TAG = "RefrigPropDialog";

	public interface DialogFragmentInterface {
		void onClick(DialogFragment dialog, View view);
	}
	private Context mContext;

	private ListView mList;
	private SimpleCursorAdapter mAdapter;
	private Button mBtnOK;
	private Button mBtnCancel;

	private DialogFragmentInterface mPositiveButtonListener = null;
	private DialogFragmentInterface mNegativeButtonListener = null;

	/**
	 * Null until set. The binder replaces null with an empty string the first time a row is bound.
	 */
	private String mRefrigName = null;
	private String mRefrigName_final = null;
	

	public RefrigPropDialog() {
	}

	public RefrigPropDialog(Context context) {
		mContext = context;
	}

	@Override
	public void onDestroy() {
		// The loader belongs to the activity's manager, not the fragment's own, so it is destroyed
		// here. Otherwise it would keep running and calling back into this dismissed dialog.
		getActivity().getSupportLoaderManager().destroyLoader(LOADER_ID);
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogU.i(TAG,  "onCreateView");
		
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
		getDialog().setTitle(R.string.text_select_freon);

		// The adapter starts without a cursor (null) and gets one in onLoadFinished. Only the
		// rgi_name column is mapped, to text1.
		mAdapter = new SimpleCursorAdapter(
				getActivity(), 
				R.layout.li_multiple_choice, 
				null,
				new String[]{ "rgi_name"},
				new int[]{ android.R.id.text1}, 
				0);

		mAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
			@Override
			public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
				// A recycled row keeps its holder; a fresh row gets a new one.
				ViewHolder holder = (ViewHolder) view.getTag();
				if (holder == null) {
					holder = new ViewHolder();
				}

				if (columnIndex == cursor.getColumnIndex("rgi_name")) {
					// a. set refrigerant name on the list row
					final CheckedTextView tvRefrigName = (CheckedTextView) view;
					String name = cursor.getString(cursor.getColumnIndex("rgi_name"));
					holder.name = name;
					// Without this, equalsIgnoreCase below would be called on null. As a result,
					// getRefrigName returns an empty string after the first bind.
					if (mRefrigName==null) 
						mRefrigName = ""; //偵測到這個值是 null 會低啟，故把它給空的字串
					
					// The match ignores case, so a pending "r22" checks the row named "R22"; the
					// row at the cursor position is marked checked.
					if(mRefrigName.equalsIgnoreCase(name)){
						tvRefrigName.setText(name);
						mList.setItemChecked(cursor.getPosition(), true);
						LogU.d(TAG+":setViewValue", "SINGLE: tvRefrigName.setChecked(TRUE)"
								+ ".."
								+ "mRefrigName=" + name);
					}else{
						tvRefrigName.setText(name);
					}

					// The tag stores the bound name for onItemClick to read back.
					view.setTag(holder);
					return true;
				}

				// Returning false lets the adapter bind any other column its default way.
				return false;
			}
		});		
        
		// b. Settings for ListView component
        mList.setAdapter(mAdapter);
        mList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        mList.setOnItemClickListener(this);
		// If a loader with this id already exists, it is reused and its current data is delivered
		// again.
		getActivity().getSupportLoaderManager().initLoader(LOADER_ID, null, RefrigPropDialog.this);
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Each visible row has been bound by the binder, so its tag holds a holder.
		ViewHolder tagHolder = (ViewHolder) view.getTag();
        mRefrigName = tagHolder.name;
        LogU.d(TAG+"->onItemClick", "mRefrigName="
				+ tagHolder.name);

		mOkClickListener.onClick(view);
	}



	////////////////////////////////////////////////////
	// Callbacks for loader of refrigerant gas info
	////////////////////////////////////////////////////
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // A null projection and selection return every column and row. Casting to INTEGER puts
        // "10" after "9" rather than between "1" and "2".
        CursorLoader loader = new CursorLoader(
        		getActivity(),
        		PeldarelContract.RefrigerantGasInfo.buildUri(),
                null,
                null,
                null,
                // sort numerically rather than as text
        		"CAST("+ "rgi_order" +" AS INTEGER) ASC");
        return loader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// changeCursor also closes the previous cursor.
		mAdapter.changeCursor(cursor); // Update the cursor
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the cursor when the loader is reset so the adapter no longer reads from it.
		mAdapter.changeCursor(null);
	}

	

	////////////////////////////
	// Click Listeners
	////////////////////////////
	private View.OnClickListener mOkClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			LogU.i(TAG, "OK button");
			// The value is committed before the callback so the host reads it there. Unlike the
			// power-input dialog, no change flag is kept.
			mRefrigName_final=mRefrigName;
			if (getPositiveButtonListener()!=null) {
				getPositiveButtonListener().onClick(RefrigPropDialog.this, view);
			}
			dismiss(); //Close the dialog
		}
	};

	/**
	 * Cancel leaves both names unchanged.
	 */
	private View.OnClickListener mCancelClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			LogU.i(TAG, "CANCEL button");

			if (getNegativeButtonListener()!=null) {
				getNegativeButtonListener().onClick(RefrigPropDialog.this, view);
			}
			dismiss(); //Close the dialog
		}

	};

	////////////////////////////////////////////////////
	// List Item view holder --- Hold those correspondent views for binding with data 
	////////////////////////////////////////////////////
	public class ViewHolder {
		/**
		 * The refrigerant name bound to this row, read back on tap.
		 */
		String name;
	}

	
	
	////////////////////////////////////////
	// Custom Listeners
	////////////////////////////////////////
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

	
	

	public String getRefrigName() {
		return mRefrigName;
	}

	public void setRefrigName(String mRefrigName) {
		this.mRefrigName = mRefrigName;
	}

	public String getRefrigName_final() {
		return mRefrigName_final;
	}

	public void setRefrigName_final(String mRefrigName_final) {
		this.mRefrigName_final = mRefrigName_final;
	}




}
