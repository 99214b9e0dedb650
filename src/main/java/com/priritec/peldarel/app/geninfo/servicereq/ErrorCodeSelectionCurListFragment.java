/*
 * Single-choice list of error codes that shows ec_name and filters as the user types into the
 * search field of BaseSearchListFragment. onActivityCreated registers this fragment as the text
 * listener and starts loader EC_ID without arguments. Each text change restarts that same loader
 * with the keyword in a Bundle, and onCreateLoader picks the filtered URI for a non-empty keyword
 * and the full list otherwise. onLoadFinished puts each result into the one adapter through
 * changeCursor.
 */
package com.priritec.peldarel.app.geninfo.servicereq;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.common.app.BaseSearchListFragment.OnEditTextCallbacks;
import com.priritec.peldarel.provider.PeldarelContract.ErrorCode;
import com.peldarel.merchant.android.R;

/**
 * Problem Description Selection Cursor List
 * 
 */
public class ErrorCodeSelectionCurListFragment extends BaseSearchListFragment implements
		LoaderCallbacks<Cursor>, OnEditTextCallbacks {

	/**
	 * Bundle key that carries the keyword from performSearchAction to onCreateLoader.
	 */
	private static final String BK_KEYWORD = "kw";
	private static final int EC_ID = 10001;
	private SimpleCursorAdapter mAdapter;

	public static ErrorCodeSelectionCurListFragment createInstance() {
		ErrorCodeSelectionCurListFragment instance = new ErrorCodeSelectionCurListFragment();
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ListView l = getListView();
		l.setItemsCanFocus(false);
		l.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		l.setCacheColorHint(0);
		l.setVerticalScrollBarEnabled(false);
		l.setFastScrollEnabled(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The flag registers a content observer so the list follows changes to the data.
		mAdapter = new SimpleCursorAdapter(getActivity(), R.layout.li_horizontal_single_choice, null,
				new String[] { "ec_name" }, new int[] { R.id.li_horizontal_tv_text1 }, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		setListAdapter(mAdapter);
		setTextActionListener(this);
		getLoaderManager().initLoader(EC_ID, null, this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Hides the list on every query, including each restart caused by a keystroke.
		setListShown(false);
		Uri baseUri = null;

		switch (id) {
		case EC_ID:
			// Typing "ab" gives buildFilteredUri("ab"); clearing the field passes "", which
			// TextUtils.isEmpty treats as empty, so the full list comes back.
			if (args != null) {
				String kw = args.getString(BK_KEYWORD);
				if (!TextUtils.isEmpty(kw)) {
					baseUri = ErrorCode.buildFilteredUri(kw);
				} else {
					baseUri = ErrorCode.buildUri();
				}
			} else {
				baseUri = ErrorCode.buildUri();
			}
			break;
		default:
			break;
		}

		// An id other than EC_ID leaves baseUri null.
		return new CursorLoader(getActivity(), baseUri, null, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		mAdapter.changeCursor(data);
		setListShown(true);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		mAdapter.changeCursor(null);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Fires on every edit, so each keystroke starts one new query.
		performSearchAction(s.toString());
	}

	private void performSearchAction(String keyword) {
		Bundle b = new Bundle();
		b.putString(BK_KEYWORD, keyword);
		// One loader id serves both the full and the filtered query, so a restart is needed for
		// the new arguments to reach onCreateLoader.
		getLoaderManager().restartLoader(EC_ID, b, this);
	}

}
