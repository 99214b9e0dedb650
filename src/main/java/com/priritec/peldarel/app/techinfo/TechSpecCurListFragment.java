/*
 * Browses a tree of tech-spec categories, and while a search keyword is present it shows matching
 * categories and models together. With no keyword, the TS_ID loader lists the children of
 * mParentId in the category adapter alone. A keyword runs TS_FILTER_ID into the category adapter;
 * when that finishes, TSM_FILTER_ID runs with the same bundle into the model adapter, and the list
 * switches to a merged adapter with separator views. Clearing the keyword destroys both filter
 * loaders and reloads the children. The parent id must be set before onResume, and the arguments
 * bundle supplies the breadcrumb titles and also carries the keyword.
 */
package com.priritec.peldarel.app.techinfo;

import android.annotation.SuppressLint;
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
import com.priritec.common.util.ActivityHelper;
import com.priritec.common.util.LogU;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.widget.MergeAdapter;
import com.priritec.peldarel.ui.widget.TsCatCurListAdapter;
import com.peldarel.merchant.android.R;

@SuppressLint("ValidFragment")
public class TechSpecCurListFragment extends BaseSearchListFragment implements
		LoaderManager.LoaderCallbacks<Cursor>, BaseSearchListFragment.OnEditTextCallbacks {

	private static final String TAG = "TechSpecCurListFragment";

	private final static int TS_ID = 2001;
	private final static int TS_FILTER_ID = 2003;
	private final static int TSM_FILTER_ID = 2004;

	/**
	 * The key under which the typed keyword travels in mCurrentBundle to both filter loaders.
	 */
	private static final String BK_KEYWORD = "bw";

	TsCatCurListAdapter mAdapterCategory;
	SimpleCursorAdapter mAdapterModel;

	/**
	 * Holds, in order, the category separator, the categories, the model separator and the models;
	 * it becomes the list adapter only when the model filter loader is created.
	 */
	MergeAdapter mMergeAdapter;

	Bundle mCurrentBundle;
	private long mParentId = 0;
	private long mLevel = 0;
	ActivityHelper mActivityHelper;

	public TechSpecCurListFragment() {
	}

	public TechSpecCurListFragment(ActivityHelper ah) {
		this.mActivityHelper = ah;
	}
	
	public static TechSpecCurListFragment createInstance(ActivityHelper ah) {
		return new TechSpecCurListFragment(ah);
	}
	
	public void setParentId(long parentId) {
		this.mParentId = parentId;
	}
	
	public void setLevel(long level) {
		this.mLevel = level;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ListView lv = getListView();
		lv.setItemsCanFocus(false);
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lv.setCacheColorHint(0);
		lv.setFastScrollEnabled(true);
		lv.setVerticalScrollBarEnabled(true);    
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Create an adapter to bind the items with the view
		LayoutInflater linf = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mAdapterCategory = new TsCatCurListAdapter(getActivity(), null);
		
		mAdapterModel = new SimpleCursorAdapter(getActivity(), R.layout.li_horizontal_title_model, null, new String[] { "tsm_name" }, 
				new int[] { R.id.li_horizontal_tv_text1 }, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		
		// Create a MergeAdapter to bind the items with the view
		mMergeAdapter = new MergeAdapter();
		View separator1 = linf.inflate(R.layout.v_separator_category, null);
		mMergeAdapter.addView(separator1, false);
		mMergeAdapter.addAdapter(mAdapterCategory);
		View separator2 = linf.inflate(R.layout.v_separator_model, null);
		mMergeAdapter.addView(separator2, false);
		mMergeAdapter.addAdapter(mAdapterModel);
		
		setTextActionListener(this);
		setSearchBoxHint(getResources().getString(R.string.text_ts_search_hint));
		LogU.d(TAG, "onActivityCreated");
		
		
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// The arguments bundle itself is reused, so the keyword that performSearchAction stores is
		// written into the fragment's arguments.
		mCurrentBundle = getArguments();
		
		if (mCurrentBundle != null) {
			String breadCrumb1 = mCurrentBundle.getString("menu_parent_disp_name");
			String breadCrumb2 = mCurrentBundle.getString("menu_disp_name");
			// With no parent name, the title falls back to the tech-spec string and the subtitle
			// is cleared, even if menu_disp_name was given.
			if (breadCrumb1 == null) {
				breadCrumb1 = getString(R.string.text_tech_spec);
				breadCrumb2 = "";
			}
			if (mActivityHelper != null) {
				mActivityHelper.setActionBarTitle(breadCrumb1);
				mActivityHelper.setActionBarSubtitle(breadCrumb2);
			}
		} else {
			mCurrentBundle = new Bundle();
		}
		
		LogU.d(TAG, "onResume");
		setSearchBoxText("");	// always reset the search field on resume
		// The first resume creates the loader; later resumes restart it so a parent id set in the
		// meantime is queried.
		if ((Loader) getLoaderManager().getLoader(TS_ID) == null) {
			getLoaderManager().initLoader(TS_ID, null, this);
		} else {
			getLoaderManager().restartLoader(TS_ID, null, this);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The adapter is detached on pause; onCreateLoader sets one again when the loaders run
		// after the next resume.
		setListAdapter(null);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// The list stays hidden from loader creation until onLoadFinished shows it again.
		setListShown(false);
		Uri uri = null;
		switch (id) {
		case TS_ID:
			uri = PeldarelContract.TechSpec.buildChildUri(mParentId);
			// Plain browsing shows the category adapter on its own, without separators.
			setListAdapter(mAdapterCategory);
			break;
		case TS_FILTER_ID:
			if (args != null) {
				String keyword = args.getString(BK_KEYWORD);
				uri = PeldarelContract.TechSpec.buildFilteredUri(keyword);
			}
			break;
		case TSM_FILTER_ID:
			if (args != null) {
				// Until this point during a search, the list keeps whichever adapter was set
				// before.
				setListAdapter(mMergeAdapter);
				String keyword = args.getString(BK_KEYWORD);
				uri = PeldarelContract.TechSpec.buildFilteredModelUri(keyword);
			}
			break;
		}
		return new CursorLoader(getActivity(), uri, null, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		final int id = loader.getId();
		switch (id) {
		case TS_ID:
			mAdapterCategory.swapCursor(cursor);
			break;
		case TS_FILTER_ID:
			mAdapterCategory.swapCursor(cursor);
			
			// The model search is chained after the category results, with the same bundle and
			// therefore the same keyword; restartLoader forces a new query when the keyword has
			// changed.
			if ((Loader) getLoaderManager().getLoader(TSM_FILTER_ID) != null) {
				getLoaderManager().restartLoader(TSM_FILTER_ID, mCurrentBundle, this);
			} else {
				getLoaderManager().initLoader(TSM_FILTER_ID, mCurrentBundle, this);
			}
			break;
		case TSM_FILTER_ID:
			mAdapterModel.changeCursor(cursor);
			break;
		}
		setListShown(true);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		mAdapterCategory.swapCursor(null);
		mAdapterModel.changeCursor(null);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		performSearchAction(s.toString());
	}
	
	private void performSearchAction(String keyword) {
		try {
			// A null or empty keyword means the search box was cleared.
			if (!TextUtils.isEmpty(keyword)) {
				mCurrentBundle.putString(BK_KEYWORD, keyword);
				if ((Loader) getLoaderManager().getLoader(TS_FILTER_ID) != null) {
					getLoaderManager().restartLoader(TS_FILTER_ID, mCurrentBundle, this);
				} else {
					getLoaderManager().initLoader(TS_FILTER_ID, mCurrentBundle, this);
				}
			} else {
				// Both filter loaders are destroyed first, so their results stop reaching the
				// adapters before the child list reloads.
				getLoaderManager().destroyLoader(TS_FILTER_ID);
				getLoaderManager().destroyLoader(TSM_FILTER_ID);
				getLoaderManager().restartLoader(TS_ID, null, this);
			}
		} catch (Exception e) {
			LogU.e(TAG, e);
		}
	}

}
