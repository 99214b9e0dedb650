/*
 * Shows the phone, fax and email of one directory entry as a list of rows. onActivityCreated loads
 * three string arrays and hands them to setMenuDataSets, which creates the adapter, installs it
 * and starts the loader. The loader reads the item URI for mSelectedId, which must be set through
 * setSelectedId before that point. onLoadFinished takes the three values from the first cursor
 * row, keeps them for the getters and writes them into adapter rows 0 to 2.
 */
package com.priritec.peldarel.app.geninfo.dirstate;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.util.ActivityHelper;
import com.priritec.common.util.LogU;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.widget.DrawableTitleArrayAdapter;
import com.peldarel.merchant.android.R;

/**
 * Instances normally come from createInstance, which supplies the ActivityHelper. The public
 * no-argument constructor is used by the framework when it recreates the fragment.
 */
@SuppressLint("ValidFragment")
public class DaDirDetailsStateCurListFragment extends BaseListFragment implements LoaderManager.LoaderCallbacks<Cursor> {
	private static final String TAG = "DaDirDetailsStateCurListFragment";
	private static final int DA_ITEM_ID = 1001;
	/**
	 * Defaults to 0 when setSelectedId has not been called, and 0 is then used as the item id.
	 */
	private long mSelectedId = 0;  
	private String mSelectedTitle = "";
	ActivityHelper mActivityHelper;
	DrawableTitleArrayAdapter mAdapter;
	
	/**
	 * Start as "" and are replaced only when a load returns at least one row.
	 */
	String mTextPhone = "";
	String mTextFax = "";
	String mTextEmail = "";
	
	public DaDirDetailsStateCurListFragment() {
	}
	
	private DaDirDetailsStateCurListFragment(ActivityHelper activityHelper) {
		mActivityHelper = activityHelper;
	}
	
	public static DaDirDetailsStateCurListFragment createInstance(ActivityHelper activityHelper) {
		return new DaDirDetailsStateCurListFragment(activityHelper);
	}
	
	public long getSelectedId() {
		return mSelectedId;
	}
	
	public String getPhoneNumber() {
		return mTextPhone;
	}
	
	public String getFaxNumber() {
		return mTextFax;
	}
	
	public String getEmail() {
		return mTextEmail;
	}
	
	public void setSelectedId(long selectedId) { 
		this.mSelectedId = selectedId;
	}
	
	public String getSelectedTitle() {
		return mSelectedTitle;
	}
	
	public void setSelectedTitle(String selectedTitle) {
		this.mSelectedTitle = selectedTitle;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Turns off item focus and the vertical scroll bar, allows one choice at a time and sets
		// margins of body_margin_xsmall on each side.
		ListView lv = getListView();
		lv.setItemsCanFocus(false);
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lv.setCacheColorHint(Color.TRANSPARENT);
		lv.setVerticalScrollBarEnabled(false);
	    LayoutParams layoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int interval = getResources().getDimensionPixelSize(R.dimen.body_margin_xsmall);
        layoutParam.setMargins(interval, interval, interval, interval);
        lv.setLayoutParams(layoutParam); 
        lv.setFastScrollEnabled(true); 

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	
		String[] menu_desc = getResources().getStringArray(R.array.peldarel_dir_menu_desc);
		String[] menu_item_types = getResources().getStringArray(R.array.peldarel_dir_entry_content);
		String[] menu_arrow_shown = getResources().getStringArray(R.array.peldarel_dir_arrow_shown);
	
		// Three arrays plus a layout id meet the check in setMenuDataSets.
		setMenuDataSets(R.layout.li_horizontal_drawable_title5, menu_desc, menu_item_types, menu_arrow_shown);
		
	}
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// The list stays hidden until onLoadFinished runs, even when the cursor is empty.
		setListShown(false);
		
        Uri ret = null;
        switch(id) {
        case DA_ITEM_ID:  
        	ret = PeldarelContract.PeldarelDirectory.buildItemUri(mSelectedId);
        	break;
        }
        CursorLoader cursorLoader = new CursorLoader(getActivity(), ret, null, null, null, null);
        return cursorLoader;
	}
	
	// row positions in the details list
    private static final int COL_TEL = 0; 
    private static final int COL_FAX   =  1; 
    private static final int COL_EMAIL = 2;  
    
    @Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // add values	   
        if (cursor.moveToFirst()) {
			// Only the first row is used; each named column's value goes into a field and into the
			// adapter row given by its COL_ constant.
			mTextPhone = cursor.getString(cursor.getColumnIndex("da_tel"));
			mAdapter.setDesc(COL_TEL, mTextPhone);
			
			mTextFax = cursor.getString(cursor.getColumnIndex("da_fax"));
			mAdapter.setDesc(COL_FAX, mTextFax);
			
			mTextEmail = cursor.getString(cursor.getColumnIndex("da_email"));
			mAdapter.setDesc(COL_EMAIL, mTextEmail);
             
			// A single notification after all three rows are updated.
			mAdapter.notifyDataSetChanged();
        } 

        // Shown again in every case, so an empty result leaves the initial "" descriptions
        // visible.
        setListShown(true);
	}
	
	public void setMenuDataSets(int rowLayoutId, String[]... items) {
		// With fewer than two arrays or a layout id of -1 it logs and returns, leaving no adapter
		// and no loader.
		if (items.length <= 1 || rowLayoutId == -1) {
			LogU.e(TAG, new Exception("array items are not complete"));
			return;
		}
		mAdapter = new DrawableTitleArrayAdapter(getActivity(), rowLayoutId, items);
		setListAdapter(mAdapter);
		// Starts loading only after the adapter is installed, because onLoadFinished writes into
		// mAdapter without checking it.
		getLoaderManager().initLoader(DA_ITEM_ID, null, this);
	}
	
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
	}
}
