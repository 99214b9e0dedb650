/*
 * Lists the models of one fan motor category, optionally narrowed by search text. The caller sets
 * the category ID and action bar title before the activity is created, because onActivityCreated
 * applies the title and starts the SCM_ID loader for that category. Search text replaces the
 * unfiltered loader with SCM_FILTER_ID, which searches within the same category, and clearing the
 * text switches back. Both loaders feed the one adapter, sorted by model name.
 */
package com.priritec.peldarel.app.techinfo;

import android.annotation.SuppressLint;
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
import com.priritec.common.util.ActivityHelper;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.widget.ModelSectionedCursorAdapter;
import com.peldarel.merchant.android.R;

/**
 * 
 * @description the fragment that displays the list of fan motor model given a category (listed under search list)
 *
 */
@SuppressLint("ValidFragment")
public class FanMotorModelCurListFragment extends BaseSearchListFragment implements LoaderManager.LoaderCallbacks<Cursor>, BaseSearchListFragment.OnEditTextCallbacks {

	/**
	 * Key of the search text inside mCurrentBundle.
	 */
	private static final String BK_KEYWORD = "bw";
	/**
	 * These IDs have the same values as the category fragment's loader IDs; that is harmless
	 * because each fragment has its own LoaderManager.
	 */
	private static final int SCM_ID = 3001;
	private static final int SCM_FILTER_ID = 3002;
	
	/**
	 * onActivityCreated replaces this with a new empty Bundle, so a bundle given earlier through
	 * setCurrentBundle does not reach the search.
	 */
	private Bundle mCurrentBundle;
	/**
	 * Category whose models both queries return; it stays zero until setCategoryId is called.
	 */
	private long mCurrentCatId = 0;
	private String mCurrentActionBarTitle = "";
	ModelSectionedCursorAdapter mAdapter;
	ActivityHelper mActivityHelper;
	
	public FanMotorModelCurListFragment() {
	}
	
	public FanMotorModelCurListFragment(ActivityHelper activityHelper) {
		mActivityHelper = activityHelper;
	}
	
	public static FanMotorModelCurListFragment createInstance(ActivityHelper activityHelper) {
		return new FanMotorModelCurListFragment(activityHelper);
	}
	
	public void setCategoryId(long catId) {
		mCurrentCatId = catId;
	}
	
	public void setCurrentBundle(Bundle bundle) {
		mCurrentBundle = bundle;
	}
	
	public void setActionBarTitle(String title) {
		mCurrentActionBarTitle = title;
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
		listView.setVerticalScrollBarEnabled(false);
		listView.setFastScrollEnabled(true);
		listView.setId(R.id.l_scm);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mCurrentBundle = new Bundle();
		
		if (mActivityHelper != null) {
			mActivityHelper.setActionBarTitle(mCurrentActionBarTitle);
		}
		mAdapter = new ModelSectionedCursorAdapter(getActivity(), null, 
				new String[]{"fmm_name","fmm_tag"}, 
				"fmm_model_type");
		
		setTextActionListener(this);
		setSearchBoxHint(getString(R.string.text_scm_search_hint));
		getLoaderManager().initLoader(SCM_ID, null, this);
		setListAdapter(mAdapter);
		
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
		setListShown(false);
		Uri uri = null;
		
		switch (id) {
		case SCM_ID:
			// mCurrentCatId is read only when a loader is created, so changing the category later
			// has no effect until a loader is created again.
			uri= PeldarelContract.FanMotor.buildItemUri(mCurrentCatId);
			break;
		case SCM_FILTER_ID:
			if (bundle != null) {
				String keyword = bundle.getString(BK_KEYWORD);
				uri = PeldarelContract.FanMotor.buildItemFilteredUri(mCurrentCatId, keyword);
			}
			break;
		}
        // Both the full and the filtered query are sorted by model name, so the search keeps the
        // list's order.
        CursorLoader cLoader = new CursorLoader(getActivity(), uri, null, null, null, "fmm_name ASC");
		
		return cLoader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		getListAdapter().changeCursor(cursor);
		setListShown(true);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		getListAdapter().changeCursor(null);
	}

	
	//---------------------------------------------
	// Implementation of OnEditTextCallbacks
	//----------------------------------------------
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		performSearchAction(s.toString());
	}
	
	//---------------------------------------------
	// private methods
	//----------------------------------------------
	
	private void performSearchAction(String s) {
		if (!TextUtils.isEmpty(s)) {
			mCurrentBundle.putString(BK_KEYWORD, s);
			// The unfiltered loader is destroyed first so that its results cannot replace the
			// filtered ones.
			getLoaderManager().destroyLoader(SCM_ID);
			Loader<Cursor> cLoader = getLoaderManager().getLoader(SCM_FILTER_ID);
			// The filter loader is created the first time and restarted after that, so each new
			// keyword starts a fresh query.
			if (cLoader == null) {
				getLoaderManager().initLoader(SCM_FILTER_ID, mCurrentBundle, this);
			} else {
				getLoaderManager().restartLoader(SCM_FILTER_ID, mCurrentBundle, this);
			}
		} else {
			// With the text cleared, the filter loader is dropped and the full category list is
			// queried again.
			getLoaderManager().destroyLoader(SCM_FILTER_ID);
			getLoaderManager().restartLoader(SCM_ID, null, this);
		}
	}

}
