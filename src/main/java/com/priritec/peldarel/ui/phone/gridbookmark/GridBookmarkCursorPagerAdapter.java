/*
 * Turns the bookmark cursor into a list of GridItem objects and splits it into pages of num_rows
 * times num_cols items, one GridBookmarkPageFragment per page. Each page gets its first index, its
 * item count and the whole list, and reports clicks and deletes back here so they can be passed on
 * to the listener. The list and the page counts change only in changeCursor. Because
 * getItemPosition returns POSITION_NONE, each change makes the pager rebuild its pages.
 */
package com.priritec.peldarel.ui.phone.gridbookmark;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.priritec.peldarel.ui.phone.gridmenu.GridItem;
import com.peldarel.merchant.android.R;

import java.util.ArrayList;

public class GridBookmarkCursorPagerAdapter extends
		FragmentStatePagerAdapter implements GridBookmarkPageFragment.OnMenuItemListener {
	private static final String TAG = "GridMenuCursorPagerAdapter";
	private static final int MENU_ROOT_ID = 1001;
	private static final int MENU_CHILD_ID = 1002;

	/**
	 * Used when there is no cursor: one page sized for one item.
	 */
	static final int DEFAULT_NUM_ITEMS = 1;
	static final int DEFAULT_NUM_FRAGMENTS = 1;
	
	private int mNumItems = 0;
	private int mNumFragments = 0;
	protected Context mContext;
	protected Cursor mCursor = null;

	ArrayList<GridItem> mTopicList;
	
	private OnMenuItemListener menuItemListener; 

	public interface OnMenuItemListener {
		public void onMenuItemClick(View view);
		public void onMenuItemDelete(View view);
	}

	public void setMenuItemListener(OnMenuItemListener menuItemListener) {
		this.menuItemListener = menuItemListener;
	}
	
	public GridBookmarkCursorPagerAdapter(Context context, FragmentManager fm,
			Cursor cursor) {
		super(fm);
		this.mContext = context;
		this.mTopicList = new ArrayList<GridItem>();
		
		changeCursor(cursor);
		
	}
	
    public Cursor getCursor() {
    	return mCursor;
    }

	@Override
	public int getCount() {
		return mNumFragments;
	}

	@Override
	public Fragment getItem(int position) {
		Bundle args = new Bundle();
		// Pages hold mNumItems items each; with 12 per page, page 2 starts at index 24.
		args.putInt("firstImage", position * mNumItems);
		int imageCount = mNumItems;
		// Only the last page may be short: 26 rows at 12 per page leave 26 % 12 = 2 items, while
		// 24 rows give 0 and the page is kept full at 12.
		if (position == mNumFragments - 1) {
			imageCount = getCursor().getCount() % mNumItems;
			if (imageCount <= 0)
				imageCount = mNumItems;
		}
		
		args.putInt("imageCount", imageCount);
		// The whole list goes to every page; each page picks its slice with firstImage and
		// imageCount.
		args.putSerializable("topicList", mTopicList);
		
		GridBookmarkPageFragment fragment = new GridBookmarkPageFragment();
		fragment.setOnMenuItemListener(this);
		fragment.setArguments(args);

		return fragment;
	}
	
	@Override
	public void onMenuItemClick(View view) {
		if (menuItemListener != null) {
			menuItemListener.onMenuItemClick(view);
		}
	}	
	
	@Override
	public void onMenuItemDelete(View view) {
		if (menuItemListener != null) {
			menuItemListener.onMenuItemDelete(view);
		}
	}		

	public void changeCursor(Cursor cursor) {

		// Passing the same cursor instance again returns at once, leaving the list and counts as
		// they were.
		if (mCursor == cursor)
			return;

		mCursor = cursor;
		
		// Cleared before rebuilding so a new cursor never appends to old items.
		mTopicList.clear();
		
		if (cursor == null) {
			mNumItems = DEFAULT_NUM_ITEMS;
			mNumFragments = DEFAULT_NUM_FRAGMENTS;
			this.notifyDataSetChanged();
		} else {
			// Reads from the first row. The position is reset because the loader may deliver the
			// same cursor again.
			cursor.moveToPosition(-1);
			while (cursor.moveToNext()) {
				GridItem gi = new GridItem();
				gi.setId(cursor.getLong(cursor.getColumnIndex("_id")));
				gi.setDispName(cursor.getString(cursor.getColumnIndex("md_disp_name")));
				String imgName = cursor.getString(cursor.getColumnIndex("md_name"));
				gi.setName(imgName);
				gi.setImagePath("assets://icons/" + imgName + ".png");			
				// These columns are read as strings and parsed, so a null or non-numeric value
				// throws NumberFormatException; only md_level falls back to 0 when null.
				gi.setParentId(Long.parseLong(cursor.getString(cursor.getColumnIndex("md_parent_id"))));
				gi.setOrderId(Long.parseLong(cursor.getString(cursor.getColumnIndex("md_order_id"))));
				gi.setMenuId(Long.parseLong(cursor.getString(cursor.getColumnIndex("md_id"))));
				
				String sLevel = cursor.getString(cursor.getColumnIndex("md_level"));
				gi.setLevel(Long.parseLong(sLevel == null? "0" : sLevel));
				
				mTopicList.add(gi);
			}
			
			int total = mCursor.getCount();
			int size = mContext.getResources().getInteger(R.integer.num_rows)
					* mContext.getResources().getInteger(R.integer.num_cols);

			mNumItems = size;
			// Rounds up: 26 rows at 12 per page give 26 / 12 = 2, plus one for the remainder, so 3
			// pages; 24 rows give exactly 2.
			mNumFragments = total / size;
			if (total % size != 0)
				mNumFragments++;
			
			this.notifyDataSetChanged();
		}
	}
	
	@Override
	public int getItemPosition(Object object) {
		// Tells the pager that no existing page keeps its place, so every page is recreated with
		// the new offsets after notifyDataSetChanged.
		return POSITION_NONE;
	}	
}
