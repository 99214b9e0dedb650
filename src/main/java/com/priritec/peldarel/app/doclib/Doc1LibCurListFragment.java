/*
 * Shows a searchable list of top-level document categories loaded from the content provider
 * through two loaders. onActivityCreated builds a cursor adapter that maps the title, id, parent
 * id and level columns into each row, registers this fragment as the search box's text listener,
 * and starts the unfiltered loader. Each text change either starts or restarts the keyword filter
 * loader using a reused bundle. When the text is empty, it restarts the unfiltered loader instead.
 * Both loaders deliver into the same adapter, so whichever load finishes last decides what the
 * list shows.
 */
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

public class Doc1LibCurListFragment extends BaseSearchListFragment implements 
	LoaderManager.LoaderCallbacks<Cursor>, 
	BaseSearchListFragment.OnEditTextCallbacks {
	
	/**
	 * Bundle key under which performSearchAction stores the keyword and onCreateLoader reads it
	 * back.
	 */
	private static final String EXTRA_KEYWORD = "kw";
	
	/**
	 * Loader ids, which must differ so that the unfiltered and keyword loaders are kept as
	 * separate loaders by the LoaderManager.
	 */
	public static final int DOC_CAT_ID = 1001;
	public static final int DOC_CAT_FILTER_ID = 1002;

	SimpleCursorAdapter mAdapter;
	Bundle mCurrentBundle;
	
	private long mSelectedId;
	
	public static Doc1LibCurListFragment createInstance() {
		Doc1LibCurListFragment f = new Doc1LibCurListFragment();
		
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // Created here, before onActivityCreated registers the text listener, so
        // performSearchAction has a bundle to write the keyword into.
        mCurrentBundle = new Bundle();
        //headerview
		LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = inflater.inflate(R.layout.v_header_category, null);
        
        final ListView listView = getListView();
        // The header is added before onActivityCreated sets the adapter, which older list views
        // require; it also shifts row positions by one, so list position 1 is adapter row 0.
        listView.addHeaderView(headerView);
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setVerticalScrollBarEnabled(false);
        listView.setFastScrollEnabled(true);
        listView.setTag(DOC_CAT_ID);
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
        setListAdapter(mAdapter);
        setTextActionListener(this);
        // initLoader reuses an existing loader with this id, for example after a configuration
        // change, instead of running the query again.
        getLoaderManager().initLoader(DOC_CAT_ID, null, this);
    }

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
		// Hides the list while a query runs; onLoadFinished shows it again.
		setListShown(false);
        Uri baseUri;
        if (id == DOC_CAT_ID) {
            // Level 0 selects the top of the category tree, whatever the search box held before.
            baseUri = PeldarelContract.DocumentCat.buildLevelUri(0);
            
        } else if (id == DOC_CAT_FILTER_ID ) {
        	if (bundle != null) {
            	String keyword = bundle.getString(EXTRA_KEYWORD);
            	baseUri = PeldarelContract.DocumentCat.buildFilterUri(keyword);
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

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// Swap the new cursor in.
        mAdapter.swapCursor(data);

        // The list should now be shown.
        setListShown(true);
	}

	/**
	 * Unlike swapCursor, changeCursor also closes the cursor the adapter held, leaving the list
	 * empty.
	 */
	@Override
	public void onLoaderReset(Loader<Cursor> arg0) {
		// This is called when the last Cursor provided to onLoadFinished()
        // above is about to be closed.  We need to make sure we are no
        // longer using it.
        mAdapter.changeCursor(null);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every keystroke, so each character typed starts a new query.
		performSearchAction(s.toString());
		
	}
	
	/**
	 * Reloads the unfiltered categories, discarding any keyword results currently shown.
	 */
	public void restartLoader() {
		getLoaderManager().restartLoader(DOC_CAT_ID, null, this);
	}
	
	public void notifyDatasetChanged(){
		// Redraws rows from the cursor already loaded without querying again.
		mAdapter.notifyDataSetChanged();
	}

	private void performSearchAction(String keyword) {
    	
		if (!TextUtils.isEmpty(keyword)) {
			
			// The same bundle is reused, so each call overwrites the previous keyword.
			mCurrentBundle.putString(EXTRA_KEYWORD, keyword);
			
			// The first keyword creates the filter loader with initLoader. Later keywords must use
			// restartLoader, because initLoader on an existing id keeps the old loader and ignores
			// the new keyword.
			Loader<Object> loader = (Loader<Object>) getLoaderManager().getLoader(DOC_CAT_FILTER_ID);

			if (loader != null){
				getLoaderManager().restartLoader(DOC_CAT_FILTER_ID, mCurrentBundle, this);
			} else {
				getLoaderManager().initLoader(DOC_CAT_FILTER_ID, mCurrentBundle, this);
			}
		} else {

			// The filter loader stays registered here, so the next non-empty keyword takes the
			// restartLoader branch above.
			getLoaderManager().restartLoader(DOC_CAT_ID, null, this);
		}
	}
}
