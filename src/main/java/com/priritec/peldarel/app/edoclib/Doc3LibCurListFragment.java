/*
 * Lists the employee documents under the parent id given through setSelectedId, showing a
 * thumbnail, a name and an optional subtitle, and narrows them by keyword. performSearchAction
 * picks the filter loader or the plain loader and records the choice in mActiveLoaderId.
 * onLoadFinished drops results from the other loader, so a slower query cannot overwrite the
 * result the user last asked for. DescViewBinder binds the thumbnail and subtitle columns itself
 * and leaves the other columns to SimpleCursorAdapter.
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
import android.widget.TextView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.common.ui.widget.AsyncImageView;
import com.priritec.common.util.UriUtils;
import com.priritec.peldarel.provider.PeldarelContract;
import com.peldarel.merchant.android.R;

public class Doc3LibCurListFragment extends BaseSearchListFragment
		implements
			LoaderManager.LoaderCallbacks<Cursor>,
			BaseSearchListFragment.OnEditTextCallbacks {
	private static final String EXTRA_KEYWORD = "kw";

	/**
	 * Loader id of the plain parent query; it is also stored as the ListView tag.
	 */
	public static final int DOC_PARENT_LIST_ID = 1031;
	public static final int DOC_PARENT_LIST_FILTER_ID = 1032;

	SimpleCursorAdapter mAdapter;

	Bundle mCurrentBundle;

	private long mSelectedId;

	/**
	 * Id of the only loader whose results may reach the adapter; it starts as the unfiltered
	 * query, which onActivityCreated starts first.
	 */
	private int mActiveLoaderId = DOC_PARENT_LIST_ID;

	public Doc3LibCurListFragment() {
	}

	public static Doc3LibCurListFragment createInstance() {
		Doc3LibCurListFragment fragment = new Doc3LibCurListFragment();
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

		LayoutInflater layoutInflater = (LayoutInflater) getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View layoutHeader = layoutInflater.inflate(
				R.layout.v_header_document, null);

		ListView list = getListView();

		list.addHeaderView(layoutHeader);
		list.setItemsCanFocus(false);

		list.setChoiceMode(ListView.CHOICE_MODE_NONE);
		list.setCacheColorHint(0);
		list.setVerticalScrollBarEnabled(false);

		list.setFastScrollEnabled(true);

		list.setTag(DOC_PARENT_LIST_ID);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mCurrentBundle = new Bundle();
		// Maps four columns to the image, the name, the subtitle and a hidden id view. The binder
		// below takes over for the image and the subtitle.
		mAdapter = new SimpleCursorAdapter(getActivity(),
				R.layout.li_horizontal_doc_lib_item, null, new String[] {
						"ed_doc_thumbnail",
						"ed_name",
						"ed_subtitle",
						"ed_id" }, new int[] {
						R.id.li_horizontal_image1,
						R.id.li_horizontal_tv_text1,
						R.id.li_horizontal_tv_text2,
						R.id.li_horizontal_tv_hidden1, },
				CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

		// The binder is set before setListAdapter, so the first rows are already bound through it.
		mAdapter.setViewBinder(new DescViewBinder());

		setListAdapter(mAdapter);

		setTextActionListener(this);
		getLoaderManager().initLoader(DOC_PARENT_LIST_ID, null, this);
	}

	/************************
	 * LoadManager
	 ***********************/
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Uri docUri = null;

		// If onLoadFinished discards a result, the list stays hidden until the active loader
		// delivers.
		setListShown(false);

		switch (id) {
			case DOC_PARENT_LIST_ID :
				// The parent id is read when the loader is created, so setSelectedId must come
				// first for the query to use it.
				docUri = PeldarelContract.EmployeeDocument.buildParentUri(getSelectedId());
				break;

			case DOC_PARENT_LIST_FILTER_ID :
				if (null != args) {
					String keyword = args.getString(EXTRA_KEYWORD);
					docUri = PeldarelContract.EmployeeDocument.buildParentFilterUri(
							getSelectedId(), keyword);
				}
				break;
			default :
				break;
		}

		return new CursorLoader(getActivity(), docUri, null, null, null, null);

	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		/************************
		 * Loader callbacks
		 ***********************/
		if (loader.getId() != mActiveLoaderId) {
			return;
		}
		// Only the active loader's rows get here; the list hidden in onCreateLoader is then shown.
		mAdapter.changeCursor(data);
		setListShown(true);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		mAdapter.changeCursor(null);
	}

	/************************
	 * BaseSearchListFragment
	 ***********************/
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		performSearchAction(s.toString());
	}

	private void performSearchAction(String text) {
		if (!TextUtils.isEmpty(text)) {
			mCurrentBundle.putString(EXTRA_KEYWORD, text);
			// Set before the loader starts, so the guard in onLoadFinished accepts its result even
			// if it arrives at once.
			mActiveLoaderId = DOC_PARENT_LIST_FILTER_ID;

			// initLoader would reuse an existing loader and keep its old keyword; restartLoader
			// makes it query with the new one.
			if (getLoaderManager().getLoader(DOC_PARENT_LIST_FILTER_ID) != null)
				getLoaderManager().restartLoader(DOC_PARENT_LIST_FILTER_ID,
						mCurrentBundle, this);
			else
				getLoaderManager().initLoader(DOC_PARENT_LIST_FILTER_ID,
						mCurrentBundle, this);
		} else {
			// Switched back before the restart, so any filter result still in flight is discarded.
			mActiveLoaderId = DOC_PARENT_LIST_ID;
			getLoaderManager().restartLoader(DOC_PARENT_LIST_ID, null, this);
		}
	}

	/**
	 * Returns true only for the columns it has bound; returning false makes SimpleCursorAdapter
	 * apply its default binding.
	 */
	class DescViewBinder implements SimpleCursorAdapter.ViewBinder {
		public boolean setViewValue(View view, Cursor cursor,
				int columnIndex) {
			// Every column is read as a string; a null database value gives null, which
			// TextUtils.isEmpty treats as empty.
			String column = cursor.getString(columnIndex);

			// Each call looks up the column indexes by name and compares them with the index being
			// bound.
			if (cursor.getColumnIndex("ed_doc_thumbnail") == columnIndex) {
				if (view instanceof AsyncImageView) {
					if (!TextUtils.isEmpty(column)) {
						// The path is encoded with UriUtils.encodeUTF8 before the view loads it. A
						// null or empty thumbnail falls through to false, so the default binding
						// handles it.
						String thumbUrl = UriUtils.encodeUTF8(column);
						((AsyncImageView) view).setUrl(thumbUrl);
						return true;
					}
				}
			} else if (cursor.getColumnIndex("ed_subtitle") == columnIndex) {
				if (view instanceof TextView) {
					TextView tv = ((TextView) view);
					// Rows are recycled, so the text and the visibility are set on both branches;
					// a row without a subtitle collapses instead of keeping a blank line.
					if (TextUtils.isEmpty(column)) {
						tv.setText("");
						tv.setVisibility(View.GONE);
					} else {
						tv.setText(column);
						tv.setVisibility(View.VISIBLE);
					}
					return true;
				}
			}

			return false;
		}
	}

}
