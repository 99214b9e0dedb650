/*
 * Shows a searchable list of model spare-part categories, loaded through a CursorLoader from the
 * PeldarelContract provider. The list starts with the children of the selected category id. Typing
 * in the search box switches to a second loader that queries a keyword filter URI. Clearing the
 * box destroys that loader and reloads the category list. Both loaders feed one
 * ModelCatCurListAdapter by swapping its cursor, and the keyword reaches the filter loader inside
 * the reused bundle from getBundle. setSelectedCatId must run before the first load, because
 * onCreateLoader reads the field when it builds the URI.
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
import android.widget.ListView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.common.util.ActivityHelper;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.widget.ModelCatCurListAdapter;
import com.peldarel.merchant.android.R;

@SuppressLint("ValidFragment")
public class ModelQuoteCatCurListFragment extends BaseSearchListFragment implements
 LoaderManager.LoaderCallbacks<Cursor>, BaseSearchListFragment.OnEditTextCallbacks {
	/**
	 * Loader ids: the category load and the keyword filter load are separate loaders, so each
	 * keeps its own query.
	 */
	private final static int MSPC_ID=1001;
	private final static int MSPC_FILTER_ID=1002;
	
	/**
	 * Bundle key under which performSearchAction stores the keyword for the filter loader.
	 */
	private final static String EXTRA_KEYWORD="kw";
	ActivityHelper mActivityHelper=null;
	/**
	 * Parent category whose children are listed; it stays 0 unless set before the category loader
	 * is created.
	 */
	private long mSelectedCatId=0;
	ModelCatCurListAdapter mAdapterCategory;
	Bundle mCurrentBundle;
	private String mTitle;

	public ModelQuoteCatCurListFragment() {
	}

	/**
	 * Lets createInstance hand over the helper; the no-argument constructor leaves it null, which
	 * onActivityCreated checks for.
	 */
	private ModelQuoteCatCurListFragment(ActivityHelper activityHelper) {
		mActivityHelper=activityHelper;
	}
	
	public static ModelQuoteCatCurListFragment createInstance(ActivityHelper activityHelper){
		return new ModelQuoteCatCurListFragment(activityHelper);
	}
		
	public void setTitle(final String title) {
		mTitle = title;
	}
	/**
	 * Creates one bundle lazily and reuses it, so each search overwrites the same keyword entry.
	 */
	public Bundle getBundle(){
		if(mCurrentBundle==null)
			mCurrentBundle = new Bundle();
		return mCurrentBundle;
	}
	public long getSelectedCatId() { return mSelectedCatId; }
	public void setSelectedCatId(long catId){ mSelectedCatId=catId; }
	
		
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public void onResume(){
		super.onResume();
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ListView lv = getListView();
		lv.setItemsCanFocus(false);
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv.setCacheColorHint(0);
        lv.setVerticalScrollBarEnabled(false);
        lv.setFastScrollEnabled(true);			
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (mActivityHelper != null) {
			mActivityHelper.setShareOptionMenuVisible(false);
		}
		// The adapter starts without a cursor; onLoadFinished supplies one.
		mAdapterCategory=new ModelCatCurListAdapter(getActivity(), null);
		this.setListAdapter(mAdapterCategory);
		this.setSearchBoxHint(getString(R.string.text_ts_search_hint));
		this.setTextActionListener(this);
		getLoaderManager().initLoader(MSPC_ID, null, this);
	}
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Hides the list while a query runs; onLoadFinished shows it again.
		setListShown(false);
		Uri uri=null;
		// Picks the URI by loader id: the children of mSelectedCatId for the base load, or the
		// filter URI for the keyword in args.
		switch(id){
			case MSPC_ID:
				uri=PeldarelContract.ModelSparePartCat.buildParentUri(mSelectedCatId);
				break;
			case MSPC_FILTER_ID:
				if(args!=null){
					String kw=args.getString(EXTRA_KEYWORD);
					uri=PeldarelContract.ModelSparePartCat.buildFilterUri(kw);
				}
				break;
		}
		
		CursorLoader cl = new CursorLoader(getActivity(), uri, null, null, null,null);		
		return cl;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		switch (loader.getId()) {
			case MSPC_ID:
				// swapCursor does not close the old cursor, which the loader that delivered it
				// still owns.
				mAdapterCategory.swapCursor(data);
				setListShown(true);
				break;
			case MSPC_FILTER_ID:
				mAdapterCategory.swapCursor(data);
				setListShown(true);
				break;
		}

	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the adapter's reference to a cursor the loader is about to release.
		mAdapterCategory.swapCursor(null);
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		performSearchAction(s.toString());
	}
	/**
	 * Example: typing "pu" stores "pu" in the bundle and starts or restarts the filter loader;
	 * deleting back to an empty box destroys the filter loader and reloads the category children.
	 */
	private void performSearchAction(String keyword){
		if(!TextUtils.isEmpty(keyword)){
			this.getBundle().putString(EXTRA_KEYWORD, keyword);
			// restartLoader drops the running query so the newest keyword's result is shown;
			// initLoader creates the filter loader the first time.
			if(getLoaderManager().getLoader(MSPC_FILTER_ID)!=null){
				getLoaderManager().restartLoader(MSPC_FILTER_ID, getBundle(), this);
			}else{
				getLoaderManager().initLoader(MSPC_FILTER_ID, getBundle(), this);
			}
		}else{
			// Once the filter loader is destroyed its results are no longer delivered, so they
			// cannot replace the reloaded category list.
			getLoaderManager().destroyLoader(MSPC_FILTER_ID);
			getLoaderManager().restartLoader(MSPC_ID, null, this);
		}
	}
}
