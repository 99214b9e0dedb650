/*
 * Lists the child categories of the category whose id was given to setSelectedId, with keyword
 * search inside that parent. Loader DOC_CAT_SUB_ID queries buildParentUri(selectedId), and
 * DOC_CAT_FILTER_ID queries buildParentFilterUri(selectedId, keyword); both feed one adapter. The
 * id is read only when a loader is created, so setSelectedId must come before onActivityCreated,
 * or be followed by restartLoader. Non-empty text starts or restarts the filter loader, and empty
 * text restarts the child query.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.common.app.BaseSearchListFragment.OnEditTextCallbacks;
import com.priritec.peldarel.provider.PeldarelContract.PublicDocumentCat;
import com.peldarel.merchant.android.R;

/**
 * Parent Document Category List
 * 
 */
public class Doc2LibCurListFragment extends BaseSearchListFragment implements LoaderCallbacks<Cursor>,
		OnEditTextCallbacks {

	/**
	 * Also stored as the ListView's tag.
	 */
	public static final int DOC_CAT_SUB_ID = 1012;
	public static final int DOC_CAT_FILTER_ID = 1011;
	private static final String EXTRA_KEYWORD = "kw";
	SimpleCursorAdapter mAdapter;
	Bundle mCurrentBundle;
	int mCurrentActionId;
	private long mSelectedId;

	public static Doc2LibCurListFragment createInstance() {
		Doc2LibCurListFragment instance = new Doc2LibCurListFragment();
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
		mCurrentBundle = new Bundle();
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View header = inflater.inflate(R.layout.v_header_category, null);
		ListView l = getListView();
		// Added before the adapter is set in onActivityCreated, since older ListView versions
		// reject a header after setAdapter; data rows shift down by one position.
		l.addHeaderView(header);

		l.setItemsCanFocus(false);
		l.setChoiceMode(ListView.CHOICE_MODE_NONE);
		l.setCacheColorHint(0);
		l.setVerticalScrollBarEnabled(false);
		l.setFastScrollEnabled(true);
		// Lets code holding only the ListView tell which list it shows.
		l.setTag(DOC_CAT_SUB_ID);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// pdc_id is bound to a hidden view so each row view carries its id. The flag registers a
		// content observer.
		mAdapter = new SimpleCursorAdapter(getActivity(), R.layout.li_horizontal_drawable_single_title1, null,
				new String[] { "pdc_title", "pdc_id" }, new int[] {
						R.id.li_horizontal_tv_text1, R.id.li_horizontal_tv_hidden1 }, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		setListAdapter(mAdapter);
		setTextActionListener(this);
		// The adapter's cursor stays null until this first child query finishes.
		getLoaderManager().initLoader(DOC_CAT_SUB_ID, null, this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// The list stays hidden until onLoadFinished, for both the child query and every search.
		setListShown(false);
		Uri baseUri = null;

		switch (id) {
		case DOC_CAT_SUB_ID:
			// For example, setSelectedId(5) followed by restartLoader() queries the children of
			// category 5.
			baseUri = PublicDocumentCat.buildParentUri(getSelectedId());
			break;
		case DOC_CAT_FILTER_ID:
			// Without arguments baseUri stays null.
			if (args != null) {
				String keyword = args.getString(EXTRA_KEYWORD);
				baseUri = PublicDocumentCat.buildParentFilterUri(getSelectedId(), keyword);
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

	public void restartLoader() {
		// Re-reads getSelectedId through onCreateLoader, so a parent id set since the last load
		// takes effect.
		getLoaderManager().restartLoader(DOC_CAT_SUB_ID, null, this);
	}

	private void performSearchAction(String keyword) {
		if (!TextUtils.isEmpty(keyword)) {
			mCurrentBundle.putString(EXTRA_KEYWORD, keyword);
			// Null until the filter loader has been started once. initLoader would keep the old
			// keyword on an existing loader, so later searches go through restartLoader.
			Loader<Cursor> documentCatFilterByIdLoader = getLoaderManager().getLoader(DOC_CAT_FILTER_ID);
			if (documentCatFilterByIdLoader != null) {
				getLoaderManager().restartLoader(DOC_CAT_FILTER_ID, mCurrentBundle, this);
			} else {
				getLoaderManager().initLoader(DOC_CAT_FILTER_ID, mCurrentBundle, this);
			}
		} else {
			// Clearing the field returns to the unfiltered children of the same parent.
			getLoaderManager().restartLoader(DOC_CAT_SUB_ID, null, this);
		}
	}

}
