/*
 * Shows error codes from the content provider in a searchable list that reloads whenever the
 * search box text changes. onActivityCreated builds the adapter and starts the loader with no
 * arguments, so the first query is unfiltered. Each text change restarts the same loader with a
 * bundle holding the text, and onCreateLoader picks the filtered or full URI from that bundle.
 * onLoadFinished gives the cursor to the adapter and shows the list again, which onCreateLoader
 * had hidden.
 */
package com.priritec.peldarel.app.techinfo;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.common.ui.widget.CollapsibleDrawableCursorAdapter;
import com.priritec.peldarel.provider.PeldarelContract;
import com.peldarel.merchant.android.R;

/**
 * 
 * @description the list fragment that display list of error codes
 *
 */
public class ErrorCodeCurListFragment extends BaseSearchListFragment implements LoaderManager.LoaderCallbacks<Cursor>, BaseSearchListFragment.OnEditTextCallbacks {

	/**
	 * Bundle key under which performSearchAction stores the search text and onCreateLoader reads
	 * it back.
	 */
	private static final String BK_KEYWORD = "kw";
	/**
	 * One loader ID serves both the full and the filtered query, so restarting it replaces the
	 * earlier query's results instead of adding a second loader.
	 */
	private static final int EC_ID = 10001;
	
	private CollapsibleDrawableCursorAdapter mAdapter;
	
	public static ErrorCodeCurListFragment createInstance() {
		return new ErrorCodeCurListFragment();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		//configure the list view
		ListView listView = getListView();
		listView.setItemsCanFocus(false);
		listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		listView.setCacheColorHint(0);
		listView.setVerticalScrollBarEnabled(false);
		listView.setFastScrollEnabled(true);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		//initiate the adapter
		mAdapter = new CollapsibleDrawableCursorAdapter(getActivity(), null, 
				new String[]{"ec_name", "ec_desc"}, "_ec_id");
		
		setSearchBoxHint(getResources().getString(R.string.text_ec_hint));
		setListAdapter(mAdapter);
		setTextActionListener(this);
		// A null bundle makes onCreateLoader take the unfiltered URI; if a loader with this ID
		// already exists, initLoader reuses it and delivers its last data rather than querying
		// again.
		getLoaderManager().initLoader(EC_ID, null, this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
		// The list stays hidden while a query runs, until onLoadFinished shows it.
		setListShown(false);
		Uri uri = null;
		Loader<Cursor> loader = null;
		
		switch (id) {
		case EC_ID:
			if (bundle != null) {
				String keyword = bundle.getString(BK_KEYWORD);
				
				// An empty keyword, for example after the user clears the box, gives the same full
				// list as having no bundle at all.
				if (!TextUtils.isEmpty(keyword)) {
					uri = PeldarelContract.ErrorCode.buildFilteredUri(keyword);
				} else {
					uri = PeldarelContract.ErrorCode.buildUri();
				}
			} else {
				uri = PeldarelContract.ErrorCode.buildUri();
			}
			break;
		}
		
        loader = new CursorLoader(getActivity(), uri, null, null, null, null);
		
		return loader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		mAdapter.changeCursor(cursor);
		setListShown(true);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Dropping the cursor on reset keeps the adapter from holding a cursor the loader is about
		// to close.
		mAdapter.changeCursor(null);
	}
	
	//---------------------------------------------
	// Implementation of OnEditTextCallbacks
	//----------------------------------------------
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Each keystroke starts a search: typing "E12" restarts the loader three times, with "E",
		// "E1" and "E12".
		performSearchAction(s.toString());
	}

	//---------------------------------------------
	// Private methods
	//----------------------------------------------
	private void performSearchAction(String text) {
		
		Bundle bundle = new Bundle();
		bundle.putString(BK_KEYWORD, text);
		
		// restartLoader discards the results of any query still running for this ID, so only the
		// latest text's results reach onLoadFinished.
		getLoaderManager().restartLoader(EC_ID, bundle, this);
	}
}
