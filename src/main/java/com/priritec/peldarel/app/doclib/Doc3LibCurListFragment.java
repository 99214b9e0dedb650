/*
 * Lists the documents under one parent id, with keyword search through a second loader that shares
 * one cursor adapter. onCreateLoader reads the parent id from mSelectedId when the loader is
 * created. setSelectedId therefore has to run before onActivityCreated starts the first loader,
 * otherwise the default 0 is queried. A custom view binder loads each row's thumbnail from a URL
 * and hides empty subtitles. Clearing the search text destroys the filter loader and restarts the
 * parent list.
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
import android.widget.TextView;

import com.priritec.common.app.BaseSearchListFragment;
import com.priritec.common.ui.widget.AsyncImageView;
import com.priritec.common.util.UriUtils;
import com.priritec.peldarel.provider.PeldarelContract;
import com.peldarel.merchant.android.R;

public class Doc3LibCurListFragment extends BaseSearchListFragment implements 
	LoaderManager.LoaderCallbacks<Cursor>, 
	BaseSearchListFragment.OnEditTextCallbacks {
	
	private static final String EXTRA_KEYWORD = "kw";
	
	/**
	 * DOC_PARENT_LIST_ID loads every document under the parent; DOC_PARENT_LIST_FILTER_ID narrows
	 * that set by keyword.
	 */
	public static final int DOC_PARENT_LIST_ID = 1031;
	public static final int DOC_PARENT_LIST_FILTER_ID = 1032;
	
	SimpleCursorAdapter mAdapter;
	Bundle mCurrentBundle;
	
	private long mSelectedId;// parent id used to load documents
	
	public static Doc3LibCurListFragment createInstance() {
		Doc3LibCurListFragment f = new Doc3LibCurListFragment();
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
        //headerview
		LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = inflater.inflate(R.layout.v_header_document, null);
        
        final ListView listView = getListView();
        listView.addHeaderView(headerView);
        listView.setItemsCanFocus(false);
        listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setVerticalScrollBarEnabled(false);
        listView.setFastScrollEnabled(true);
        listView.setTag(DOC_PARENT_LIST_ID);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	// Created before setTextActionListener below, so no text callback can reach
    	// performSearchAction without a bundle.
    	mCurrentBundle = new Bundle();
    	
        // Create an empty adapter we will use to display the loaded data.
        mAdapter = new SimpleCursorAdapter(getActivity(),
                R.layout.li_horizontal_doc_lib_item, 
                null,
                new String[] {"d_thumbnail",
                		"d_name",
                		"d_subtitle",
                		"d_id"
                },
                new int[] { R.id.li_horizontal_image1,
                		R.id.li_horizontal_tv_text1,
                		R.id.li_horizontal_tv_text2,
                		R.id.li_horizontal_tv_hidden1},
                SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER
        );
        // The binder handles only the thumbnail and subtitle columns. The name and id columns fall
        // through to SimpleCursorAdapter's default text binding.
        mAdapter.setViewBinder(new DescViewBinder());
        setListAdapter(mAdapter);
        setTextActionListener(this);
        getLoaderManager().initLoader(DOC_PARENT_LIST_ID, null, this);
    }

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
		setListShown(false);
        Uri baseUri;
        if (id == DOC_PARENT_LIST_ID) {
            // The parent id is read once, when the loader is created; a later setSelectedId only
            // takes effect the next time this loader is restarted.
            baseUri = PeldarelContract.Document.buildParentUri(getSelectedId());
        } else if (id == DOC_PARENT_LIST_FILTER_ID) {
            if (bundle != null) {
            	String keyword = bundle.getString(EXTRA_KEYWORD);
            	// The query combines the current parent id with the keyword, so search never
            	// leaves the chosen parent.
            	baseUri = PeldarelContract.Document.buildParentFilterUri(getSelectedId(),keyword);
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
		// Swap the new cursor in. The loader owns the old one and closes it itself.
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
	

	private void performSearchAction(String keyword) {
    	
		if (!TextUtils.isEmpty(keyword)) {
			
			mCurrentBundle.putString(EXTRA_KEYWORD, keyword);
			
			// The first keyword creates the filter loader with initLoader; later keywords restart
			// it, since initLoader would ignore the new bundle for an existing id.
			Loader<Object> loader = (Loader<Object>) getLoaderManager().getLoader(DOC_PARENT_LIST_FILTER_ID);

			if (loader != null){
				getLoaderManager().restartLoader(DOC_PARENT_LIST_FILTER_ID, mCurrentBundle, this);
			} else {
				getLoaderManager().initLoader(DOC_PARENT_LIST_FILTER_ID, mCurrentBundle, this);
			}
		} else {

			// Destroying the filter loader stops its results from arriving after the unfiltered
			// list is restored. It also makes the next keyword go through initLoader again.
			getLoaderManager().destroyLoader(DOC_PARENT_LIST_FILTER_ID);
			getLoaderManager().restartLoader(DOC_PARENT_LIST_ID, null, this);
		}
	}
	
	/**
	 * Returns true when it has bound the view itself and false to let SimpleCursorAdapter apply
	 * its default binding.
	 */
	class DescViewBinder implements SimpleCursorAdapter.ViewBinder {
		@Override
		public boolean setViewValue(View v, Cursor c, int index) {
			// Read as a string for every bound column, including d_id.
			String str = c.getString(index);
			
			// Columns are matched by looking up the name's index in this cursor, so the checks
			// hold whatever order the provider returns the columns in.
			if (c.getColumnIndex("d_thumbnail") == index) {
				// An empty thumbnail value, or a view that is not an AsyncImageView, falls through
				// to return false and the default binding.
				if (v instanceof AsyncImageView && !TextUtils.isEmpty(str)) {
					String encodedUrl = UriUtils.encodeUTF8(str);
					((AsyncImageView) v).setUrl(encodedUrl);
					return true;
				}
			} 
			else if (c.getColumnIndex("d_subtitle") == index) {
		          if (v instanceof TextView) {
		        	  // hide the subtitle when it is empty
		        	  if (!TextUtils.isEmpty(str)) {
	  					v.setVisibility(View.VISIBLE);
	  					((TextView) v).setText(str);
	  				  } else {
	  					// GONE frees the subtitle's space in the row. Clearing the text keeps a
	  					// recycled row from showing the previous item's subtitle.
	  					v.setVisibility(View.GONE);
	  					((TextView) v).setText("");
	  				  }
	  				  return true;
				  }
			}

			// Every column not handled above, including d_name and d_id, is bound by the adapter's
			// default logic.
			return false;
		}
	}
}
