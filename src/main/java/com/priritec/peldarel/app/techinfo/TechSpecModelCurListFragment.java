/*
 * Lists the models of one category, grouped into sections by model type, with a search box that
 * narrows the list. onActivityCreated starts the TSM_ID loader for mCurrentCatId. Typed text
 * replaces that loader with TSM_FILTER_ID, which carries the keyword, and clearing the text
 * destroys the filter loader and restarts the category listing. Both loaders feed the single
 * sectioned adapter set as the list adapter. The category id and the title must be set before
 * onActivityCreated, which reads them.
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
import com.priritec.common.util.LogU;
import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.widget.ModelSectionedCursorAdapter;
import com.peldarel.merchant.android.R;

@SuppressLint("ValidFragment")
public class TechSpecModelCurListFragment extends BaseSearchListFragment implements
		LoaderManager.LoaderCallbacks<Cursor>, BaseSearchListFragment.OnEditTextCallbacks {

	private static final String TAG = "TechSpecModelCurListFragment";

	/**
	 * Both ids fill the same adapter; they only choose which URI is queried.
	 */
	private final static int TSM_ID = 3001;
	private final static int TSM_FILTER_ID = 3003;

	private static final String BK_KEYWORD = "bw";

	Bundle mCurrentBundle;
	private long mCurrentCatId = 0;
	private String mCurrentActionBarTitle = "";
	ActivityHelper mActivityHelper;

	public TechSpecModelCurListFragment() {
	}

	public TechSpecModelCurListFragment(ActivityHelper ah) {
		this.mActivityHelper = ah;
	}

	public static TechSpecModelCurListFragment createInstance(ActivityHelper ah) {
		return new TechSpecModelCurListFragment(ah);
	}

	public void setCategoryId(long catId) {
		this.mCurrentCatId = catId;
	}
	
	public void setActionBarTitle(String title) {
		this.mCurrentActionBarTitle = title;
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
		lv.setChoiceMode(ListView.CHOICE_MODE_NONE);
		lv.setVerticalScrollBarEnabled(true);    
		lv.setFastScrollEnabled(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// A fresh bundle on each activity creation; it carries only the search keyword.
		mCurrentBundle = new Bundle();
		
		if (mActivityHelper != null) {
			mActivityHelper.setActionBarTitle(mCurrentActionBarTitle);
		}
		
		setTextActionListener(this);
		setSearchBoxHint(getResources().getString(R.string.text_tsm_search_hint));
		
		// Create an adapter to bind the items with the view
		@SuppressWarnings("deprecation")
		ModelSectionedCursorAdapter mAdapter = new ModelSectionedCursorAdapter(getActivity(), null, new String[] { "tsm_name" }, "tsm_model_type");
		
		// Bind adapter to content provider
		getLoaderManager().initLoader(TSM_ID, null, this);
		setListAdapter(mAdapter);
	}

	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Hidden until onLoadFinished delivers the new rows.
		setListShown(false);
		Uri uri = null;
		switch (id) {
		case TSM_ID:
			uri = PeldarelContract.TechSpec.buildCatUri(mCurrentCatId);
			break;
		case TSM_FILTER_ID:
			if (args != null) {
				String keyword = args.getString(BK_KEYWORD);
				uri = PeldarelContract.TechSpec.buildItemFilteredUri(mCurrentCatId, keyword);
			}
			break;
		}
		// ts_order_id is cast so that, for example, "10" sorts after "9" instead of between "1"
		// and "2"; ties are then ordered by name.
		return new CursorLoader(getActivity(), uri, null, null, null, "CAST(ts_order_id AS INTEGER) ASC, ts_name ASC");
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// Results from both loader ids go into the same adapter, in the same way.
		getListAdapter().changeCursor(cursor);
		setListShown(true);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		getListAdapter().changeCursor(null);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		performSearchAction(s.toString());
	}
	
	private void performSearchAction(String keyword) {
		try {
			if (!TextUtils.isEmpty(keyword)) {
				mCurrentBundle.putString(BK_KEYWORD, keyword);
				// The category loader is destroyed first, so only filtered rows reach the adapter.
				getLoaderManager().destroyLoader(TSM_ID);
				// The first keystroke creates the filter loader; later ones restart it so the
				// updated keyword in the bundle is queried.
				if ((Loader) getLoaderManager().getLoader(TSM_FILTER_ID) == null) {
					getLoaderManager().initLoader(TSM_FILTER_ID, mCurrentBundle, this);
				} else {
					getLoaderManager().restartLoader(TSM_FILTER_ID, mCurrentBundle, this);
				}
			} else {
				getLoaderManager().destroyLoader(TSM_FILTER_ID);
				// restartLoader runs onCreateLoader again, rebuilding the URI from the current
				// category id.
				getLoaderManager().restartLoader(TSM_ID, null, this);
			}
		} catch (Exception e) {
			LogU.e(TAG, e);
		}
	}

}
