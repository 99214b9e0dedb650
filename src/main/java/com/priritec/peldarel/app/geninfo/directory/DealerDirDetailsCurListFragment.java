/*
 * Shows the contact details of one dealer as a fixed five-row menu, with the row descriptions
 * filled from a single database row. The caller sets mSelectedId through setSelectedId before the
 * activity is created. onActivityCreated then builds the DrawableTitleArrayAdapter from three
 * string arrays and, only if that succeeds, starts the loader for buildItemUri(mSelectedId).
 * onLoadFinished copies the first row's columns into both the adapter and the mText fields, and
 * the getters expose those fields to the host afterwards.
 */
package com.priritec.peldarel.app.geninfo.directory;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.util.ActivityHelper;
import com.priritec.common.util.LogU;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.widget.DrawableTitleArrayAdapter;
import com.peldarel.merchant.android.R;

@SuppressLint("ValidFragment")
public class DealerDirDetailsCurListFragment extends BaseListFragment implements LoaderManager.LoaderCallbacks<Cursor> {
	
	private static final String TAG = "DeDirDetailsCurListFragment";
	private static final int DE_ITEM_ID = 1001;
	
	/**
	 * These are row positions in the adapter passed to setDesc, not cursor column indexes; the
	 * cursor columns are looked up by name.
	 */
	private static final int COL_ADDR = 0;
	private static final int COL_TEL = 1;
	private static final int COL_FAX = 2;
	private static final int COL_EMAIL = 3;
	private static final int COL_WEBSITE = 4;
	
	DrawableTitleArrayAdapter mAdapter;
	ActivityHelper mActivityHelper;
	
	/**
	 * Stays -1 until setSelectedId is called. onCreateLoader reads it, so the id must be set
	 * before onActivityCreated runs.
	 */
	private long mSelectedId = -1;
	private String mSelectedTitle = "";
	
	/**
	 * Each field holds "" until a load finishes, so the getters return "" before then.
	 */
	String mTextAddress = "";
	String mTextPhone = "";
	String mTextFax = "";
	String mTextEmail = "";
	String mTextWebsite = "";
	
	public DealerDirDetailsCurListFragment() {}
	
	private DealerDirDetailsCurListFragment (ActivityHelper helper) {
		mActivityHelper = helper;
	}
	
	public static DealerDirDetailsCurListFragment createInstance(ActivityHelper helper) {
		return new DealerDirDetailsCurListFragment(helper);
	}
	
	public long getSelectedId() {
		return mSelectedId;
	}
	
	public void setSelectedId(long selectedId) {
		mSelectedId = selectedId;
	}
	
	public String getAddress(){
		return mTextAddress;
	}
	
	public String getPhoneNumber(){
		return mTextPhone;
	}
	
	public String getFaxNumber(){
		return mTextFax;
	}
	
	public String getEmail(){
		return mTextEmail;
	}
	
	public String getWebsite(){
		return mTextWebsite;
	}
	
	/**
	 * Overwrites the website value only until the next onLoadFinished replaces it with the
	 * "de_website" column.
	 */
	public void setWebsite(String website){
		mTextWebsite = website;
	}
	
	public String getSelectedTitle() {
		return mSelectedTitle;
	}
	
	public void setSelectedTitle(String selectedTitle) {
		mSelectedTitle = selectedTitle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		ListView lv = getListView ();
        lv.setItemsCanFocus (false);
        lv.setChoiceMode (ListView.CHOICE_MODE_SINGLE);
        lv.setCacheColorHint (0);
        lv.setVerticalScrollBarEnabled (false);
        lv.setFastScrollEnabled(true);
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
         
        // Three arrays are passed, so menuDatasets.length is 3 and passes the more-than-one check
        // in setMenuDataSets.
        setMenuDataSets(R.layout.li_horizontal_drawable_title5,
        		getResources().getStringArray(R.array.misc_dir_menu_desc),
        		getResources().getStringArray(R.array.misc_dir_entry_content),
        		getResources().getStringArray(R.array.misc_dir_arrow_shown));
    }
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// The list stays hidden until onLoadFinished. Any id other than DE_ITEM_ID leaves uri
		// null.
		setListShown (false);
		Uri uri = null;
		switch (id) {
			case DE_ITEM_ID:
				uri = PeldarelContract.DealerDirectory.buildItemUri (mSelectedId);
				break;
		}
		return new CursorLoader(getActivity(), uri, null, null, null, null);
	}
	
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		try {
			// Only the first row is read. On an empty cursor the descriptions keep whatever the
			// adapter already held, and the list is still shown.
			if (data.moveToFirst()) {
				
				// Address, phone and fax are written even when the column is empty or null.
				mTextAddress = data.getString(data.getColumnIndex("de_addr"));
				mAdapter.setDesc(COL_ADDR, mTextAddress);
				mTextPhone = data.getString(data.getColumnIndex("de_tel"));
				mAdapter.setDesc(COL_TEL, mTextPhone);
				mTextFax = data.getString(data.getColumnIndex("de_fax"));
				mAdapter.setDesc(COL_FAX, mTextFax);
				
				mTextEmail = data.getString(data.getColumnIndex("de_email"));
				// Email and website rows are updated only when the column has text. An empty value
				// leaves the row's earlier description in place, while the field still takes the
				// empty value.
				if (!TextUtils.isEmpty(mTextEmail)) {
					mAdapter.setDesc(COL_EMAIL, mTextEmail);
				}
				
				mTextWebsite = data.getString(data.getColumnIndex("de_website"));
				if (!TextUtils.isEmpty(mTextWebsite)) {
					mAdapter.setDesc(COL_WEBSITE, mTextWebsite);
				}
				
				// Needed so the list redraws the rows whose descriptions changed in place.
				mAdapter.notifyDataSetChanged();
			}
			
			setListShown (true);
			
		} catch (Exception e) {
			LogU.e (TAG, e);
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> arg0) {}
	
	public void setMenuDataSets (int menuResId, String[]... menuDatasets) {
        // Needs at least two arrays and a layout id other than -1. Otherwise it only logs, leaves
        // mAdapter unset and starts no loader.
        if (menuDatasets.length > 1 && menuResId != -1) {
            mAdapter = new DrawableTitleArrayAdapter(getActivity(), menuResId,
                    menuDatasets);
            setListAdapter(mAdapter);
            // The loader starts here, after mAdapter is assigned, so onLoadFinished finds an
            // adapter to write to.
            getLoaderManager().initLoader(DE_ITEM_ID, null, this);
        } else {
            LogU.e (TAG, new Exception ("array items are not complete"));
        }
    }

}
