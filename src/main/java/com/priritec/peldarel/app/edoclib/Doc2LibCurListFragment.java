/*
 * Lists the employee document categories whose parent is the id given through setSelectedId, and
 * narrows them by keyword as the user types. onActivityCreated sets up a two-column cursor adapter
 * and starts the parent loader. performSearchAction switches between the parent-plus-keyword
 * loader and the plain parent loader, carrying the keyword in mCurrentBundle. onCreateLoader reads
 * the selected id only when a loader is created, so a new id takes effect only after
 * restartLoader.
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

public class Doc2LibCurListFragment extends BaseSearchListFragment
		implements
			LoaderManager.LoaderCallbacks<Cursor>,
			BaseSearchListFragment.OnEditTextCallbacks {

	/**
	 * Bundle key for the keyword passed to the filter loader.
	 */
	private static final String EXTRA_KEYWORD = "kw";

	/**
	 * Loader id of the parent-only query; it is also stored as the ListView tag.
	 */
	public static final int DOC_CAT_SUB_ID = 1012;
	/**
	 * Loader id of the query that combines the parent and the keyword.
	 */
	public static final int DOC_CAT_FILTER_ID = 1011;

	int mCurrentActionId;
	SimpleCursorAdapter mAdapter;
	Bundle mCurrentBundle;

	/**
	 * Parent category id used in both query URIs; it is 0 until setSelectedId is called.
	 */
	private long mSelectedId;

	public Doc2LibCurListFragment() {
	}

	public static Doc2LibCurListFragment createInstance() {

		Doc2LibCurListFragment fragment = new Doc2LibCurListFragment();
		return fragment;
	}

	public long getSelectedId() {
		return mSelectedId;
	}

	public void setSelectedId(long selectedId) {
		this.mSelectedId = selectedId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Created before the search box can send text, so performSearchAction always has a bundle
		// to write into.
		mCurrentBundle = new Bundle();

		LayoutInflater layoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View layoutHeader = layoutInflater.inflate(
				R.layout.v_header_category, null);

		ListView list = getListView();
		// Added before setListAdapter in onActivityCreated; the header occupies list position 0.
		list.addHeaderView(layoutHeader);
		list.setItemsCanFocus(false);

		list.setChoiceMode(ListView.CHOICE_MODE_NONE);
		list.setCacheColorHint(0);
		list.setVerticalScrollBarEnabled(false);

		list.setFastScrollEnabled(true);

		list.setTag(DOC_CAT_SUB_ID);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The title is shown, and edc_id is bound into a hidden view of each row; rows appear once
		// onLoadFinished supplies a cursor.
		mAdapter = new SimpleCursorAdapter(getActivity(),
				R.layout.li_horizontal_drawable_single_title1, null,
				new String[] { "edc_title",
						"edc_id" }, new int[] {
						R.id.li_horizontal_tv_text1,
						R.id.li_horizontal_tv_hidden1, },
				CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

		setListAdapter(mAdapter);

		setTextActionListener(this);
		// The first query uses whatever getSelectedId returns at this moment.
		getLoaderManager().initLoader(DOC_CAT_SUB_ID, null, this);
	}

	/************************
	 * LoadManager
	 ***********************/
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Uri docUri = null;

		// The list stays hidden until onLoadFinished.
		setListShown(false);

		switch (id) {
			case DOC_CAT_SUB_ID :
				// The id is read when the loader is created; a later setSelectedId changes nothing
				// until restartLoader is called.
				docUri = PeldarelContract.EmployeeDocumentCat.buildParentUri(getSelectedId());
				break;

			case DOC_CAT_FILTER_ID :
				if (null != args) {
					String keyword = args.getString(EXTRA_KEYWORD);
					// Keeps the keyword search inside the same parent category.
					docUri = PeldarelContract.EmployeeDocumentCat.buildParentFilterUri(
							getSelectedId(), keyword);
				}
				break;
			default :
				break;
		}

		return new CursorLoader(getActivity(), docUri, null, null, null, null);

	}

	/**
	 * The loader id is not checked, so a late result from either loader replaces what is on
	 * screen.
	 */
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		/************************
		 * Loader callbacks
		 ***********************/
		mAdapter.swapCursor(data);
		setListShown(true);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Clears the rows before the loader releases its cursor.
		mAdapter.swapCursor(null);
	}

	/************************
	 * BaseSearchListFragment
	 ***********************/
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		performSearchAction(s.toString());
	}

	/**
	 * Call this after setSelectedId to load the children of the new parent.
	 */
	public void restartLoader() {

		getLoaderManager().restartLoader(DOC_CAT_SUB_ID, null, this);
	}

	private void performSearchAction(String text) {
		if (!TextUtils.isEmpty(text)) {
			mCurrentBundle.putString(EXTRA_KEYWORD, text);

			// An existing filter loader must be restarted, because initLoader would keep its old
			// keyword. For example, typing "a" inits the loader and typing "ab" restarts it.
			if (getLoaderManager().getLoader(DOC_CAT_FILTER_ID) != null)
				getLoaderManager().restartLoader(DOC_CAT_FILTER_ID,
						mCurrentBundle, this);
			else
				getLoaderManager().initLoader(DOC_CAT_FILTER_ID, mCurrentBundle,
						this);
		} else {
			// Empty text returns to the unfiltered children of the same parent.
			getLoaderManager().restartLoader(DOC_CAT_SUB_ID, null, this);
		}
	}

}
