/*
 * Wires a ListView into the activity once its content is set. onContentChanged looks up the list
 * and the optional empty view, then forwards row clicks to onListItemClick, which subclasses
 * override. The adapter accessors use the list found there, so setContentView must run before they
 * are called.
 */
package com.priritec.common.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A BaseActivity that shows a list like android.app.ListActivity: its layout holds a ListView with
 * the id android.R.id.list, and a click on a row reaches onListItemClick.
 */
public abstract class BaseListActivity extends BaseActivity {
	private ListView mList;

	/**
	 * One listener serves the activity's whole life and is set on the list again each time the
	 * content changes.
	 */
	private final AdapterView.OnItemClickListener mOnClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			onListItemClick((ListView) parent, v, position, id);
		}
	};

	protected void onListItemClick(ListView l, View v, int position, long id) {
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
		mList = (ListView) findViewById(android.R.id.list);
		if (mList == null) {
			// A layout without that id fails here, during setContentView.
			throw new RuntimeException("Your content must have a ListView whose id attribute is 'android.R.id.list'");
		}
		// The empty view is optional; without it, an empty list simply shows nothing.
		View emptyView = findViewById(android.R.id.empty);
		if (emptyView != null) {
			mList.setEmptyView(emptyView);
		}
		mList.setOnItemClickListener(mOnClickListener);
	}

	public ListView getListView() {
		return mList;
	}

	public void setListAdapter(ListAdapter adapter) {
		mList.setAdapter(adapter);
	}

	public ListAdapter getListAdapter() {
		return mList.getAdapter();
	}
}
