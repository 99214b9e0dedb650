/*
 * Shows the dealer directory as one list, fed by a CursorLoader over
 * PeldarelContract.DealerDirectory.buildUri(). onViewCreated sets up the ListView.
 * onActivityCreated builds the adapter with no cursor and then starts the loader, and the loader
 * callbacks swap the cursor in and out while hiding and showing the list. The adapter has to exist
 * before initLoader runs, because onLoadFinished writes straight into mAdapter.
 */
package com.priritec.peldarel.app.geninfo.directory;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.util.ActivityHelper;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.widget.DealerSectionedCursorAdapter;

/**
 * Top-level dealer list. mActivityHelper is set only through createInstance, and onActivityCreated
 * uses it when it is present.
 */
@SuppressLint("ValidFragment")
public class DealerDirCurListFragment extends BaseListFragment implements LoaderManager.LoaderCallbacks<Cursor> {
	
	private final static int DE_DIR_ID = 1001;
	
	ActivityHelper mActivityHelper;
	DealerSectionedCursorAdapter mAdapter;
	
	/**
	 * The framework re-creates the fragment through this constructor, and it leaves
	 * mActivityHelper null, which is why onActivityCreated checks for null.
	 */
	public DealerDirCurListFragment() {}
	
	private DealerDirCurListFragment (ActivityHelper helper) {
		mActivityHelper = helper;
	}
	
	public static DealerDirCurListFragment createInstance(ActivityHelper helper) {
		return new DealerDirCurListFragment(helper);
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
        // A cache color hint of 0 stops the list from drawing a solid color behind rows while it
        // scrolls.
        lv.setCacheColorHint (0);
        lv.setVerticalScrollBarEnabled (false);
        lv.setFastScrollEnabled(true);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		if (mActivityHelper != null) {
			mActivityHelper.setShareOptionMenuVisible (false);
		}
		
		mAdapter = new DealerSectionedCursorAdapter(getActivity(), null, "de_cat");
		setListAdapter(mAdapter);
		// If a loader with this id already exists, initLoader reuses it, so after re-creation
		// onLoadFinished can get the existing data without a new query.
		getLoaderManager().initLoader(DE_DIR_ID, null, this);
	}
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// The list stays hidden while the query runs and is shown again in onLoadFinished. Any id
		// other than DE_DIR_ID leaves uri null.
		setListShown (false);
		Uri uri = null;
		switch (id) {
			case DE_DIR_ID:
				uri = PeldarelContract.DealerDirectory.buildUri ();
				break;
		}
		return new CursorLoader(getActivity(), uri, null, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		mAdapter.changeCursor(data);
		setListShown (true);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> arg0) {
		// Passing null drops the adapter's hold on the cursor the loader is about to release.
		mAdapter.changeCursor(null);
	}

}
