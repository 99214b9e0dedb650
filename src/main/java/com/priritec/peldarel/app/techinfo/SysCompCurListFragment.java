/*
 * Browses system component categories from the PeldarelContract provider and, while a keyword is
 * typed, shows matching categories and models together. Without a keyword, one loader lists the
 * top level or the children of mParentId in a ScCatCurListAdapter. A keyword first runs the
 * category filter loader. When its result arrives, onLoadFinished starts the model filter loader
 * with the same bundle, and creating that loader switches the list to a MergeAdapter that stacks
 * both result sets under separator rows. The adapter is attached in onResume and removed in
 * onPause, and the fragment arguments supply the action bar title.
 */
package com.priritec.peldarel.app.techinfo;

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
import android.widget.ListView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.common.util.ActivityHelper;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.widget.MergeAdapter;
import com.priritec.peldarel.ui.widget.ModelSectionedCursorAdapter;
import com.priritec.peldarel.ui.widget.ScCatCurListAdapter;
import com.peldarel.merchant.android.R;

public class SysCompCurListFragment extends BaseSearchListFragment implements
 LoaderManager.LoaderCallbacks<Cursor>, BaseSearchListFragment.OnEditTextCallbacks {
	/**
	 * Three loader ids: the plain category list, the category keyword filter, and the model
	 * keyword filter chained after it.
	 */
	private final static int SC_ID=3001;
	private final static int SC_FILTER_ID=3002;
	private final static int SCM_FILTER_ID=3003;
	
	/**
	 * Bundle key for the keyword that both filter loaders read.
	 */
	final static private String BK_KEYWORD="bw";
	ActivityHelper mActivityHelper=null;
	/**
	 * When mParentId and mLevel are both 0 the top-level URI is used; otherwise the children of
	 * mParentId are loaded.
	 */
	private long mParentId=0;
	private long mLevel=0;
	private ScCatCurListAdapter mAdapterCategory;
	private ModelSectionedCursorAdapter mAdapterModel;
	Bundle mCurrentBundle;
	private MergeAdapter mMergeAdapter;
	
	public SysCompCurListFragment() {
	}
	
	private SysCompCurListFragment(ActivityHelper activityHelper) {
		mActivityHelper=activityHelper;
	}
	
	public static SysCompCurListFragment createInstance(ActivityHelper activityHelper){
		return new SysCompCurListFragment(activityHelper);
	}
	
	public void setParentId(long catId) { mParentId=catId; }
	public void setLevel(long lv) { mLevel=lv; }
	
		
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ListView lv = getListView();
		// Lets focusable views inside rows take focus.
		lv.setItemsCanFocus(true);
        lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        lv.setVerticalScrollBarEnabled(true);
        lv.setFastScrollEnabled(true);			
        lv.setId(R.id.l_sc);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (mActivityHelper != null) {
			mActivityHelper.setBookmarkOptionMenuVisible(true);
		}
		mAdapterCategory=new ScCatCurListAdapter(getActivity(), null);
		// Model rows are sectioned by scm_model_type and built from scm_name and
		// scm_detail_pdf_url.
		mAdapterModel=new ModelSectionedCursorAdapter(getActivity(), null, new String[] {"scm_name","scm_detail_pdf_url"}, "scm_model_type");

		LayoutInflater vi = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Built once here, but attached only when the model filter loader is created.
		mMergeAdapter=new MergeAdapter();
		
		// The order of adds sets the row order: category separator, categories, model separator,
		// models.
		View category_section=vi.inflate(R.layout.v_separator_category, null);
		mMergeAdapter.addView(category_section, false);
		mMergeAdapter.addAdapter(mAdapterCategory);
		
		View model_section=vi.inflate(R.layout.v_separator_model, null);
		mMergeAdapter.addView(model_section, false);
		mMergeAdapter.addAdapter(mAdapterModel);
		
		this.setTextActionListener(this);
		this.setSearchBoxHint(getResources().getString(R.string.text_sc_search_hint));
	}
	@Override
	public void onResume(){
		super.onResume();
		// The arguments bundle itself becomes the keyword bundle, so searches write into it; with
		// no arguments an empty bundle is used.
		mCurrentBundle=getArguments();
		if(mCurrentBundle!=null){
			String parent = mCurrentBundle.getString("menu_parent_disp_name");
			String child = mCurrentBundle.getString("menu_disp_name");
			// Without a parent display name, the title falls back to the system component string
			// and the subtitle is cleared.
			if(parent==null){
				parent=getString(R.string.text_sys_comp);
				child="";
			}
			if (mActivityHelper != null) {
				mActivityHelper.setActionBarTitle(parent);
				mActivityHelper.setActionBarSubtitle(child);
			}
		}else
			mCurrentBundle=new Bundle();
		
		// Each resume clears the search box, and initLoader reuses an existing category loader and
		// its result instead of querying again.
		this.setSearchBoxText("");
		getLoaderManager().initLoader(SC_ID, null, this);
		setListAdapter(mAdapterCategory);		
		
	}
	@Override
	public void onPause() {
		super.onPause();
		// Detaching the adapter here pairs with reattaching it in onResume.
		setListAdapter(null);
	}
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		setListShown(false);
		Uri uri=null;
		switch(id){
			case SC_ID:
				// Creating the plain loader also puts the category adapter back, leaving the
				// merged view.
				uri=(mParentId==0&&mLevel==0)?PeldarelContract.SysComp.buildUri():PeldarelContract.SysComp.buildChildUri(mParentId);
				setListAdapter(mAdapterCategory);
				break;
			case SC_FILTER_ID:
				if(args!=null){
					String bw=args.getString(BK_KEYWORD);
					uri=PeldarelContract.SysComp.buildFilteredUri(bw);
				}
				break;
			case SCM_FILTER_ID:
				if(args!=null){
					String bw=args.getString(BK_KEYWORD);
					// Creating the model filter loader switches the list to the merged adapter, so
					// category and model matches show together.
					setListAdapter(mMergeAdapter);
					uri=PeldarelContract.SysComp.buildFilteredModelUri(bw);
				}
				break;
		}
		
		CursorLoader cl = new CursorLoader(getActivity(), uri, null, null, null,null);		
		return cl;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		
		switch(loader.getId()){
			case SC_ID:
				mAdapterCategory.changeCursor(data);
				setListShown(true);
				break;
			case SC_FILTER_ID:
				mAdapterCategory.changeCursor(data);
				// Chains the model filter after the category filter, reusing mCurrentBundle, which
				// still holds the keyword. Example: typing "fan" loads matching categories, then
				// starts or restarts the model filter with "fan".
				Loader<Cursor> l=getLoaderManager().getLoader(SCM_FILTER_ID);
				if(l!=null){
					getLoaderManager().restartLoader(SCM_FILTER_ID, mCurrentBundle, this);
				}else
					getLoaderManager().initLoader(SCM_FILTER_ID, mCurrentBundle, this);
				setListShown(true);
				break;
			case SCM_FILTER_ID:
				mAdapterModel.changeCursor(data);
				setListShown(true);
				break;
		}			
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Both adapters are cleared, whichever loader is reset.
		mAdapterCategory.changeCursor(null);
		mAdapterModel.changeCursor(null);
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		performSearchAction(s.toString());
	}
	private void performSearchAction(String keyword){
		// An empty keyword restarts the plain category loader; a non-empty one starts or restarts
		// the category filter, which then triggers the model filter.
		if(!TextUtils.isEmpty(keyword)){
			mCurrentBundle.putString(BK_KEYWORD, keyword);
			if(getLoaderManager().getLoader(SC_FILTER_ID)!=null){
				getLoaderManager().restartLoader(SC_FILTER_ID, mCurrentBundle, this);
			}else{
				getLoaderManager().initLoader(SC_FILTER_ID, mCurrentBundle, this);
			}
		}else{
			getLoaderManager().restartLoader(SC_ID, null, this);
		}
	}

}
