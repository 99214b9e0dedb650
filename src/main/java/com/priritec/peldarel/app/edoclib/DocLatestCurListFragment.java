/*
 * Lists the employee documents created in the last six months, sorted by creation date and then by
 * name, and filters them by exact name as the user types. Both loaders query the same document
 * URI; the filter loader adds an equality test on ed_name. performSearchAction starts or restarts
 * the filter loader for non-empty text. For empty text it destroys the filter loader before
 * reloading the plain list, because onLoadFinished ignores plain results while a filter loader
 * exists. DescViewBinder binds the thumbnail and subtitle columns itself.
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
import com.priritec.peldarel.provider.PeldarelContract;
import com.peldarel.merchant.android.R;

public class DocLatestCurListFragment extends BaseSearchListFragment
		implements
			LoaderManager.LoaderCallbacks<Cursor>,
			BaseSearchListFragment.OnEditTextCallbacks {
	private static final String EXTRA_KEYWORD = "kw";

	/**
	 * Loader id of the unfiltered six-month query; it is also stored as the ListView tag.
	 */
	public static final int DOC_ID = 2001;
	/**
	 * Loader id of the name-equality query; while it exists, it blocks results from DOC_ID.
	 */
	public static final int DOC_FILTER_ID = 2002;

	SimpleCursorAdapter mAdapter;

	Bundle mCurrentBundle;

	public DocLatestCurListFragment() {
	}

	public static DocLatestCurListFragment createInstance() {
		DocLatestCurListFragment fragment = new DocLatestCurListFragment();
		return fragment;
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

		list.setTag(DOC_ID);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mCurrentBundle = new Bundle();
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

		mAdapter.setViewBinder(new DescViewBinder());

		setListAdapter(mAdapter);

		setTextActionListener(this);
		getLoaderManager().initLoader(DOC_ID, null, this);
	}

	/************************
	 * LoadManager
	 ***********************/
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		setListShown(false);

		// The two loaders differ only in their selection and selection arguments, not in the URI.
		Uri docUri = PeldarelContract.EmployeeDocument.buildUri();
		// SQLite evaluates the date expression when the query runs, so the six-month window moves
		// with the clock.
		String selection =
				"ed_creation_date"
						+ "> date('now', '-6 months')";
		String[] selectionArgs = null;

		switch (id) {
			case DOC_ID :
				break;

			case DOC_FILTER_ID :
				if (null != args) {
					String keyword = args.getString(EXTRA_KEYWORD);

					// The keyword is bound through ? rather than spliced into the SQL. The test is
					// exact equality, so "rep" does not match a document named "report".
					selection +=
							" AND " + "ed_name" + "=?";
					selectionArgs = new String[]{keyword};
				}
				break;

			default :
				break;
		}

		// Oldest documents come first, and documents with the same date are ordered by name.
		return new CursorLoader(getActivity(), docUri, null, selection,
				selectionArgs, "ed_creation_date" + " ASC," +
						"ed_name" + " ASC");
	}

	/**
	 * A plain result is dropped while a filter loader exists, but a filter result always gets
	 * through.
	 */
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		/************************
		 * Loader callbacks
		 ***********************/
		if (loader.getId() == DOC_ID
				&& getLoaderManager().getLoader(DOC_FILTER_ID) != null)
			return;
		// changeCursor also closes the previous cursor.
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

			if (getLoaderManager().getLoader(DOC_FILTER_ID) != null)
				getLoaderManager().restartLoader(DOC_FILTER_ID, mCurrentBundle,
						this);
			else
				getLoaderManager().initLoader(DOC_FILTER_ID, mCurrentBundle, this);
		} else {
			// Destroyed first, so that onLoadFinished no longer finds it and lets the plain result
			// through. For example, after typing "A" and then clearing the box, the unfiltered
			// list comes back.
			getLoaderManager().destroyLoader(DOC_FILTER_ID);
			getLoaderManager().restartLoader(DOC_ID, null, this);
		}
	}

	/**
	 * Returns true for the columns it has bound and false for the rest, which SimpleCursorAdapter
	 * then binds by default.
	 */
	class DescViewBinder implements SimpleCursorAdapter.ViewBinder {
		public boolean setViewValue(View view, Cursor cursor,
				int columnIndex) {
			String column = cursor.getString(columnIndex);

			if (cursor.getColumnIndex("ed_doc_thumbnail") == columnIndex) {
				if (view instanceof AsyncImageView) {
					// A non-empty thumbnail string goes to the view unchanged; a null or empty one
					// falls through to the default binding.
					if (!TextUtils.isEmpty(column)) {
						((AsyncImageView) view).setUrl(column);
						return true;
					}
				}
			} else if (cursor.getColumnIndex("ed_subtitle") == columnIndex) {
				if (view instanceof TextView) {
					TextView tv = ((TextView) view);
					// The text and the visibility are reset on every bind because rows are
					// recycled; a missing subtitle collapses its view.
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
