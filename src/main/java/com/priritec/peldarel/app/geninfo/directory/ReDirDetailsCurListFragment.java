/*
 * Shows the contact details of one regional directory entry as a fixed list of rows.
 * onActivityCreated reads three string arrays from resources and passes them, with a row layout,
 * to setMenuDataSets. That method builds the adapter, installs it and starts the only cursor
 * loader. onCreateLoader queries the item URI for mSelectedId, so the caller must set that id
 * through setSelectedId before the activity is created. onLoadFinished copies address, phone, fax,
 * email and website from the first row into fields, which the getters return, and hands each value
 * to the adapter row for it.
 */
package com.priritec.peldarel.app.geninfo.directory;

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
import android.widget.TextView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.util.ActivityHelper;
import com.priritec.common.util.LogU;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.widget.DrawableTitleArrayAdapter;
import com.peldarel.merchant.android.R;

/**
 * The public no-argument constructor is for the framework when it restores the fragment. Build new
 * instances through createInstance, which supplies the ActivityHelper.
 */
@SuppressLint("ValidFragment")
public class ReDirDetailsCurListFragment extends BaseListFragment implements LoaderManager.LoaderCallbacks<Cursor> {
	private static final String TAG = "ReDirDetailsCurListFragment";
	private static final int RE_ITEM_ID = 1001;
	/**
	 * Stays -1 until setSelectedId is called, and that value goes into the item URI as it is.
	 */
	private long mSelectedId = -1;  
	private String mSelectedTitle = "";
	ActivityHelper mActivityHelper;
	DrawableTitleArrayAdapter mAdapter;
	
	/**
	 * These fields hold "" until a load finishes, and they keep their last values if a later
	 * cursor has no rows.
	 */
	String mTextAddress = "";
	String mTextPhone = "";
	String mTextFax = "";
	String mTextEmail = "";
	private String mTextWeb = "";

	TextView mTitle;
	
	public ReDirDetailsCurListFragment() {
	}
	
	private ReDirDetailsCurListFragment(ActivityHelper activityHelper) {
		mActivityHelper = activityHelper;
	}
	
	public static ReDirDetailsCurListFragment createInstance(ActivityHelper activityHelper) {
		return new ReDirDetailsCurListFragment(activityHelper);
	}
	
	public long getSelectedId() {
		return mSelectedId;
	}
	
	public String getAddress() {
		return mTextAddress;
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
	
	public String getWebsite() {
		return mTextWeb;
	}

	public void setWebsite(String mWebsite) {
		this.mTextWeb = mWebsite;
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
		
		ListView lv = getListView();
		lv.setItemsCanFocus(false);
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lv.setCacheColorHint(Color.TRANSPARENT);
		lv.setVerticalScrollBarEnabled(false);
	    // Gives the list a body_margin_xsmall margin on each of its four sides, full width, and
	    // only the height its rows need.
	    LayoutParams layoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        int interval = getResources().getDimensionPixelSize(R.dimen.body_margin_xsmall);
        layoutParam.setMargins(interval, interval, interval, interval);
        lv.setLayoutParams(layoutParam); 
        lv.setFastScrollEnabled(true); 

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	
		String[] menu_desc = getResources().getStringArray(R.array.misc_dir_menu_desc);
		String[] menu_item_types = getResources().getStringArray(R.array.misc_dir_entry_content);
		String[] menu_arrow_shown = getResources().getStringArray(R.array.misc_dir_arrow_shown);
	
		// Passes three arrays, so the length check in setMenuDataSets is met (3 > 1).
		setMenuDataSets(R.layout.li_horizontal_drawable_title5, menu_desc, menu_item_types, menu_arrow_shown);
		
	}
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Hides the list while the query runs; onLoadFinished shows it again whether or not a row
		// came back.
		setListShown(false);
		
        Uri ret = null;
        switch(id) {
        case RE_ITEM_ID:  
        	ret = PeldarelContract.RegionalDirectory.buildItemUri(mSelectedId);
        	break;
        }
        // This class only requests RE_ITEM_ID, so ret is always the item URI here. A null
        // projection asks for every column.
        CursorLoader cursorLoader = new CursorLoader(getActivity(), ret, null, null, null, null);
        return cursorLoader;
	}
	
	// row positions in the details list
    private static final int COL_ADDR  =  0; 
    private static final int COL_TEL   =  1; 
    private static final int COL_FAX   =  2; 
    private static final int COL_EMAIL = 3;  
    private static final int COL_WEBSITE = 4;
    @Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // add values	   
        if (cursor.moveToFirst()) {
			// Only the first row is read. Each column is found by name, and its value goes both
			// into a field and into the adapter row at the matching COL_ position.
			mTextAddress = cursor.getString(cursor.getColumnIndex("re_addr"));
			mAdapter.setDesc(COL_ADDR, mTextAddress);
			
			mTextPhone = cursor.getString(cursor.getColumnIndex("re_tel"));
			mAdapter.setDesc(COL_TEL, mTextPhone);
			
			mTextFax = cursor.getString(cursor.getColumnIndex("re_fax"));
			mAdapter.setDesc(COL_FAX, mTextFax);
			
			mTextEmail = cursor.getString(cursor.getColumnIndex("re_email"));
			mAdapter.setDesc(COL_EMAIL, mTextEmail);
			
			// The website goes through its setter and getter, but it ends in the same field and
			// row as the other values.
			setWebsite(cursor.getString(cursor.getColumnIndex("re_website")));
			mAdapter.setDesc(COL_WEBSITE, getWebsite());
             
			// All five rows are refreshed with one notification, after every value is set.
			mAdapter.notifyDataSetChanged();
        } 

        setListShown(true);
	}
	
	public void setMenuDataSets(int rowLayoutId, String[]... items) {
		// Needs at least two arrays and a real layout id; otherwise it logs an error and returns
		// before any adapter or loader exists.
		if (items.length <= 1 || rowLayoutId == -1) {
			LogU.e(TAG, new Exception("array items are not complete"));
			return;
		}
		// The adapter has to exist before the loader starts, because onLoadFinished writes into
		// it.
		mAdapter = new DrawableTitleArrayAdapter(getActivity(), rowLayoutId, items);
		setListAdapter(mAdapter);
		// initLoader reuses a loader that already exists for this id, so a later setSelectedId
		// does not run a new query by itself.
		getLoaderManager().initLoader(RE_ITEM_ID, null, this);
	}
	
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
	}
}
