/*
 * Flattens menu rows from one or more cursors into a list of GridItem and cuts that list into
 * pages of num_rows × num_cols buttons. Each page is a GridPageFragment. changeCursor reads one
 * cursor and closes it. swapCursor reads several in order and leaves each open and rewound. Both
 * skip the "feedbackhs" row unless the "helpshift" preference says otherwise, then recompute the
 * page count and notify observers. Every page fragment receives the whole list plus its start
 * offset and item count, and clicks from the pages are forwarded through this adapter's own
 * listener.
 */
package com.priritec.peldarel.ui.phone.gridmenu;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.priritec.common.util.SharedPrefHelper;
import com.peldarel.merchant.android.R;

import java.util.ArrayList;

/**
 * The page adapter which will determine the number fragments based on the
 * number of children in the getting cursor. The number of fragments are
 * calculated as ceil(number of images / number of grid buttons).
 *
 */
public class GridMenuCursorPageAdapter extends FragmentStatePagerAdapter
        implements
            GridPageFragment.OnMenuItemListener {

    private static final String TAG = "GridMenuCursorPagerAdapter";
    private static final int MENU_ROOT_ID = 1001;
    private static final int MENU_CHILD_ID = 1002;

    protected Context mContext;
    /**
     * The cursor last given. changeCursor compares against it to ignore a repeat of the same
     * object, and swapCursor sets it to its first cursor.
     */
    protected Cursor mCursor = null;

    /**
     * mNumFragments is the page count reported by getCount; mNumItems is the capacity of one page
     * and is used to compute page offsets.
     */
    private int mNumFragments = 0;
    private int mNumItems = 0;
    /**
     * Applied when there is nothing to show: one page sized for one item over an empty list.
     */
    static final int DEFAULT_NUM_FRAGMENTS = 1;
    static final int DEFAULT_NUM_ITEMS = 1;

    /**
     * The same list object is placed in every page's arguments, so it must not be cleared or
     * refilled without a notify.
     */
    ArrayList<GridItem> mTopicList;
    private OnMenuItemListener menuItemListener;
    /**
     * Read only to decide whether the "feedbackhs" entry is shown.
     */
    private SharedPrefHelper sp;

    /**
     * Constructs a new cursor page adapter.
     *
     * @param context The activity where adapter takes resources from.
     * @param fm The fragment manager which manipulates this adapter.
     * @param cursor A cursor for the menu items.
     */
    public GridMenuCursorPageAdapter(Context context, FragmentManager fm, Cursor cursor) {
        super(fm);
        mContext = context;
        sp = SharedPrefHelper.getInstance(mContext);
        mTopicList = new ArrayList<GridItem>();
        // A null cursor here matches the initially null mCursor, so changeCursor returns at once
        // and both counts stay 0, not the defaults. The pager therefore shows no pages until
        // swapCursor runs.
        changeCursor(cursor);
    }

    public void changeCursor(Cursor cursor) {
        // Passing the same cursor again, or null twice, does nothing.
        if (mCursor == cursor)
            return;

        mCursor = cursor;
        mTopicList.clear();
        // A null cursor falls back to the defaults and does not notify observers.
        if (null == cursor) {
            mNumItems = DEFAULT_NUM_ITEMS;
            mNumFragments = DEFAULT_NUM_FRAGMENTS;
            return;
        }

        String name = "";
        String markStr = "";
        GridItem item = null;
        while (cursor.moveToNext()) {
            name = cursor.getString(cursor.getColumnIndex("md_name"));
            // The row is skipped when the "helpshift" preference is absent (read as "NO") or
            // equals "NO" in any case.
            if("feedbackhs".equalsIgnoreCase(name) && "NO".equalsIgnoreCase(sp.getString("helpshift", "NO"))){
                continue;
            }else{
                item = new GridItem();
                item.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                item.setDispName(cursor.getString(cursor.getColumnIndex("md_disp_name")));
                item.setName(name);
                item.setImagePath(cursor.getString(cursor.getColumnIndex("md_icon_url")));
                item.setShortName(cursor
                        .getString(cursor.getColumnIndex("md_short_name")));
                // These columns are read as strings and parsed, so a null or non-numeric value
                // throws NumberFormatException and aborts the whole load.
                item.setParentId(Long.parseLong(cursor
                        .getString(cursor.getColumnIndex("md_parent_id"))));
                item.setOrderId(Long.parseLong(cursor
                        .getString(cursor.getColumnIndex("md_order_id"))));
                item.setMenuId(Long.parseLong(cursor
                        .getString(cursor.getColumnIndex("md_id"))));
                String level = cursor.getString(cursor.getColumnIndex("md_level"));
                // A missing level is treated as level 0.
                if (level == null) {
                    level = "0";
                }
                item.setLevel(Long.parseLong(level));
                markStr = cursor.getString(cursor.getColumnIndex("md_marked"));
                // The column must be non-null; any value other than "0", in any case, counts as
                // marked.
                item.setMarked(!markStr.equalsIgnoreCase("0"));
                mTopicList.add(item);
            }
        }
        // Unlike swapCursor, this path closes the cursor it was given.
        cursor.close();

        int total = mTopicList.size();
        // Page capacity is rows times columns; for example, 3 rows and 3 columns give 9.
        int count = mContext.getResources().getInteger(R.integer.num_rows)
                * mContext.getResources().getInteger(R.integer.num_cols);

        // Ceiling division: 20 items at 9 per page give 2 full pages plus a remainder of 2, so 3
        // pages. An empty list gives 0 pages.
        int numOfFagments = total / count;

        if (total % count != 0) {
            numOfFagments += 1;
        }

        mNumFragments = numOfFagments;
        mNumItems = count;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mNumFragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Creates and returns a new fragment
        Bundle args = new Bundle();
        // The start index in the shared list: with 9 per page, page 2 starts at 18.
        args.putInt("firstImage", position * mNumItems);
        int count = mNumItems;
        // The last page holds the remainder: 20 % 9 = 2 items. An exact fit such as 18 % 9 = 0
        // falls back to a full page of 9.
        if (position == mNumFragments - 1) {
            count = mTopicList.size() % mNumItems;
            if (count <= 0) {
                count = mNumItems;
            }
        }
        args.putInt("imageCount", count);
        // Each page gets the whole list and uses firstImage and imageCount to pick its window.
        args.putSerializable("topicList", mTopicList);
        GridPageFragment f = new GridPageFragment();
        // Clicks on page buttons come back to this adapter, which passes them to menuItemListener.
        f.setOnMenuItemListener(this);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onMenuItemClick(View v) {
        if (menuItemListener != null) {
            menuItemListener.onMenuItemClick(v);
        }
    }

    public void setMenuItemListener(OnMenuItemListener listener) {
        menuItemListener = listener;
    }

    public interface OnMenuItemListener {
        void onMenuItemClick(View v);
    }

    /**
     * Concatenates the cursors in argument order and leaves each one open. Rows of the first cursor are
     * never marked, so the bookmark icon shows only for rows from later cursors. No arguments
     * resets to the defaults without notifying observers.
     */
    public void swapCursor(Cursor... cursors) {
        // The list is cleared before the empty-argument check, so a call with no arguments always
        // empties the grid.
        mTopicList.clear();
        if (cursors.length == 0) {
            mNumItems = DEFAULT_NUM_ITEMS;
            mNumFragments = DEFAULT_NUM_FRAGMENTS;
            return;
        }

        String name = "";
        String markStr = "";
        GridItem item = null;

        mCursor = cursors[0];

        // Rows are appended in argument order, so the first cursor's rows fill the first pages.
        for (int i = 0; i < cursors.length; i++) {
            Cursor cursor = cursors[i];

            while (cursor.moveToNext()) {
                name = cursor.getString(cursor.getColumnIndex("md_name"));
                if("feedbackhs".equalsIgnoreCase(name) && "NO".equalsIgnoreCase(sp.getString("helpshift", "NO"))){
                    continue;
                }else{
                    item = new GridItem();
                    item.setId(cursor.getLong(cursor.getColumnIndex("_id")));
                    item.setDispName(cursor.getString(cursor.getColumnIndex("md_disp_name")));
                    item.setName(name);
                    item.setImagePath(cursor.getString(cursor.getColumnIndex("md_icon_url")));
                    item.setShortName(cursor.getString(cursor.getColumnIndex("md_short_name")));
                    item.setParentId(Long.parseLong(cursor.getString(cursor
                            .getColumnIndex("md_parent_id"))));
                    item.setOrderId(Long.parseLong(cursor.getString(cursor
                            .getColumnIndex("md_order_id"))));
                    item.setMenuId(Long.parseLong(cursor.getString(cursor
                            .getColumnIndex("md_id"))));
                    String level = cursor.getString(cursor.getColumnIndex("md_level"));
                    if (level == null) {
                        level = "0";
                    }
                    item.setLevel(Long.parseLong(level));
                    markStr = cursor.getString(cursor.getColumnIndex("md_marked"));
                    // Items from the first cursor are never shown as bookmarked
                    if (i > 0) {
                        item.setMarked(!markStr.equalsIgnoreCase("0"));
                    } else {
                        item.setMarked(false);
                    }
                    mTopicList.add(item);
                }
            }
            // The cursor is rewound because it stays open. The fragment can pass the same cursor
            // object again later, and iteration must then restart from the first row instead of
            // finding none.
            cursor.moveToPosition(-1);
        }

        // Page count and capacity use the same ceiling division as changeCursor.
        int total = mTopicList.size();
        int count = mContext.getResources().getInteger(R.integer.num_rows)
                * mContext.getResources().getInteger(R.integer.num_cols);

        int numOfFagments = total / count;

        if (total % count != 0) {
            numOfFagments += 1;
        }

        mNumFragments = numOfFagments;
        mNumItems = count;

        notifyDataSetChanged();
    }
}
