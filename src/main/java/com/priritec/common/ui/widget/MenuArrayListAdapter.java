/*
 * Adapts an array of menu labels for a list, inflating one row layout per item with an optional
 * leading icon. Parallel arrays are read by position: mMenuItems gives the text, mMenuIds gives
 * the id (with -1 falling back to the position), and mMenuItemEnabled gives the enabled state used
 * by isEnabled and the row view. The constructor taking enabledItems drops disabled entries, so
 * positions then count only the kept items. Because areAllItemsEnabled returns false, a list
 * checks isEnabled row by row.
 */
package com.priritec.common.ui.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priritec.common.util.ArrayUtils;
import com.peldarel.merchant.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MenuArrayListAdapter extends BaseAdapter {
	private Context mContext;
	private int mResourceId;
	private String[] mMenuItems;
	/**
	 * -1 means no id, and getItemId then reports the position instead.
	 */
	private int[] mMenuIds;
	private Object mTag;
	/**
	 * Indexed like mMenuItems, so it needs one entry per item.
	 */
	private boolean[] mMenuItemEnabled;
	
	/**
	 * Keyed by position; true puts the icon before that row's text, and a missing key reads as
	 * false.
	 */
	private SparseBooleanArray mShowDrawable;

	public MenuArrayListAdapter(Context context,
			String[] menuItems) {
		this.mContext = context;
		this.mResourceId = R.layout.li_menu_list;
		this.mMenuItems = menuItems;
		this.mMenuIds = new int[menuItems.length];
		this.mMenuItemEnabled = new boolean[menuItems.length];
		this.mShowDrawable = new SparseBooleanArray();

		// Every item starts enabled and without an id.
		Arrays.fill(mMenuItemEnabled, Boolean.TRUE);
		Arrays.fill(mMenuIds, -1);
	}
	
    public MenuArrayListAdapter(Context context,
    		String[] menuItems, SparseBooleanArray showDrawable) {
    	this(context, menuItems);
        this.mShowDrawable = showDrawable;
    }

	public MenuArrayListAdapter(Context context, int resourceId, String[] menuItems) {
		this(context, menuItems);
		this.mResourceId = resourceId;
	}

	public MenuArrayListAdapter(Context context, String[] menuItems, int[] menuIds) {
		// The passed ids replace the -1 defaults, and the enabled flags are rebuilt all true.
		this(context, R.layout.li_menu_list, menuItems);
		this.mMenuIds = menuIds;
		this.mMenuItemEnabled = new boolean[menuItems.length];

		Arrays.fill(mMenuItemEnabled, Boolean.TRUE);
	}

	public MenuArrayListAdapter(Context context, int resourceId, String[] menuItems, int[] menuIds) {
		this(context, resourceId, menuItems);
		this.mMenuIds = menuIds;
		this.mMenuItemEnabled = new boolean[menuItems.length];
		
		Arrays.fill(mMenuItemEnabled, Boolean.TRUE);
	}
	
	/**
	 * Keeps only entries whose flag is true. For example, items A, B, C with flags true, false,
	 * true give two rows, A and C, with ids menuIds[0] and menuIds[2], both enabled. menuItems and
	 * menuIds need at least enabledItems.length entries.
	 */
	public MenuArrayListAdapter(Context context, int resourceId, String[] menuItems, int[] menuIds, boolean[] enabledItems) {
		this(context, resourceId, menuItems);
		List<String> items = new ArrayList<String>();
		List<Integer> ids = new ArrayList<Integer>();
		List<Boolean> selects = new ArrayList<Boolean>();
		
		for (int i = 0; i < enabledItems.length; i++) {
			if (enabledItems[i]) {
				items.add(menuItems[i]);
				ids.add(menuIds[i]);
				selects.add(enabledItems[i]);
			}
		}
		
		this.mMenuItems = items.toArray(new String[items.size()]);
		this.mMenuIds = ArrayUtils.toIntArray(ids);
		this.mMenuItemEnabled = ArrayUtils.toBooleanArray(selects);
	}
	
	public String[] getMenuItems() {
		return mMenuItems;
	}
	
	public void setMenuItem (int position, String menuItem) {
		mMenuItems[position] = menuItem;
	}

	public void setMenuItems(String[] menuItems) {
		this.mMenuItems = menuItems;
	}
	
	public boolean isMenuItemEnabled (int position) {
		return mMenuItemEnabled[position];
	}
	
	public void setMenuItemEnabled (int position, boolean selected) {
		this.mMenuItemEnabled[position] = selected;
	}
	
	public Object getTag() {
		return mTag;
	}

	public void setTag(Object object) {
		this.mTag = object;
	}
	
	static class ViewHolder {
		TextView tv;
	}
	
	@Override
	public int getCount() {
		return getMenuItems().length;
	}

	@Override
	public Object getItem(int position) {
		return getMenuItems() [position];
	}

	@Override
	public long getItemId(int position) {
		// For example, ids {-1, 7} give item ids 0 and 7.
		return mMenuIds[position] == -1 ? position : mMenuIds[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// Construct the view or reuse the recycled view if able
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			// With attachToRoot false, the parent only supplies layout params; the list adds the
			// row itself.
			view = inflater.inflate(mResourceId, parent, false);
			
			ViewHolder holder = new ViewHolder();
			TextView tv = (TextView) view.findViewById(R.id.li_menulist_tv_text);
			holder.tv = tv;
			// Storing the holder in the tag lets recycled rows skip findViewById.
			view.setTag(holder);

		} else {
			view = convertView;
		}
		ViewHolder holder = (ViewHolder) view.getTag();
		TextView tv = holder.tv;
		// Replace content here
		if (getMenuItems() != null) {
			if (mShowDrawable.get(position, false)) {
				// The two leading spaces give the icon a character to cover. The span over index 0
				// draws the drawable there, leaving one space before the label.
				String text = "  " + getMenuItems() [position];
				Spannable spannable = new SpannableString (text);
		    	if (spannable.length() > 0) {
		    	    // SPAN_EXCLUSIVE_INCLUSIVE keeps the span from growing when text is inserted
		    	    // before it.
		    	    spannable.setSpan(new ImageSpan(mContext, R.drawable.ic_title_refresh_blue, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		    	    tv.setText (spannable);
		    	}
			} else {
				tv.setText(getMenuItems() [position]);
			}
		}

		// Disabled rows get the disabled look in addition to being skipped for clicks through
		// isEnabled.
		view.setEnabled(isEnabled(position));
		return view;
	}

	@Override
	public boolean isEnabled(int position) {
		return mMenuItemEnabled[position];
	}
	
	/**
	 * The array is indexed by position like the labels, so it needs one flag per item.
	 */
	public void setEnabledItems(boolean[] enabledItems) {
		this.mMenuItemEnabled  = enabledItems;
	}
	
	@Override
	public boolean areAllItemsEnabled()
	{
		// Tells the list that some rows may be disabled, so it asks isEnabled for each position.
		return false;
	}
}
