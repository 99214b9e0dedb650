/*
 * Lists useful links from the content provider and opens the tapped link in an app the user picks.
 * onPostCreate binds an adapter that has no cursor yet and starts loader 0. onCreateLoader queries
 * the UsefulLink URI sorted by ln_order_id, and onLoadFinished and onLoaderReset swap the
 * adapter's cursor in and out.
 */
package com.priritec.peldarel.ui.phone.geninfo;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.peldarel.provider.PeldarelContract;
import com.priritec.peldarel.ui.BaseAclListActivity;
import com.peldarel.merchant.android.R;
import com.flurry.android.FlurryAgent;

public class UsefulLinkActivity extends BaseAclListActivity implements
		LoaderManager.LoaderCallbacks<Cursor> {

	SimpleCursorAdapter mAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.a_list);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// Column i of from fills view i of to: ln_title goes to text1, ln_desc to text2 and ln_url
		// to text3.
		String[] from = new String[] { "ln_title", "ln_desc",
				"ln_url" };

		int[] to = new int[] { R.id.text1, R.id.text2, R.id.text3 };

		// Starts with a null cursor, so the list stays empty until the loader delivers.
		mAdapter = new SimpleCursorAdapter(this, R.layout.li_horizontal_drawable_2, null, from, to, 0);
		setListAdapter(mAdapter); 
		
		getSupportLoaderManager().initLoader(0, null, this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		FlurryAgent.logEvent("MENU_USEFUL_LINKS");
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// The URL is read back from the row's third text view, which the adapter filled from
		// ln_url, rather than from the cursor.
		TextView text = (TextView) v.findViewById(R.id.text1);
		TextView url = (TextView) v.findViewById(R.id.text3);
		
		Uri uri = Uri.parse(url.getText().toString());
		// A row whose URL text is empty does nothing. Any other text is offered to the chooser as
		// a view intent.
		if (!TextUtils.isEmpty(url.getText().toString())) {
			openActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, uri), getString(R.string.text_please_select)));
		}
	}
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return new CursorLoader(this, PeldarelContract.UsefulLink.buildUri(), null, null, null,
				"ln_order_id ASC");
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// changeCursor closes the previous cursor as it swaps in the new one.
		mAdapter.changeCursor(cursor);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Releasing the cursor here keeps the adapter from holding one the loader is about to
		// close.
		mAdapter.changeCursor(null);
	}

}
