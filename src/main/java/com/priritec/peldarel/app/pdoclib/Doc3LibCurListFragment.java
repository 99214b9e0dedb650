/*
 * Lists the documents under the category set through setSelectedId. Each row has a thumbnail, a
 * name, an optional subtitle and a hidden pd_id, and the list can be searched within that
 * category. Loader DOC_PARENT_LIST_ID queries PublicDocument.buildParentUri(selectedId), and
 * DOC_PARENT_LIST_FILTER_ID queries buildParentFilterUri(selectedId, keyword); both feed one
 * adapter. performSearchAction starts or restarts the filter loader for a non-empty keyword and
 * restarts the plain list otherwise. DescViewBinder takes over the thumbnail and subtitle columns
 * and leaves the other columns to the adapter's default binding.
 */
package com.priritec.peldarel.app.pdoclib;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v4.widget.SimpleCursorAdapter.ViewBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.common.app.BaseSearchListFragment.OnEditTextCallbacks;
import com.priritec.common.ui.widget.AsyncImageView;
import com.priritec.common.util.UriUtils;
import com.priritec.peldarel.provider.PeldarelContract.PublicDocument;
import com.peldarel.merchant.android.R;

/**
 * Parent Document Cursor List
 * 
 */
public class Doc3LibCurListFragment extends BaseSearchListFragment implements LoaderCallbacks<Cursor>,
		OnEditTextCallbacks {

	/**
	 * Also stored as the ListView's tag.
	 */
	public static final int DOC_PARENT_LIST_ID = 1003;
	/**
	 * Used only for keyword searches. It is started lazily on the first non-empty keyword.
	 */
	public static final int DOC_PARENT_LIST_FILTER_ID = 1004;
	private static final String EXTRA_KEYWORD = "kw";
	SimpleCursorAdapter mAdapter;
	Bundle mCurrentBundle;
	private long mSelectedId;

	public static Doc3LibCurListFragment createInstance() {
		Doc3LibCurListFragment instance = new Doc3LibCurListFragment();
		return instance;
	}

	public long getSelectedId() {
		return mSelectedId;
	}

	public void setSelectedId(long mSelectedId) {
		this.mSelectedId = mSelectedId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Add header
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Added before onActivityCreated sets the adapter, as older ListView versions require; the
		// header shifts data rows down by one position.
		View header = inflater.inflate(R.layout.v_header_document, null);
		ListView l = getListView();
		l.addHeaderView(header);
		l.setItemsCanFocus(false);
		l.setChoiceMode(ListView.CHOICE_MODE_NONE);
		l.setCacheColorHint(0);
		l.setVerticalScrollBarEnabled(false);
		l.setFastScrollEnabled(true);
		// Lets code holding only the ListView tell which list it is.
		l.setTag(DOC_PARENT_LIST_ID);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Created before setTextActionListener below, so text callbacks always find it. Each
		// search overwrites its keyword.
		mCurrentBundle = new Bundle();
		// pd_id is bound to a hidden view so each row view carries the document id. The flag
		// registers a content observer.
		mAdapter = new SimpleCursorAdapter(getActivity(), R.layout.li_horizontal_doc_lib_item, null, new String[] {
				"pd_thumbnail", "pd_name", "pd_subtitle", "pd_id" },
				new int[] { R.id.li_horizontal_image1, R.id.li_horizontal_tv_text1, R.id.li_horizontal_tv_text2,
						R.id.li_horizontal_tv_hidden1 }, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		// The binder is consulted for each of the four mapped columns before any default binding.
		mAdapter.setViewBinder(new DescViewBinder());
		setListAdapter(mAdapter);
		setTextActionListener(this);
		getLoaderManager().initLoader(DOC_PARENT_LIST_ID, null, this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Hides the list until onLoadFinished, for the plain list and for every search.
		setListShown(false);
		Uri baseUri = null;

		switch (id) {
		case DOC_PARENT_LIST_ID:
			// The category id is read only here. For example, after setSelectedId(7) a restart of
			// this loader lists the documents of category 7.
			baseUri = PublicDocument.buildParentUri(getSelectedId());
			break;
		case DOC_PARENT_LIST_FILTER_ID:
			// Without arguments baseUri stays null.
			if (args != null) {
				String kw = args.getString(EXTRA_KEYWORD);
				baseUri = PublicDocument.buildParentFilterUri(getSelectedId(), kw);
			}
			break;
		default:
			break;
		}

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
		performSearchAction(s.toString());
	}

	private void performSearchAction(String keyword) {
		if (!TextUtils.isEmpty(keyword)) {
			mCurrentBundle.putString(EXTRA_KEYWORD, keyword);
			// Null until the filter loader has been started once. After that, restartLoader is
			// needed because initLoader would keep the first keyword.
			Loader<Cursor> documentCatFilterByIdLoader = getLoaderManager().getLoader(
					DOC_PARENT_LIST_FILTER_ID);
			if (documentCatFilterByIdLoader != null) {
				getLoaderManager().restartLoader(DOC_PARENT_LIST_FILTER_ID, mCurrentBundle, this);
			} else {
				getLoaderManager().initLoader(DOC_PARENT_LIST_FILTER_ID, mCurrentBundle, this);
			}
		} else {
			// Empty text returns to the unfiltered documents of the same category.
			getLoaderManager().restartLoader(DOC_PARENT_LIST_ID, null, this);
		}
	}

	/**
	 * Bind data which have special condition
	 */
	class DescViewBinder implements ViewBinder {

		@Override
		public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
			// Every column is read as a string first, including pd_id.
			String value = cursor.getString(columnIndex);
			// A thumbnail is handled here only when the view is an AsyncImageView and the value is
			// non-empty. Otherwise control reaches return false, and the default image binding
			// tries the string as a resource id and then as a URI.
			if (cursor.getColumnIndex("pd_thumbnail") == columnIndex) {
				if ((view instanceof AsyncImageView) && !TextUtils.isEmpty(value)) {
					// The string goes through UriUtils.encodeUTF8 before setUrl, so AsyncImageView
					// receives the encoded form.
					value = UriUtils.encodeUTF8(value);
					((AsyncImageView) view).setUrl(value);
					return true;
				}

			} else if ((cursor.getColumnIndex("pd_subtitle") == columnIndex)
					&& (view instanceof TextView)) {
				// Row views are recycled, so visibility is set both ways. An empty or null
				// subtitle becomes "" and GONE, which removes its space; a later row with text
				// turns it VISIBLE again.
				if (!TextUtils.isEmpty(value)) {
					((TextView) view).setText(value);
					((TextView) view).setVisibility(View.VISIBLE);
				} else {
					((TextView) view).setText("");
					((TextView) view).setVisibility(View.GONE);
				}
				// The subtitle is always fully bound here, so the default text binding does not
				// run for it.
				return true;
			}
			// Name, pd_id and unhandled thumbnails fall back to the adapter's default binding.
			return false;
		}

	}

}
