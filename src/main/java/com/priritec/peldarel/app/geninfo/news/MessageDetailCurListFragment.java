/*
 * Shows one message in detail, with its m_notify_title in a TextView and its m_msg body rendered
 * as HTML in a WebView. The id of the message is set through setSelectedId before
 * onActivityCreated starts the loader, because onCreateLoader builds the item URI from mSelectedId
 * at that moment. The id is written in onSaveInstanceState and read back in onCreate, so a
 * re-created fragment queries the same row. getTitle and getDesc hand the shown text back to
 * callers, and the optional ActivityHelper has its share menu turned on.
 */
package com.priritec.peldarel.app.geninfo.news;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager.LoaderCallbacks;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.priritec.common.util.ActivityHelper;
import com.priritec.peldarel.provider.PeldarelContract.Message;
import com.peldarel.merchant.android.R;

/**
 * NEWS DETAIL CURSOR LIST
 * 
 */
@SuppressLint("ValidFragment")
public class MessageDetailCurListFragment extends Fragment implements LoaderCallbacks<Cursor> {

	/**
	 * Loader ids are scoped to this fragment's own LoaderManager, so sharing the value 1001 with
	 * the list fragment causes no clash.
	 */
	private static final int NEWS_DETAIL_ID = 1001;
	private static final String STATE_SELECTED_ID = "selected_id";

	TextView mTitle;
	WebView mWebView;
	/**
	 * Stays 0 until setSelectedId is called or a saved state restores it.
	 */
	private long mSelectedId = 0;
	private String mDesc;
	ActivityHelper mActivityHelper;

	public MessageDetailCurListFragment() {
		super();
	}

	public MessageDetailCurListFragment(ActivityHelper activityHelper) {
		super();
		this.mActivityHelper = activityHelper;
	}

	public static MessageDetailCurListFragment createInstance(ActivityHelper activityHelper) {
		MessageDetailCurListFragment instance = new MessageDetailCurListFragment(activityHelper);
		return instance;
	}

	public long getSelectedId() {
		return mSelectedId;
	}

	public void setSelectedId(long mSelectedId) {
		this.mSelectedId = mSelectedId;
	}

	/**
	 * Reads the TextView, so it throws before onViewCreated has set mTitle.
	 */
	public String getTitle() {
		return mTitle.getText().toString();
	}

	/**
	 * Null until a row with a non-empty m_msg has been loaded.
	 */
	public String getDesc() {
		return mDesc;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Passing the current value as the default keeps it when the key is absent from the
			// Bundle.
			mSelectedId = savedInstanceState.getLong(STATE_SELECTED_ID, mSelectedId);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong(STATE_SELECTED_ID, mSelectedId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.f_content_webview1, null);
		return v;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mTitle = (TextView) view.findViewById(R.id.f_generic_content_tv_title);
		mWebView = (WebView) view.findViewById(R.id.f_generic_content_webview);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (mActivityHelper != null) {
			mActivityHelper.setShareOptionMenuVisible(true);
			// Also turns off the helper's refresh-loading indicator.
			mActivityHelper.setRefreshIconLoading(false);
		}
		getLoaderManager().initLoader(NEWS_DETAIL_ID, null, this);
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Uri baseUri = null;

		switch (id) {
		case NEWS_DETAIL_ID:
			// mSelectedId is read only here, so a later setSelectedId does not change an existing
			// loader; nothing in this class restarts it.
			baseUri = Message.buildItemUri(mSelectedId);
			break;
		default:
			break;
		}

		return new CursorLoader(getActivity(), baseUri, null, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		// An empty cursor makes moveToFirst false, and the title and WebView are left as they
		// were.
		if (data.moveToFirst()) {
			String title = data.getString(data.getColumnIndex("m_notify_title"));
			mTitle.setText(title);
			String desc = data.getString(data.getColumnIndex("m_msg"));
			// An empty or null body leaves mDesc and the WebView showing the previous content.
			if (!TextUtils.isEmpty(desc)) {
				mDesc = desc;
				// With a null base URL the WebView uses about:blank as the base, so relative links
				// in the HTML have nothing to resolve against.
				mWebView.loadDataWithBaseURL(null, mDesc, "text/html", "utf-8", null);
			}
		}
	}

	/**
	 * Nothing to release, because the cursor is only read inside onLoadFinished and no adapter
	 * holds it.
	 */
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
	}

}
