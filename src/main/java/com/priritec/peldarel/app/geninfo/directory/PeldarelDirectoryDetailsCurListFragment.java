/*
 * Shows the details of one Peldarel directory entry as a fixed five-row menu, filled from the row
 * at buildItemUri(mSelectedId). onActivityCreated builds the PeldarelDirectoryDetailsAdapter from
 * three string arrays, seeds address and coordinates from the fragment arguments, then starts the
 * loader. onLoadFinished replaces those seeds with non-empty cursor values and writes the contact
 * fields into the adapter. The getters report whatever the last load or the arguments left, so a
 * host reading them before the load sees argument values or "".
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
import com.priritec.peldarel.ui.widget.PeldarelDirectoryDetailsAdapter;
import com.peldarel.merchant.android.R;

@SuppressLint("ValidFragment")
public class PeldarelDirectoryDetailsCurListFragment extends BaseListFragment implements LoaderManager.LoaderCallbacks<Cursor> {

	private static final String TAG = "DaDirDetailsCurListFragment";

	private static final int DA_ITEM_ID = 1001;

	/**
	 * These are adapter row positions for setDesc, not cursor column indexes; the cursor columns
	 * are looked up by name.
	 */
	private static final int COL_ADDR = 0;
	private static final int COL_TEL = 1;
	private static final int COL_FAX = 2;
	private static final int COL_EMAIL = 3;
	private static final int COL_HOUR = 4;

	PeldarelDirectoryDetailsAdapter mAdapter;
	ActivityHelper mActivityHelper;

	/**
	 * Stays 0 until setSelectedId is called. It must be set before onActivityCreated, because
	 * onCreateLoader reads it.
	 */
	private long mSelectedId = 0;
	private String mSelectedTitle = "";

	/**
	 * These hold the argument values, which non-empty cursor values later replace. getLongtitude
	 * and getLatitude return them as text.
	 */
	String mLon = "";
	String mLat = "";
	String mAddress = "";
	String mTextPhone = "";
	String mTextFax = "";
	String mTextEmail = "";

	public PeldarelDirectoryDetailsCurListFragment () {
	}

	private PeldarelDirectoryDetailsCurListFragment (ActivityHelper helper) {
		mActivityHelper = helper;
	}

	public static PeldarelDirectoryDetailsCurListFragment createInstance(ActivityHelper helper) {
		return new PeldarelDirectoryDetailsCurListFragment(helper);
	}

	public String getLongtitude(){
		return  mLon;
	}

	public String getLatitude(){
		return mLat;
	}

	public long getSelectedId() {
		return mSelectedId;
	}

	public String getAddress(){
		return mAddress;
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

	public void setSelectedId(long selectedId) {
		mSelectedId = selectedId;
	}

	public String getSelectedTitle() {
		return mSelectedTitle;
	}

	public void setSelectedTitle(String selectedTitle) {
		mSelectedTitle = selectedTitle;
	}

	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate (savedInstanceState);
	}

	@Override
	public void onViewCreated (View view, Bundle savedInstanceState) {
		super.onViewCreated (view, savedInstanceState);

		ListView lv = getListView ();
		lv.setItemsCanFocus (false);
		lv.setChoiceMode (ListView.CHOICE_MODE_SINGLE);
		lv.setCacheColorHint (0);
		lv.setVerticalScrollBarEnabled (false);
		lv.setFastScrollEnabled(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated (savedInstanceState);

		// Three arrays are passed, which satisfies the length check. If the check fails, mAdapter
		// stays null.
		setMenuDataSets(
				R.layout.li_horizontal_drawable_title5,
				getResources ().getStringArray (R.array.peldarel_dir_menu_desc),
				getResources ().getStringArray (R.array.peldarel_dir_entry_content),
				getResources ().getStringArray (R.array.peldarel_dir_arrow_shown));

		// getArguments() must return a Bundle, so the fragment needs arguments set before it is
		// attached. A missing key yields null.
		mAddress = getArguments ().getString ("da_address");
		mLat = getArguments().getString("da_lat");
		mLon = getArguments().getString("da_lon");

		// Started after the adapter exists and the argument values are in place, so onLoadFinished
		// can write to the adapter and override only the seeds.
		getLoaderManager ().initLoader (DA_ITEM_ID, null, this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// The list stays hidden while the query runs. Any id other than DA_ITEM_ID leaves uri
		// null.
		setListShown (false);
		Uri uri = null;
		switch (id) {
		case DA_ITEM_ID:
			uri = PeldarelContract.PeldarelDirectory.buildItemUri (mSelectedId);
			break;
		}
		return new CursorLoader (getActivity(), uri, null, null, null, null);
	}

	@Override
	public void onLoadFinished (Loader<Cursor> loader, Cursor cursor) {
		if (cursor.moveToFirst ()) {
			String address = cursor.getString (cursor.getColumnIndex("da_address"));
			// An empty address shows " - " and keeps mAddress at the argument value. For example,
			// argument "A" with an empty column leaves getAddress() returning "A".
			if (TextUtils.isEmpty (address)) {
				mAdapter.setDesc (COL_ADDR, " - ");
			} else {
				mAddress = address;
				mAdapter.setDesc (COL_ADDR, address);
			}

			String sLat = cursor.getString (cursor.getColumnIndex("da_lat"));
			// The coordinates follow the same rule: a non-empty column wins, and an empty one
			// keeps the argument value.
			if(!TextUtils.isEmpty(sLat)){
				mLat = sLat;
			}

			String sLon = cursor.getString (cursor.getColumnIndex("da_lon"));
			if(!TextUtils.isEmpty(sLon)){
				mLon = sLon;
			}

			// Phone and fax are stored and shown as they are, even when empty or null.
			mTextPhone = cursor.getString (cursor.getColumnIndex("da_tel"));
			mAdapter.setDesc (COL_TEL, mTextPhone);

			mTextFax = cursor.getString (cursor.getColumnIndex("da_fax"));
			mAdapter.setDesc (COL_FAX, mTextFax);

			mTextEmail = cursor.getString (cursor.getColumnIndex("da_email"));
			// An empty email shows " - " in the row, while mTextEmail keeps the empty or null
			// value.
			if (TextUtils.isEmpty (mTextEmail)) {
				mAdapter.setDesc (COL_EMAIL, " - ");
			} else {
				mAdapter.setDesc (COL_EMAIL, mTextEmail);
			}

			// Rows changed in place need this call for the list to redraw them.
			mAdapter.notifyDataSetChanged ();
		}
		// Runs whether or not the cursor had a row, so an empty result still shows the list.
		setListShown (true);
	}

	/**
	 * Nothing to release here, because the cursor is only read during onLoadFinished and never
	 * kept.
	 */
	@Override
	public void onLoaderReset (Loader<Cursor> loader) {

	}

	public void setMenuDataSets (int menuResId, String[]... menuDatasets) {
		// Requires more than one array and a layout id other than -1; otherwise it only logs. It
		// starts no loader itself, since onActivityCreated does that.
		if (menuDatasets.length > 1 && menuResId != -1) {
			mAdapter = new PeldarelDirectoryDetailsAdapter (getActivity (), menuResId,
					menuDatasets);
			setListAdapter (mAdapter);
		} else {
			LogU.e (TAG, new Exception ("array items are not complete"));
		}
	}

}
