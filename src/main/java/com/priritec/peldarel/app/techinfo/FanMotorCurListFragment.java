/*
 * Lists fan motor categories, and during a search shows matching categories and matching models
 * together. Without search text the FM_ID loader fills the category adapter, using the top-level
 * or a parent's child URI according to setParentId and setLevel, which must be called before that
 * loader is created. With search text, performSearchAction starts FM_FILTER_ID; when its
 * categories arrive, onLoadFinished starts FMM_FILTER_ID with the same bundle, and that result
 * fills the model adapter. onCreateLoader switches the list to the merge adapter for the model
 * search and back to the category adapter for the unfiltered load.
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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.common.util.ActivityHelper;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.widget.FmCatCurListAdapter;
import com.priritec.peldarel.ui.widget.MergeAdapter;
import com.priritec.peldarel.ui.widget.ModelSectionedCursorAdapter;
import com.peldarel.merchant.android.R;

/**
 * 
 * @description the fragment that displays the list of fan motor category, fan motor model (listed under search list)
 *
 */
@SuppressLint("ValidFragment")
public class FanMotorCurListFragment extends BaseSearchListFragment implements LoaderManager.LoaderCallbacks<Cursor>, BaseSearchListFragment.OnEditTextCallbacks{
	
	/**
	 * Key of the search text inside mCurrentBundle.
	 */
	private static final String BK_KEYWORD = "bw";
	/**
	 * Three loader IDs: the unfiltered category list, the filtered categories, and the filtered
	 * models started after them.
	 */
	private static final int FM_ID = 3001;
	private static final int FM_FILTER_ID = 3002;
	private static final int FMM_FILTER_ID = 3003;
	
	/**
	 * Set only through the private constructor that createInstance uses; the public no-argument
	 * constructor leaves it null, which is why onActivityCreated checks it.
	 */
	ActivityHelper mActivityHelper;
	/**
	 * Holds the current keyword and is passed to both filter loaders, so the model query searches
	 * for the same text as the category query; it is created in onActivityCreated, so no search
	 * may run before then.
	 */
	Bundle mCurrentBundle;
	private ModelSectionedCursorAdapter mAdapterModel;
	private FmCatCurListAdapter mAdapterCategory;
	private MergeAdapter mMergeAdapter;
	
	public FanMotorCurListFragment() {
	}
	
	private FanMotorCurListFragment(ActivityHelper activityHelper) {
		mActivityHelper = activityHelper;
	}
	
	public static FanMotorCurListFragment createInstance(ActivityHelper activityHelper) {
		return new FanMotorCurListFragment(activityHelper);
	}
	
	/**
	 * Zero for both parent ID and level selects the top-level URI; any other pair loads the
	 * children of mParentId, so parent 0 with level 1 calls buildChildUri(0).
	 */
	private long mParentId =0;
	
	public void setParentId(long id) {
		mParentId = id;
	}
	
	private long mLevel =0;
	
	public void setLevel(long level) {
		mLevel = level;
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
		listView.setItemsCanFocus(true);
		listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		listView.setVerticalScrollBarEnabled(true);
		listView.setFastScrollEnabled(true);
		listView.setId(R.id.l_sc);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		mCurrentBundle = new Bundle();
		if (mActivityHelper != null) {
			mActivityHelper.setActionBarTitle(getString(R.string.text_fan_resist_motor));
		}
		mAdapterCategory = new FmCatCurListAdapter(getActivity(), null);
		mAdapterModel = new ModelSectionedCursorAdapter(getActivity(), null, 
				new String[]{"fm_name","fmm_tag"}, 
				"fmm_model_type");
		
		LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Views and adapters are added in this order: category separator, categories, model
		// separator, models.
		mMergeAdapter = new MergeAdapter();
		
		View separator = inflater.inflate(R.layout.v_separator_category, null);
		mMergeAdapter.addView(separator, false);
		mMergeAdapter.addAdapter(mAdapterCategory);
		separator = inflater.inflate(R.layout.v_separator_model, null);
		mMergeAdapter.addView(separator, false);
		mMergeAdapter.addAdapter(mAdapterModel);
		
		setTextActionListener(this);
		setSearchBoxHint(getString(R.string.text_sc_search_hint));
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// The search box is cleared each time the fragment resumes, and the list starts again from
		// the unfiltered categories.
		setSearchBoxText("");
		// initLoader reuses an existing FM_ID loader, so coming back to the fragment delivers its
		// last result without a new query.
		getLoaderManager().initLoader(FM_ID, null, this);
		setListAdapter(mAdapterCategory);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The adapter is detached while the fragment is paused and reattached in onResume.
		setListAdapter(null);
	}
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
		setListShown(false);
		Uri uri = null;
		CursorLoader cLoader= null;
		
		switch (id) {
		case FM_ID:
			if (mParentId == 0 && mLevel == 0) {
				uri= PeldarelContract.FanMotor.buildUri();
			} else {
				uri = PeldarelContract.FanMotor.buildChildUri(mParentId);
			}
			// Setting the category adapter here undoes the merge adapter that a model search left
			// on the list.
			setListAdapter(mAdapterCategory);
			break;
		case FM_FILTER_ID:
			if (bundle != null) {
				uri = PeldarelContract.FanMotor.buildFilteredUri(bundle.getString(BK_KEYWORD));
			}
			break;
		case FMM_FILTER_ID:
			if (bundle != null) {
				uri = PeldarelContract.FanMotor.buildFilteredModelUri(bundle.getString(BK_KEYWORD));
				// Only the model search installs the merge adapter; the category filter keeps
				// whatever adapter is current until this chained query runs.
				setListAdapter(mMergeAdapter);
			}
			break;
		}
		
        cLoader = new CursorLoader(getActivity(), uri, null, null, null, null);
		
		return cLoader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		switch (loader.getId()) {
		case FM_ID: 
			mAdapterCategory.swapCursor(cursor);
			setListShown(true);
			break;
		case FM_FILTER_ID:
			mAdapterCategory.swapCursor(cursor);
			// When the filtered categories arrive, the model query is started with the same
			// bundle, so both halves of the merged list use one keyword and the merged list
			// appears once the model loader is created.
			doLoader(FMM_FILTER_ID, mCurrentBundle);
			setListShown(true);
			break;
		case FMM_FILTER_ID:
			mAdapterModel.changeCursor(cursor);
			setListShown(true);
			break;
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Both adapters are cleared on any reset, whichever loader was reset.
		mAdapterCategory.swapCursor(null);
		mAdapterModel.changeCursor(null);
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
	private void doLoader(int id, Bundle b) {
		// An existing loader is restarted so that the new bundle takes effect; initLoader on its
		// own would keep that loader's old arguments and data.
		Loader<Cursor> cLoader = getLoaderManager().getLoader(id);
		if (cLoader != null) {
			getLoaderManager().restartLoader(id, b, this);
		} else {
			getLoaderManager().initLoader(id, b, this);
		}
	}
	
	private void performSearchAction(String s) {
		if (!TextUtils.isEmpty(s)) {
			mCurrentBundle.putString(BK_KEYWORD, s);
			doLoader(FM_FILTER_ID, mCurrentBundle);
		} else {
			// Clearing the text destroys both filter loaders, so no filtered result arrives
			// afterwards, then reloads the unfiltered categories.
			getLoaderManager().destroyLoader(FM_FILTER_ID);
			getLoaderManager().destroyLoader(FMM_FILTER_ID);
			getLoaderManager().restartLoader(FM_ID, null, this);
		}
	}
}
