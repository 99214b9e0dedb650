/*
 * Lists the system component models of one category, sorted by model type and then name, in a
 * ModelSectionedCursorAdapter grouped by scm_model_type. setCategoryId must run before the first
 * load, because both loader URIs are built from mCurrentCatId. Typing a keyword stores it in
 * mCurrentBundle and starts or restarts a filter loader limited to that category. Clearing the box
 * restarts the unfiltered loader. The bundle comes from setCurrentBundle, or else from the
 * fragment arguments, and also carries the display names set as the action bar title and subtitle
 * on resume.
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
import com.priritec.peldarel.ui.widget.ModelSectionedCursorAdapter;
import com.peldarel.merchant.android.R;

@SuppressLint("ValidFragment")
public class SysCompModelCurListFragment extends BaseSearchListFragment implements
 LoaderManager.LoaderCallbacks<Cursor>, BaseSearchListFragment.OnEditTextCallbacks {
	/**
	 * Both loaders feed the same adapter, so onLoadFinished does not check which one finished.
	 */
	private final static int SCM_ID=3001;
	
	private final static int SCM_FILTER_ID=3002;
	final static private String BK_KEYWORD="bw";
	ActivityHelper mActivityHelper=null;
	/**
	 * Category whose models are listed; it stays 0 unless setCategoryId runs first.
	 */
	private long mCurrentCatId=0;
	ModelSectionedCursorAdapter mAdapter;
	/**
	 * Holds both the display names and the search keyword; onResume replaces it with an empty
	 * bundle if it is still null.
	 */
	private Bundle mCurrentBundle;
	
	
	public SysCompModelCurListFragment() {
	}
	
	public SysCompModelCurListFragment(ActivityHelper activityHelper){	
		mActivityHelper=activityHelper;
	}
	
	public static SysCompModelCurListFragment createInstance(ActivityHelper activityHelper){
		return new SysCompModelCurListFragment(activityHelper);
	}
	
	public void setCategoryId(long catId){
		mCurrentCatId=catId;
	}
	
	public void setCurrentBundle(Bundle bundle){
		mCurrentBundle=bundle;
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
        lv.setVerticalScrollBarEnabled(false);
        lv.setFastScrollEnabled(true);			
        lv.setId(R.id.l_scm);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A bundle given through setCurrentBundle takes precedence over the arguments.
		if(mCurrentBundle==null)
			mCurrentBundle=getArguments();
		mAdapter=new ModelSectionedCursorAdapter(getActivity(), null, new String[] { "scm_name", "scm_detail_pdf_url" }, "scm_model_type");
		this.setTextActionListener(this);
		this.setSearchBoxHint(getActivity().getResources().getString(R.string.text_scm_search_hint));
		getLoaderManager().initLoader(SCM_ID, null, this);
		// onLoadFinished and onLoaderReset work through getListAdapter, so this adapter must stay
		// the attached one.
		setListAdapter(mAdapter);		
	}
	@Override
	public void onResume(){
		super.onResume();
		if(mCurrentBundle!=null){
			if (mActivityHelper != null) {
				// Title and subtitle come straight from the bundle's display-name entries, with no
				// fallback string.
				mActivityHelper.setActionBarTitle(mCurrentBundle.getString("menu_parent_disp_name"));
				mActivityHelper.setActionBarSubtitle(mCurrentBundle.getString("menu_disp_name"));
			}
		}else
			mCurrentBundle=new Bundle();
		
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		setListShown(false);
		Uri uri=null;
		switch(id){
			case SCM_ID:
				uri=PeldarelContract.SysComp.buildItemUri(this.mCurrentCatId);
				break;
			case SCM_FILTER_ID:
				if(args!=null){
					String bw=args.getString(BK_KEYWORD);
					// The filter URI combines the category id and the keyword, so a search stays
					// within the current category.
					uri=PeldarelContract.SysComp.buildItemFilteredUri(mCurrentCatId, bw);
				}
				break;
		}
		
		// Sorting by scm_model_type first keeps each model type's rows together for the sectioned
		// adapter.
		CursorLoader cl = new CursorLoader(getActivity(), uri, null, null, null,"scm_model_type,scm_name ASC");		
		return cl;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		
		this.getListAdapter().changeCursor(data);
		setListShown(true);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		this.getListAdapter().changeCursor(null);
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		performSearchAction(s.toString());
	}
	/**
	 * Example: typing "v" puts "v" under BK_KEYWORD and starts the filter loader; "va" restarts it
	 * with the updated bundle; clearing the box restarts the category loader.
	 */
	private void performSearchAction(String keyword){
		if(!TextUtils.isEmpty(keyword)){
			mCurrentBundle.putString(BK_KEYWORD, keyword);
			if(getLoaderManager().getLoader(SCM_FILTER_ID)==null)
				getLoaderManager().initLoader(SCM_FILTER_ID, mCurrentBundle, this);
			else
				getLoaderManager().restartLoader(SCM_FILTER_ID, mCurrentBundle, this);
				
		}else{
			getLoaderManager().restartLoader(SCM_ID, null, this);
		}
	}

}
