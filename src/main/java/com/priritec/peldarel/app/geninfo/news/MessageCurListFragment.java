/*
 * Shows the list of messages, each with its m_notify_title and a shortened m_cdate, in a list fed
 * by a cursor loader. onActivityCreated builds a SimpleCursorAdapter with no cursor, sets it as
 * the list adapter and starts loader NEWS_CENTER_ID. onCreateLoader hides the list and queries
 * Message.buildUri(), and onLoadFinished swaps the new cursor in and shows the list again.
 * reload() restarts the same loader so the query runs again and the list is refilled.
 */
package com.priritec.peldarel.app.geninfo.news;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v4.widget.SimpleCursorAdapter.ViewBinder;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.util.ActivityHelper;
import com.priritec.peldarel.provider.PeldarelContract.Message;
import com.peldarel.merchant.android.R;

/**
 * NEWS CURSOR LIST
 * 
 */
@SuppressLint("ValidFragment")
public class MessageCurListFragment extends BaseListFragment implements LoaderCallbacks<Cursor> {

	/**
	 * Loader id; onCreateLoader builds a URI only for this id.
	 */
	private static final int NEWS_CENTER_ID = 1001;
	SimpleCursorAdapter mAdapter;
	ActivityHelper mActivityHelper;

	public MessageCurListFragment() {
		super();
	}

	/**
	 * The helper lives in a field, not in the arguments Bundle, so a fragment the system
	 * re-creates through the no-argument constructor has a null helper.
	 */
	public MessageCurListFragment(ActivityHelper activityHelper) {
		super();
		this.mActivityHelper = activityHelper;
	}

	public static MessageCurListFragment createInstance(ActivityHelper activityHelper) {
		MessageCurListFragment instance = new MessageCurListFragment(activityHelper);
		return instance;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ListView l = getListView();
		l.setItemsCanFocus(false);
		l.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		l.setCacheColorHint(0);
		l.setVerticalScrollBarEnabled(false);
		l.setFastScrollEnabled(true);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Null when the fragment was built through the no-argument constructor.
		if (mActivityHelper != null) {
			mActivityHelper.setShareOptionMenuVisible(false);
		}
		// The cursor starts null and is supplied by the loader. The flag registers a content
		// observer so the rows follow changes to the cursor's data.
		mAdapter = new SimpleCursorAdapter(getActivity(), R.layout.li_horizontal_drawable_title_small1, null,
				new String[] { "m_notify_title", "m_cdate" }, new int[] { R.id.li_horizontal_tv_text1,
						R.id.li_horizontal_tv_text2 }, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		// The binder is asked about every mapped column before the default text binding runs.
		mAdapter.setViewBinder(new DescViewBinder());
		setListAdapter(mAdapter);
		// initLoader reuses a loader already held under this id, for example after a configuration
		// change, and only calls onCreateLoader when none exists.
		getLoaderManager().initLoader(NEWS_CENTER_ID, null, this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// The list stays hidden until onLoadFinished shows it, and that includes every reload().
		setListShown(false);
		Uri baseUri = null;

		switch (id) {
		case NEWS_CENTER_ID:
			baseUri = Message.buildUri();
			break;
		default:
			break;
		}

		// For any id other than NEWS_CENTER_ID, baseUri stays null.
		return new CursorLoader(getActivity(), baseUri, null, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// changeCursor also closes the cursor the adapter held before.
		mAdapter.changeCursor(data);
		setListShown(true);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the cursor so the adapter no longer reads one the loader is about to close.
		mAdapter.changeCursor(null);
	}

	private class DescViewBinder implements ViewBinder {

		@Override
		public boolean setViewValue(View view, Cursor cursor, int columnIndex) {
			// Only the m_cdate column is handled here; the title column gets false below and is
			// bound as plain text.
			int cdateColumnIndex = cursor.getColumnIndex("m_cdate");
			if (columnIndex == cdateColumnIndex) {
				String cdate = cursor.getString(columnIndex);
				TextView textView = (TextView) view.findViewById(R.id.li_horizontal_tv_text2);

				// Needs at least ten characters; for a value laid out as "yyyy-mm-dd hh:mm:ss" it
				// keeps the "yyyy-mm-dd" part. A null or shorter value throws.
				String shortenCDate = cdate.substring(0, 10);
				// The all-zero placeholder date is shown as an empty field rather than as zeros.
				if (!"0000-00-00".equals(shortenCDate)) {
					textView.setText(shortenCDate);
				} else {
					textView.setText("");
				}
				// Returning true stops the adapter from overwriting the text with the full column
				// value.
				return true;
			}
			return false;
		}
	}

	public void reload() {
		// restartLoader discards the current loader and calls onCreateLoader again, which hides
		// the list until the new cursor arrives.
		getLoaderManager().restartLoader(NEWS_CENTER_ID, null, this);
	}

}
