/*
 * Shows the whole thermistor info table as collapsible rows with name, description, PDF link and
 * video link columns. The single loader starts in onActivityCreated, right after the adapter is
 * set, and each result replaces the adapter's cursor.
 */
package com.priritec.peldarel.app.techinfo;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.ui.widget.CollapsibleMediaCursorAdapter;
import com.priritec.peldarel.provider.PeldarelContract;

public class ThermistorInfoCurListFragment extends BaseListFragment implements
		LoaderManager.LoaderCallbacks<Cursor> {

	private final static int TI_ID = 1001;
	
	protected CollapsibleMediaCursorAdapter mAdapter;

	public static ThermistorInfoCurListFragment createInstance() {
		return new ThermistorInfoCurListFragment();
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

		// Create an adapter to bind the items with the view
		final String[] columns = new String[] { "ti_name", "ti_desc", "ti_pdflnk", "ti_videolnk" };
		// The cursor starts as null; onLoadFinished supplies the rows later.
		mAdapter = new CollapsibleMediaCursorAdapter(getActivity(), null, columns);
		
		// Bind adapter to content provider
		setListAdapter(mAdapter);
		getLoaderManager().initLoader(TI_ID, null, this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Hidden until onLoadFinished shows the loaded rows.
		setListShown(false);
		Uri uri = null;
		switch (id) {
		case TI_ID:
			// The URI is unfiltered, and no selection or sort order is passed, so rows arrive in
			// the provider's own order.
			uri = PeldarelContract.ThermistorInfo.buildUri();
			break;
		}
		return new CursorLoader(getActivity(), uri, null, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// Every load result goes to this one adapter, because only the TI_ID loader exists.
		mAdapter.changeCursor(cursor);
		setListShown(true);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the cursor when the loader resets, so the adapter no longer refers to it.
		mAdapter.changeCursor(null);
	}

}
