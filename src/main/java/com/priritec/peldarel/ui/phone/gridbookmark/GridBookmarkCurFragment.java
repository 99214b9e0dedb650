/*
 * Shows the bookmarked modules as a paged grid, or shows group2 instead when there are none. A
 * cursor loader queries the bookmark URI and hands its rows to GridBookmarkCursorPagerAdapter,
 * which splits them into page fragments while a circle indicator follows the pager. Item clicks
 * travel from the page adapter through the pager adapter to this fragment, and on to the listener
 * set by the host. Deleting an item clears its md_marked flag through the content resolver and
 * restarts the loader, so the grid is rebuilt without that item.
 */
package com.priritec.peldarel.ui.phone.gridbookmark;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priritec.common.app.BaseFragment;
import com.priritec.common.ui.widget.CircleIndicator;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.phone.gridmenu.GridItem;
import com.priritec.peldarel.util.LogU;
import com.peldarel.merchant.android.R;

public class GridBookmarkCurFragment extends BaseFragment implements
		LoaderManager.LoaderCallbacks<Cursor>, GridBookmarkCursorPagerAdapter.OnMenuItemListener 
{

	public static interface OnActionCallback {
		public void onMenuItemClick(View view, int position, long id, GridItem gi);
		public void onMenuItemDelete(View view, int position, long id, GridItem gi);
	}
	
	/**
	 * Overwritten by every createInstance call, so it refers only to the latest fragment created.
	 */
	private static GridBookmarkCurFragment mInstance;
	/**
	 * Loader id; onCreateLoader builds a URI only for this value.
	 */
	private static final int MENU_ROOT_ID = 1001;
	private static final String TAG = "GridBookmarkCurFragment";	
	
	SharedPrefHelper mPrefHelper;
	
	View group1;
	View group2;
	
	ViewPager mPager;		
	GridBookmarkCursorPagerAdapter mPagerAdapter;
	CircleIndicator mIndicator;
	
	OnActionCallback mListener;
	
	public static GridBookmarkCurFragment createInstance() {
		mInstance = new GridBookmarkCurFragment();
		return mInstance;
	}
	
	public void setOnActionCallback(OnActionCallback callback) {
		mListener = callback;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mPrefHelper = SharedPrefHelper.getInstance(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		// Inflated without the container as parent, so the layout root's layout parameters from
		// XML are not applied.
		return inflater.inflate(R.layout.f_gridmenu, null, false);
	}	
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);


		mPager = (ViewPager) view.findViewById(R.id.viewPager);

		mIndicator = (CircleIndicator) view.findViewById(R.id.indicator);

		group1 = view.findViewById(R.id.grp1);
		group2 = view.findViewById(R.id.grp2);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		try {
			// Starts with no cursor, which gives the adapter one default page until the loader
			// delivers rows.
			mPagerAdapter = new GridBookmarkCursorPagerAdapter(getActivity(), getActivity().getSupportFragmentManager(), null);	
			mPagerAdapter.setMenuItemListener(this);				
			mPager.setAdapter(mPagerAdapter);
			mIndicator.setViewPager(mPager);
			// The indicator watches the adapter so its dots follow page-count changes after each
			// new cursor.
			mPagerAdapter.registerDataSetObserver(mIndicator.getDataSetObserver());
			
			Bundle bundle = getArguments();
			// initLoader reuses a loader already registered under this id, so a recreated view
			// gets the existing data instead of a fresh query.
			getLoaderManager().initLoader(MENU_ROOT_ID, bundle, this);
		} catch (Exception e) {
			// Any failure in this setup is only logged, leaving the grid without data.
			LogU.e(TAG, e);
		}		
	}
	
	@Override
	public void onMenuItemClick(View view) {
		// The page adapter tags both the image and the delete icon with their GridItem, whose
		// position is the index in the full bookmark list.
		GridItem gi = (GridItem)view.getTag();
		if (mListener != null) {
			mListener.onMenuItemClick(view, gi.getPosition(), gi.getId(), gi);
		}

		LogU.d(TAG, "onMenuItemClick> " + gi.toString());
	}
	
	@Override
	public void onMenuItemDelete(View view) {
		GridItem gi = (GridItem)view.getTag();
		if (mListener != null) {
			mListener.onMenuItemDelete(view, gi.getPosition(), gi.getId(), gi);
		}
		LogU.d(TAG, "onMenuItemDelete> " + gi.toString());
		
		// update the bookmark and reload
		ContentValues values = new ContentValues();
		values.put("md_marked", false);
		// Matches on the module's md_id, not on the row's _id.
		String condition = "md_id=?";
		String[] selectionArgs = new String[] { String.valueOf(gi.getMenuId()) };
		getActivity().getContentResolver().update(PeldarelContract.Module.buildUri(), values, condition, selectionArgs);
		
		// force re-load data
		Bundle bundle = getArguments();
		// restartLoader drops the old query, so the new cursor no longer contains the unmarked
		// module.
		getLoaderManager().restartLoader(MENU_ROOT_ID, bundle, this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Uri uri = null;
		switch (id){
		case MENU_ROOT_ID:
			// Any other id would leave the URI null.
			uri = PeldarelContract.Module.buildBookmarkUri();
			break;
		}
		
		return new CursorLoader(getActivity(), uri, null, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// Ignores results delivered after the fragment has left its activity.
		if (isAdded() == false) { return ;} 
		// With zero rows, group1 is hidden and group2 is shown, and the empty cursor is not passed
		// to the adapter.
		if (data.getCount() > 0) {
			group1.setVisibility(View.VISIBLE);
			group2.setVisibility(View.GONE);
			mPagerAdapter.changeCursor(data);
		}  else {
			group1.setVisibility(View.GONE);
			group2.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		if (isAdded()) {
			// Releases the adapter's cursor, which returns the adapter to one default page.
			mPagerAdapter.changeCursor(null);
		}
	}
	
}
