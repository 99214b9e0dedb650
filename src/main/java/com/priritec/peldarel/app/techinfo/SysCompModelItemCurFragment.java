/*
 * Shows one model's entries as a list of names, with a footer that lists the model's comments.
 * onResume sets the adapter and starts the first loader for the model id given through
 * setCurrentModelId. When that loader finishes, it starts a second loader on the same item URI,
 * and onLoadFinished turns that loader's rows into the footer text. The footer is inflated in
 * onCreateView and added to the list in onViewCreated, which runs before onResume sets the
 * adapter. The model id must be set before onResume, because the loaders read it only when they
 * are created.
 */
package com.priritec.peldarel.app.techinfo;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.util.ActivityHelper;
import com.priritec.peldarel.provider.PeldarelContract;
import com.peldarel.merchant.android.R;

@SuppressLint("ValidFragment")
public class SysCompModelItemCurFragment extends BaseListFragment implements LoaderManager.LoaderCallbacks<Cursor> {

	/**
	 * Both ids query the same item URI; they exist so onLoadFinished can tell the list load from
	 * the footer pass.
	 */
	private final static int SCML_ID = 3001;
	private final static int SCML_COMMENT_ID = 3002;
	
	SimpleCursorAdapter mAdapter;
	
	TextView tvComment;
	
	LinearLayout vFooter;
	
	/**
	 * Stays 0 until setCurrentModelId is called, and is read only in onCreateLoader.
	 */
	private long mCurrentModelId = 0;
	ActivityHelper mActivityHelper;

	public SysCompModelItemCurFragment() {
	}

	public SysCompModelItemCurFragment(ActivityHelper ah) {
		this.mActivityHelper = ah;
	}
	
	public static SysCompModelItemCurFragment createInstance(ActivityHelper ah) {
		return new SysCompModelItemCurFragment(ah);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only inflated here; it is added as a footer in onViewCreated, once the list view exists.
		vFooter = (LinearLayout) inflater.inflate(R.layout.v_footer_sys_comp, null);
		return inflater.inflate(R.layout.f_sys_comp_detail, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getListView().setItemsCanFocus(false);
		getListView().setChoiceMode(ListView.CHOICE_MODE_NONE);
		getListView().setClickable(false);
		getListView().setVerticalScrollBarEnabled(true);
		getListView().setFastScrollEnabled(true);
		// add footer
		if (vFooter != null) {
			getListView().addFooterView(vFooter);
			tvComment = (TextView) vFooter.findViewById(R.id.tv_comment);
			// Kept hidden until onLoadFinished has built some comment text.
			tvComment.setVisibility(View.GONE);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Create an adapter to bind the items with the view
		mAdapter = new SimpleCursorAdapter(getActivity(), R.layout.li_horizontal_title1, null,
				new String[] { "scm_name" }, new int[] { R.id.li_horizontal_tv_text1 },
				CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Bind adapter to content provider
		setListAdapter(mAdapter);
		// initLoader keeps an existing loader for this id, so onCreateLoader, and with it the
		// model id, is read only when the loader is first created.
		getLoaderManager().initLoader(SCML_ID, null, this);	
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Uri uri = null;
		switch (id) {
		case SCML_ID:
			uri = PeldarelContract.SysCompModel.buildItemUri(getCurrentModelId());
			break;
		case SCML_COMMENT_ID:
			uri = PeldarelContract.SysCompModel.buildItemUri(getCurrentModelId());
			break;
		}
		// Both loaders share this order, so the footer walks comments in model type order and then
		// name order, and equal comments that sit next to each other collapse.
		return new CursorLoader(getActivity(), uri, null, null, null, "scm_model_type,scm_name ASC");
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		final int id = loader.getId();
		switch (id) {
		case SCML_ID:
			
			// fill main content
			mAdapter.changeCursor(cursor);
			
			if (mActivityHelper != null) {
				mActivityHelper.setShareOptionMenuVisible(true);
			}
			
			// fill footer
			getLoaderManager().initLoader(SCML_COMMENT_ID, null, this);
			break;
		case SCML_COMMENT_ID:
			// list each distinct comment once, prefixed by a growing number of asterisks
			StringBuilder sb = new StringBuilder();
			String lastcomment = "";
			int level = 0;
			// A redelivered cursor may already be moved, so it is rewound before the loop.
			cursor.moveToPosition(-1);
			while (cursor.moveToNext()) {
				String comment = cursor.getString(cursor.getColumnIndex("scml_comment"));
				if (TextUtils.isEmpty(comment)) {
					continue;
				} else if (!lastcomment.equalsIgnoreCase(comment)) {
					level++;
					for (int j=0; j<level; j++)
						sb.append("*");
					sb.append(" ");
					sb.append(comment);
					sb.append('\n');
					lastcomment = comment;
				}
			}
			// When every comment is empty, the footer keeps its current state, which is hidden on
			// first load.
			if (sb.length() > 0) {
				tvComment.setText(sb.toString());
				tvComment.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Clear the associated Adapter.
		mAdapter.changeCursor(null);
	}

	public long getCurrentModelId() {
		return mCurrentModelId;
	}

	public void setCurrentModelId(long currentModelId) {
		this.mCurrentModelId = currentModelId;
	}

}
