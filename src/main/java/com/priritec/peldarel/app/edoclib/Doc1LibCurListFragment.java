/*
 * Shows the top-level employee document categories and narrows them by keyword as the user types
 * in the search box. onActivityCreated builds a cursor adapter and starts the level-0 loader. Each
 * text change goes through performSearchAction, which runs the filter loader with the keyword kept
 * in mCurrentBundle, or restarts the level-0 loader when the text is empty. Both loaders feed the
 * same adapter, and onCreateLoader hides the list until onLoadFinished shows it again.
 */
package com.priritec.peldarel.app.edoclib;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.peldarel.provider.PeldarelContract;
import com.peldarel.merchant.android.R;

public class Doc1LibCurListFragment extends BaseSearchListFragment
		implements
			LoaderManager.LoaderCallbacks<Cursor>,
			BaseSearchListFragment.OnEditTextCallbacks {
	/**
	 * Loader id of the unfiltered level-0 query; it is also stored as the ListView tag in
	 * onViewCreated.
	 */
	public static final int EDOC_CAT_ID = 1001;
	/**
	 * Loader id of the keyword query; its arguments always come from mCurrentBundle.
	 */
	public static final int EDOC_CAT_FILTER_ID = 1002;

	/**
	 * Bundle key that carries the typed keyword from performSearchAction to onCreateLoader.
	 */
	private static final String EXTRA_KEYWORD = "kw";
	SimpleCursorAdapter mCatAdapter;
	/**
	 * One bundle is reused, and each search overwrites the keyword, so a restarted filter loader
	 * sees the latest text.
	 */
	Bundle mCurrentBundle;

	private long mSelectedId;

	public Doc1LibCurListFragment() {
	}

	public static Doc1LibCurListFragment createInstance() {
		Doc1LibCurListFragment fragment = new Doc1LibCurListFragment();
		return fragment;
	}

	public long getSelectedId() {
		return mSelectedId;
	}

	public void setSelectedId(long selectedId) {
		this.mSelectedId = selectedId;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		LayoutInflater layoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View layoutHeader = layoutInflater.inflate(
				R.layout.v_header_category, null);

		ListView list = getListView();
		// The header is added here, before setListAdapter runs in onActivityCreated, and it takes
		// list position 0, so data rows start at position 1.
		list.addHeaderView(layoutHeader);
		list.setItemsCanFocus(false);
		list.setChoiceMode(ListView.CHOICE_MODE_NONE);
		list.setCacheColorHint(0);
		list.setVerticalScrollBarEnabled(false);
		list.setFastScrollEnabled(true);
		list.setTag(EDOC_CAT_ID);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mCurrentBundle = new Bundle();

		// Only edc_title is visible; the id, parent id and level go into hidden views of each row.
		// The cursor starts as null and arrives in onLoadFinished.
		mCatAdapter = new SimpleCursorAdapter(getActivity(),
				R.layout.li_horizontal_drawable_single_title2, null,
				new String[] { "edc_title",
						"edc_id",
						"edc_parent_id",
						"edc_level" }, new int[] {
						R.id.li_horizontal_tv_text1,
						R.id.li_horizontal_tv_hidden1,
						R.id.li_horizontal_tv_hidden2,
						R.id.li_horizontal_tv_hidden3, },
				CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

		setListAdapter(mCatAdapter);

		setTextActionListener(this);

		// Runs without arguments; on a configuration change it reconnects to the existing loader
		// instead of querying again.
		getLoaderManager().initLoader(EDOC_CAT_ID, null, this);
	}

	/************************
	 * LoadManager
	 ***********************/
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Stays null for an unknown id, or for a filter request that has no arguments.
		Uri catUri = null;

		// The list is hidden while the query runs; onLoadFinished shows it again.
		setListShown(false);

		switch (id) {
			case EDOC_CAT_ID :
				catUri = PeldarelContract.EmployeeDocumentCat.buildLevelUri(0);
				break;

			case EDOC_CAT_FILTER_ID :
				if (null != args)
					catUri = PeldarelContract.EmployeeDocumentCat.buildFilterUri(args
							.getString(EXTRA_KEYWORD));
				break;

			default :
				break;
		}

		return new CursorLoader(getActivity(), catUri, null, null, null, null);

	}

	/**
	 * There is no check on the loader id, so whichever loader finishes last decides what is shown.
	 * swapCursor leaves the old cursor open for its loader to manage.
	 */
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		/************************
		 * Loader callbacks
		 ***********************/
		mCatAdapter.swapCursor(data);
		setListShown(true);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Detaches the adapter from the cursor before the loader lets it go.
		mCatAdapter.changeCursor(null);
	}

	/************************
	 * BaseSearchListFragment
	 ***********************/
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every keystroke, so each edit starts a new query.
		performSearchAction(s.toString());
	}

	public void notifyDatasetChanged() {
		mCatAdapter.notifyDataSetChanged();
	}

	/**
	 * Reloads the level-0 categories, and its result replaces any keyword result on screen.
	 */
	public void restartloader() {
		getLoaderManager().restartLoader(EDOC_CAT_ID, null, this);
	}

	private void performSearchAction(String text) {
		// Empty text goes back to the full level-0 list instead of filtering.
		if (!TextUtils.isEmpty(text)) {
			mCurrentBundle.putString(EXTRA_KEYWORD, text);

			// initLoader would reuse an existing loader and ignore the new bundle, so an existing
			// loader has to be restarted. For example, typing "a" creates the filter loader, and
			// typing "ab" restarts it.
			if (getLoaderManager().getLoader(EDOC_CAT_FILTER_ID) != null)
				getLoaderManager().restartLoader(EDOC_CAT_FILTER_ID,
						mCurrentBundle, this);
			else
				getLoaderManager().initLoader(EDOC_CAT_FILTER_ID,
						mCurrentBundle, this);
		} else {
			getLoaderManager().restartLoader(EDOC_CAT_ID, null, this);
		}
	}
}
