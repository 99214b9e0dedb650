/*
 * Shows the rows of one fan motor model, each with a name and with PDF and video icons, plus a
 * footer listing the model's distinct comments. setCurrentModelId must be called before onResume,
 * because onResume attaches the adapter and starts the loader whose URI reads that ID.
 * onLoadFinished first scans the cursor to build the footer text, then rewinds the cursor and
 * hands it to the adapter. The inner ViewBinder binds the two icon columns itself: it hides an
 * icon when its column is empty, and otherwise the icon opens its link in a browsable activity.
 */
package com.priritec.peldarel.app.techinfo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priritec.common.app.BaseListFragment;
import com.priritec.common.util.ActivityHelper;
import com.priritec.common.util.SharedPrefHelper;
import com.priritec.peldarel.provider.PeldarelContract;
import com.peldarel.merchant.android.R;

/**
 * 
 * @description displays the model item info (model name, video link, pdf link) of the fan motor model, listed under normal list 
 * 
 *
 */
@SuppressLint("ValidFragment")
public class FanMotorModelItemCurFragment extends BaseListFragment implements LoaderManager.LoaderCallbacks<Cursor>{
	
	
	/**
	 * ID of this fragment's only loader.
	 */
	private static final int SCML_ID = 3001;
	private long mCurrentModelId = 0;
	SimpleCursorAdapter mAdapter;
	ActivityHelper mActivityHelper;
	SharedPrefHelper sp;
	LinearLayout vFooter;
	TextView tvComment;
	
	public FanMotorModelItemCurFragment() {
	}
	
	public FanMotorModelItemCurFragment(ActivityHelper activityHelper) {
		mActivityHelper = activityHelper;
	}
	
	public static FanMotorModelItemCurFragment createInstance(ActivityHelper activityHelper) {
		return new FanMotorModelItemCurFragment(activityHelper);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sp= SharedPrefHelper.getInstance(getActivity());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The footer is inflated here, before the list exists, and onViewCreated adds it to the
		// list; its comment text stays hidden until a load finds comments.
		vFooter = (LinearLayout) inflater.inflate(R.layout.v_footer_sys_comp, null);
		return inflater.inflate(R.layout.f_sys_comp_detail, null);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		getListView().setItemsCanFocus(false);
		getListView().setChoiceMode(AbsListView.CHOICE_MODE_NONE);
		// Rows are not clickable; only the icons get click listeners, from the ViewBinder.
		getListView().setClickable(false);
		getListView().setVerticalScrollBarEnabled(true);
		getListView().setFastScrollEnabled(true);
		if (vFooter != null) {
			getListView().addFooterView(vFooter);
			tvComment = (TextView) vFooter.findViewById(R.id.tv_comment);
			tvComment.setVisibility(View.GONE);
		}
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Each row maps three columns to a text view and two image views; the ViewBinder handles
		// both images, so only the name gets the adapter's default text binding.
		mAdapter = new SimpleCursorAdapter(getActivity(), R.layout.li_horizontal_pdf_video_title1, 
				null,
				new String[]{
						"fmm_name",
						"pdf_link",
						"fmml_video_link"
				}, 
				new int[]{
						R.id.li_horizontal_tv_text1,
						R.id.image1,
						R.id.image2
				},
				SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
		mAdapter.setViewBinder(new ViewBinder());
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		setListAdapter(mAdapter);
		// On later resumes initLoader reuses the existing loader instead of querying again.
		getLoaderManager().initLoader(SCML_ID, null, this);
	}
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
		Uri uri = null;
		
		switch (id) {
		case SCML_ID:
			uri = PeldarelContract.FanMotorModel.buildItemUri(getCurrentModelId());
			break;
		}
		
        CursorLoader cLoader = new CursorLoader(getActivity(), uri, null, null, null, "fmm_name ASC");
		
		return cLoader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		
		switch (loader.getId()) {
		case SCML_ID:
			if (mActivityHelper != null) {
				// The share menu item is shown only once this model's data has arrived.
				mActivityHelper.setShareOptionMenuVisible(true);
			}
			StringBuilder sbDefParMes = new StringBuilder();
			String prevComment = "";
			// Counts the comments found so far; that count is how many asterisks the next one
			// gets.
			int commentType = 0;
			
			// each distinct comment gets one more asterisk than the previous one
			cursor.moveToPosition(-1);
			while (cursor.moveToNext()) {
				String fmmlComment = cursor.getString(cursor.getColumnIndex("fmml_comment"));
				if (!TextUtils.isEmpty(fmmlComment)) {
					// Only a change from the last non-empty comment counts, compared without case:
					// comments "A", "a", "B", "A" give "* A", "** B", "*** A", because a repeat
					// that is not next to its earlier copy counts as new.
					if (!prevComment.equalsIgnoreCase(fmmlComment)) {
						commentType++;
						
						for (int i=0; i<commentType; i++) {
							sbDefParMes.append("*");
						}
						sbDefParMes.append(" ").append(fmmlComment).append('\n');
						prevComment = fmmlComment;
					}
				}
			}
			
			// The footer text is shown only if at least one non-empty comment was found, and
			// hidden again for a model that has none.
			if (sbDefParMes.length() > 0) {
				tvComment.setText(sbDefParMes.toString());
				tvComment.setVisibility(View.VISIBLE);
			} else {
				tvComment.setVisibility(View.GONE);
			}
			
			// The loop leaves the cursor past its last row, so it is rewound first. An empty
			// cursor is passed to the adapter as well, so the list is cleared.
			cursor.moveToFirst();
			mAdapter.changeCursor(cursor);
			break;
		}
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		mAdapter.changeCursor(null);
	}
	
	public long getCurrentModelId() {
		return mCurrentModelId;
	}
	
	/**
	 * The ID is read only when the loader is created, so setting it after the load has started
	 * does not query again.
	 */
	public void setCurrentModelId(long id) {
		mCurrentModelId = id;
	}
	
	/**
	 * setViewValue returns true for the two icon IDs, so the adapter does not bind them; for every
	 * other view it returns false, which leaves the default binding in place.
	 */
	private class ViewBinder implements SimpleCursorAdapter.ViewBinder {
		@Override
		public boolean setViewValue(View view, Cursor cursor,
				int columnIndex) {
			
			// Holds the value of the column bound to this view: pdf_link for image1 and
			// fmml_video_link for image2, as mapped in onActivityCreated.
			final String pdf_url = cursor.getString(columnIndex);
			
			switch (view.getId()) {
			case R.id.image1:
				if (!TextUtils.isEmpty(pdf_url)) {
					view.setVisibility(View.VISIBLE);
					// A listener is set on every bind because list rows are reused for other rows
					// with different links.
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent();
							intent.setAction(android.content.Intent.ACTION_VIEW);
							intent.addCategory(Intent.CATEGORY_BROWSABLE);
								
							intent.setData(Uri.parse(pdf_url));
							
							startActivity(intent);
						}
					});
				} else 
					view.setVisibility(View.GONE);
				
				return true;
			case R.id.image2:
				if (!TextUtils.isEmpty(pdf_url)) {
					view.setVisibility(View.VISIBLE);
					String rtpsSecureUrl = cursor.getString(cursor.getColumnIndex("fmml_video_link_secure"));
					String rtpsUrl = cursor.getString(cursor.getColumnIndex("fmml_video_link"));
					final String url;
					
					// The link to open is fmml_video_link, or fmml_video_link_secure when the
					// first is empty.
					if (TextUtils.isEmpty(rtpsUrl)) {
						url = rtpsSecureUrl;
					} else {
						url = rtpsUrl;
					}
					if (!TextUtils.isEmpty(url)) {
						view.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Intent intent = new Intent();
								intent.setAction(android.content.Intent.ACTION_VIEW);
								intent.addCategory(Intent.CATEGORY_BROWSABLE);
									
								intent.setData(Uri.parse(url));
								
								startActivity(intent);
							}
						});
					}
				} else 
					view.setVisibility(View.GONE);
				
				return true;
			default:
				return false;
			}
		}
	}
}
