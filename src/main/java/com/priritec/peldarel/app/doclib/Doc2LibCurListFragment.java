package com.priritec.peldarel.app.doclib;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.peldarel.provider.PeldarelContract;
import com.peldarel.merchant.android.R;

/**
 * Lists the subcategories under the parent set with setSelectedId, and narrows them by keyword
 * through a second loader.
 */
public class Doc2LibCurListFragment extends BaseSearchListFragment implements 
	LoaderManager.LoaderCallbacks<Cursor>, 
	BaseSearchListFragment.OnEditTextCallbacks {
	
	private static final String EXTRA_KEYWORD = "kw";
	
	/**
	 * These loader ids also serve as the list tag. Here the filter id is the lower of the two,
	 * unlike in the other doclib lists.
	 */
	public static final int DOC_CAT_SUB_ID = 1012;
	public static final int DOC_CAT_FILTER_ID = 1011;
	int mCurrentActionId;
	SimpleCursorAdapter mAdapter;
	Bundle mCurrentBundle;
	
	/**
	 * This is read only when a loader is created, so set it before onActivityCreated or call
	 * restartLoader() afterwards. The default is 0.
	 */
	private long mSelectedId;// parent id used to load sub categories
	
	public static Doc2LibCurListFragment createInstance() {
		Doc2LibCurListFragment f = new Doc2LibCurListFragment();
		
		return f;
	}
	
	/**
	 * @return the mSelectedId
	 */
	public long getSelectedId() {
		return mSelectedId;
	}

	/**
	 * @param selectedId the mSelectedId to set
	 */
	public void setSelectedId(long selectedId) {
		this.mSelectedId = selectedId;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    
    }
	
	@Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        
    	// This must exist before text events, because performSearchAction writes the keyword into
    	// it.
    	mCurrentBundle = new Bundle();
        //headerview
		LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = inflater.inflate(R.layout.v_header_category, null);
        
        final ListView listView = getListView();
        // The header takes list position 0, so item positions in click callbacks are one ahead of
        // cursor rows.
        listView.addHeaderView(headerView);
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setVerticalScrollBarEnabled(false);
        listView.setFastScrollEnabled(true);
        listView.setTag(DOC_CAT_SUB_ID);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Create an empty adapter we will use to display the loaded data.
        mAdapter = new SimpleCursorAdapter(getActivity(),
                R.layout.li_horizontal_drawable_single_title2, 
                null,
                new String[] {"dc_title",
                		"dc_id",
                		"dc_parent_id",
                		"dc_level"
                },
                new int[] { R.id.li_horizontal_tv_text1,
                		R.id.li_horizontal_tv_hidden1,
                		R.id.li_horizontal_tv_hidden2,
                		R.id.li_horizontal_tv_hidden3},
                SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER
        );
        // Column names and view ids pair up by position, and every name must exist in the loaded
        // cursor.
        setListAdapter(mAdapter);
        setTextActionListener(this);
        // The adapter must be set first, because initLoader can call onLoadFinished at once with
        // existing data.
        getLoaderManager().initLoader(DOC_CAT_SUB_ID, null, this);
    }

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
		setListShown(false);
        Uri baseUri;
        if (id == DOC_CAT_SUB_ID) {
            // This uses the parent id current at creation time. A later change has no effect until
            // the loader is restarted.
            baseUri = PeldarelContract.DocumentCat.buildParentUri(getSelectedId());
        } else if (id == DOC_CAT_FILTER_ID ) {
        	if (bundle != null) {
            	String keyword = bundle.getString(EXTRA_KEYWORD);
            	// The filter uri carries the parent id as well as the keyword.
            	baseUri = PeldarelContract.DocumentCat.buildParentFilterUri(getSelectedId(),keyword);
        	} else {
        		baseUri = null;
        	}
        } else {
			baseUri = null;
		}
        // Now create and return a CursorLoader that will take care of
        // creating a Cursor for the data being displayed.
        return new CursorLoader(
                getActivity(),   // Parent activity context
                baseUri,        // Table to query
                null,     // Projection to return
                null,         // No selection clause
                null,              // Selection arguments
                null            // Default sort order
        );
	}

	/**
	 * Both loaders report here, so the list shows whichever one finished last.
	 */
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// Swap the new cursor in.
        mAdapter.swapCursor(data);

        // The list should now be shown.
        setListShown(true);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> arg0) {
		// This is called when the last Cursor provided to onLoadFinished()
        // above is about to be closed.  We need to make sure we are no
        // longer using it.
        mAdapter.changeCursor(null);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		performSearchAction(s.toString());
		
	}
	
	public void restartLoader() {
		// This is also the way to reload after setSelectedId changes the parent.
		getLoaderManager().restartLoader(DOC_CAT_SUB_ID, null, this);
	}
	

	/**
	 * A non-empty keyword switches to the filter loader, and empty text restores the full
	 * subcategory list.
	 */
	private void performSearchAction(String keyword) {
    	
		if (!TextUtils.isEmpty(keyword)) {
			
			mCurrentBundle.putString(EXTRA_KEYWORD, keyword);
			
			Loader<Object> loader = (Loader<Object>) getLoaderManager().getLoader(DOC_CAT_FILTER_ID);

			if (loader != null){
				// initLoader would reuse an existing loader with its old bundle, so a new keyword
				// needs restartLoader.
				getLoaderManager().restartLoader(DOC_CAT_FILTER_ID, mCurrentBundle, this);
			} else {
				getLoaderManager().initLoader(DOC_CAT_FILTER_ID, mCurrentBundle, this);
			}
		} else {

			getLoaderManager().restartLoader(DOC_CAT_SUB_ID, null, this);
		}
	}
}
