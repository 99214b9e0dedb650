/*
 * Lists documents whose creation date falls within the last six months, ordered oldest first and
 * then by name. It uses one unfiltered loader and one keyword loader, both feeding a shared cursor
 * adapter. Each text change starts or restarts the keyword loader. Clearing the text destroys it
 * and restarts the full list. A view binder sets each row's thumbnail URL and hides empty
 * subtitles.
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
import com.priritec.peldarel.provider.PeldarelContract;
import com.peldarel.merchant.android.R;

public class DocLatestCurListFragment extends BaseSearchListFragment implements 
	LoaderManager.LoaderCallbacks<Cursor>, 
	BaseSearchListFragment.OnEditTextCallbacks {
	
	private static final String EXTRA_KEYWORD = "kw";
	
	/**
	 * Separate loader ids for the full recent list and the keyword-restricted list.
	 */
	public static final int DOC_ID = 2001;
	public static final int DOC_FILTER_ID = 2002;
	
	SimpleCursorAdapter mAdapter;
	Bundle mCurrentBundle;
	
	public static DocLatestCurListFragment createInstance() {
		DocLatestCurListFragment f = new DocLatestCurListFragment();
	
		return f;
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
        listView.setTag(DOC_ID);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	// Created before the text listener is registered below, so performSearchAction always
    	// finds a bundle.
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
        mAdapter.setViewBinder(new DescViewBinder());
        setListAdapter(mAdapter);
        setTextActionListener(this);
        
        // initLoader reuses a loader that already exists with this id instead of querying again.
        getLoaderManager().initLoader(DOC_ID, null, this);
    }

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
		// The list stays hidden until onLoadFinished shows the new results.
		setListShown(false);
        // Only documents created in the last six months are listed.
        Uri baseUri;
        String selection;
        String[] selectionArgs;
		if (id == DOC_ID) {
			baseUri = PeldarelContract.Document.buildUri();
			// SQLite's date() yields a text date, so this comparison depends on d_creation_date
			// being stored in a form that compares correctly against it.
			selection = "d_creation_date> date('now', '-6 months')";
			selectionArgs = null;
        } else if (id == DOC_FILTER_ID) {
        	if (bundle != null) {
            	String keyword = bundle.getString(EXTRA_KEYWORD);
            	baseUri = PeldarelContract.Document.buildUri();
            	// The keyword must equal d_name exactly, so typing "rep" does not match a document
            	// named "report". Binding it through the ? argument keeps quotes in the keyword
            	// from breaking the SQL.
            	selection = "d_creation_date> date('now', '-6 months')" 
	        		+ " AND d_name=?";
				selectionArgs = new String[] { keyword }; 
            } else {
    			// A filter request without a bundle falls back to the unfiltered six-month query.
    			baseUri = PeldarelContract.Document.buildUri();
    			selection = "d_creation_date> date('now', '-6 months')";
    			selectionArgs = null;
            }
		} else {
			// Any other id also gets the unfiltered six-month query, so the loader always has a
			// valid Uri.
			baseUri = PeldarelContract.Document.buildUri();
			selection = "d_creation_date> date('now', '-6 months')";
			selectionArgs = null;
		}
        // Now create and return a CursorLoader that will take care of
        // creating a Cursor for the data being displayed.
        return new CursorLoader(
                getActivity(),   // Parent activity context
                baseUri,        // Table to query
                null,     // Projection to return
                selection,         // Selection clause
                selectionArgs,              // Selection arguments
                "d_creation_date ASC,d_name ASC"
        );
	}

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
	

	private void performSearchAction(String keyword) {
    	
		if (!TextUtils.isEmpty(keyword)) {
			
			mCurrentBundle.putString(EXTRA_KEYWORD, keyword);
			
			// The first keyword creates the filter loader; later keywords restart it so that the
			// new bundle is used rather than ignored by initLoader.
			Loader<Object> loader = (Loader<Object>) getLoaderManager().getLoader(DOC_FILTER_ID);

			if (loader != null){
				getLoaderManager().restartLoader(DOC_FILTER_ID, mCurrentBundle, this);
			} else {
				getLoaderManager().initLoader(DOC_FILTER_ID, mCurrentBundle, this);
			}
		} else {

			// Destroying the filter loader keeps a late keyword result from replacing the restored
			// full list.
			getLoaderManager().destroyLoader(DOC_FILTER_ID);
			getLoaderManager().restartLoader(DOC_ID, null, this);
		}
	}

	/**
	 * Binds the thumbnail and subtitle columns itself and returns false for the rest, so
	 * SimpleCursorAdapter binds those by default.
	 */
	class DescViewBinder implements SimpleCursorAdapter.ViewBinder {
		@Override
		public boolean setViewValue(View v, Cursor c, int index) {
			String str = c.getString(index);
			
			// The column index is looked up by name for each call, so the match works whatever
			// column order the provider returns.
			if (c.getColumnIndex("d_thumbnail") == index) {
				if (v instanceof AsyncImageView && !TextUtils.isEmpty(str)) {
					((AsyncImageView) v).setUrl(str);
					return true;
				}
			} else if (c.getColumnIndex("d_subtitle") == index) {
		          // An empty subtitle is hidden with GONE and cleared, so a recycled row does not
		          // keep the previous item's text.
		          if (v instanceof TextView) {
		        	  // hide the subtitle when it is empty
		        	  if (!TextUtils.isEmpty(str)) {
	  					((TextView) v).setVisibility(View.VISIBLE);
	  					((TextView) v).setText(str);
	  				  } else {
	  					((TextView) v).setVisibility(View.GONE);
	  					((TextView) v).setText("");
	  				  }
	  				  return true;
				  } 
			}

			return false;
		}
	}
}
