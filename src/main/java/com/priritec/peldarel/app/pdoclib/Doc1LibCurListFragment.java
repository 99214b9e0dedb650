/*
 * Lists top-level document categories with a search field, using two loader ids that feed one
 * adapter: DOC_CAT_ID for the level-zero query and DOC_CAT_FILTER_ID for keyword searches. The
 * list shows whichever cursor was delivered last. Typing a non-empty keyword starts or restarts
 * the filter loader with the shared mCurrentBundle, and clearing the text restarts the level
 * query. Each row keeps pdc_id, pdc_parent_id and pdc_level in hidden views next to the title, and
 * the ListView is tagged with DOC_CAT_ID. restartLoader and notifyDatasetChanged let callers
 * requery or redraw from outside.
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
 * Document Library Cursor List
 * 
 */
public class Doc1LibCurListFragment extends BaseSearchListFragment implements LoaderCallbacks<Cursor>,
		OnEditTextCallbacks {

	/**
	 * Also stored as the ListView's tag in onViewCreated.
	 */
	public static final int DOC_CAT_ID = 1001;
	public static final int DOC_CAT_FILTER_ID = 1002;
	private static final String EXTRA_KEYWORD = "kw";
	SimpleCursorAdapter mAdapter;
	private long mSelectedId;
	/**
	 * Created in onActivityCreated just before setTextActionListener, so text callbacks always
	 * find it set. Each search reuses it and overwrites the keyword.
	 */
	Bundle mCurrentBundle;

	public static Doc1LibCurListFragment createInstance() {
		Doc1LibCurListFragment instance = new Doc1LibCurListFragment();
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
		View header = inflater.inflate(R.layout.v_header_category, null);
		ListView l = getListView();
		// The header is added before onActivityCreated sets the adapter. Older ListView versions
		// refuse addHeaderView after setAdapter, and the header shifts every data row down by one
		// position.
		l.addHeaderView(header);
		l.setItemsCanFocus(false);
		l.setChoiceMode(ListView.CHOICE_MODE_NONE);
		l.setCacheColorHint(0);
		l.setVerticalScrollBarEnabled(false);
		l.setFastScrollEnabled(true);
		// Lets code that only holds the ListView tell which list it is.
		l.setTag(DOC_CAT_ID);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mCurrentBundle = new Bundle();
		// pdc_id, pdc_parent_id and pdc_level are bound to hidden views so each row view carries
		// them along with the title. The flag registers a content observer.
		mAdapter = new SimpleCursorAdapter(
				getActivity(),
				R.layout.li_horizontal_drawable_single_title2,
				null,
				new String[] { "pdc_title", "pdc_id",
						"pdc_parent_id", "pdc_level" }, new int[] {
						R.id.li_horizontal_tv_text1, R.id.li_horizontal_tv_hidden1, R.id.li_horizontal_tv_hidden2,
						R.id.li_horizontal_tv_hidden3 }, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		setListAdapter(mAdapter);
		setTextActionListener(this);
		// The adapter has no cursor until this loader delivers one.
		getLoaderManager().initLoader(DOC_CAT_ID, null, this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Uri baseUri = null;

		switch (id) {
		case DOC_CAT_ID:
			// Level 0 selects the top-level categories.
			baseUri = PublicDocumentCat.buildLevelUri(0L);
			break;
		case DOC_CAT_FILTER_ID:
			// Without arguments baseUri stays null.
			if (args != null) {
				String kw = args.getString(EXTRA_KEYWORD);
				baseUri = PublicDocumentCat.buildFilterUri(kw);
			}
			break;
		default:
			break;
		}

		return new CursorLoader(getActivity(), baseUri, null, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// onCreateLoader here does not hide the list, so the old rows stay visible while a query
		// runs.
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

			// getLoader returns null until the filter loader has been started once. initLoader on
			// an existing id would keep the old arguments, so later keywords go through
			// restartLoader.
			Loader<Cursor> categoryDocFilterLoader = getLoaderManager().getLoader(DOC_CAT_FILTER_ID);
			if (categoryDocFilterLoader != null) {
				getLoaderManager().restartLoader(DOC_CAT_FILTER_ID, mCurrentBundle, this);
			} else {
				getLoaderManager().initLoader(DOC_CAT_FILTER_ID, mCurrentBundle, this);
			}
		} else {
			// Empty text goes back to the level-zero query under its own id.
			getLoaderManager().restartLoader(DOC_CAT_ID, null, this);
		}
	}

	public void notifyDatasetChanged() {
		// Redraws rows from the current cursor without running a query.
		mAdapter.notifyDataSetChanged();
	}

	public void restartLoader() {
		// Runs the level-zero query again, for example after the stored categories have changed.
		getLoaderManager().restartLoader(DOC_CAT_ID, null, this);
	}

}
