/*
 * Lists pressure sensor records from the PeldarelContract provider in a CollapsibleCursorAdapter
 * whose headers use the ps_name and ps_desc columns. One loader id serves both the full list and
 * searches. Each text change restarts it with the keyword in a new bundle, and onCreateLoader
 * picks the plain or filtered URI from that keyword. Results replace the adapter's cursor through
 * changeCursor.
 */
package com.priritec.peldarel.app.techinfo;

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
import com.priritec.common.ui.widget.CollapsibleCursorAdapter;
import com.priritec.peldarel.provider.PeldarelContract;

public class PressureSensorCurListFragment extends BaseSearchListFragment implements
 LoaderManager.LoaderCallbacks<Cursor>, BaseSearchListFragment.OnEditTextCallbacks {
	private final static int PRESSURE_ID=1001;
	private final static String EXTRA_KEYWORD="kw";
	
	protected CollapsibleCursorAdapter mAdapter;

	public static PressureSensorCurListFragment createInstance(){
		return new PressureSensorCurListFragment();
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
        lv.setCacheColorHint(0);
        lv.setVerticalScrollBarEnabled(false);
        lv.setFastScrollEnabled(true);			
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Column names handed to the adapter as its header fields.
		String[] headerName=new String[] {"ps_name", "ps_desc"};
		mAdapter = new CollapsibleCursorAdapter(getActivity(), null, headerName);
		this.setListAdapter(mAdapter);
		this.setTextActionListener(this);
		// The first load has null args, so onCreateLoader uses the unfiltered URI.
		getLoaderManager().initLoader(PRESSURE_ID, null, this);
	}
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		setListShown(false);
		Uri uri=null;
		switch(id){
			case PRESSURE_ID:
				// Null args (first load) or an empty keyword (cleared box) both give the full
				// list; a keyword such as "ab" gives buildFilteredUri("ab").
				if(args==null)
					uri=PeldarelContract.PressureInfo.buildUri();
				else{
					String keyword=args.getString(EXTRA_KEYWORD);
					uri=TextUtils.isEmpty(keyword)?PeldarelContract.PressureInfo.buildUri():PeldarelContract.PressureInfo.buildFilteredUri(keyword);
				}
				break;
		}
		
		CursorLoader cl = new CursorLoader(getActivity(), uri, null, null, null,null);		
		return cl;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// changeCursor also closes the cursor it replaces.
		mAdapter.changeCursor(data);
		setListShown(true);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		mAdapter.changeCursor(null);
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		performSearchAction(s.toString());
	}
	private void performSearchAction(String keyword){
		// A new bundle for each keystroke; restartLoader drops the previous query so only the
		// latest keyword's result is shown.
		Bundle args=new Bundle();
		args.putString(EXTRA_KEYWORD, keyword);
		getLoaderManager().restartLoader(PRESSURE_ID, args, this);
	}

}
