/*
 * Adapts a menu like a plain label list and also holds a string tag array for callers. Labels, ids
 * and enabled flags are parallel arrays read by position. An id of -1 makes getItemId fall back to
 * the position, and the enabled flag drives both isEnabled and the row's enabled look. The
 * constructor taking menu types drops disabled entries and uses the types as item ids, while the
 * tags are stored as passed. Rows marked in the drawable map get a leading icon.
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

public class ModuleMenuArrayListAdapter extends BaseAdapter {
	private Context mContext;
	private int mResourceId;
	private String[] mMenuItems;
	private int[] mMenuIds;
	/**
	 * Only stored and returned; getView never reads it.
	 */
	private String[] mMenuTags;
	private Object mTag;
	private boolean[] mMenuItemEnabled;
	/**
	 * Maps a position to whether its row shows the icon; a missing key reads as false.
	 */
	private SparseBooleanArray mShowDrawable;

	public ModuleMenuArrayListAdapter(Context context,
			String[] menuItems) {
		this.mContext = context;
		this.mResourceId = R.layout.li_menu_list;
		this.mMenuItems = menuItems;
		this.mMenuIds = new int[menuItems.length];
		// One null tag per item until tags are set.
		this.setMenuTags(new String[menuItems.length]);
		this.mMenuItemEnabled = new boolean[menuItems.length];
		this.mShowDrawable = new SparseBooleanArray();
		
		Arrays.fill(mMenuItemEnabled, Boolean.TRUE);
		// Each item starts without an id, so getItemId returns its position.
		Arrays.fill(mMenuIds, -1);
	}
	
    public ModuleMenuArrayListAdapter(Context context,
    		String[] menuItems, SparseBooleanArray showDrawable) {
    	this(context, menuItems);
        this.mShowDrawable = showDrawable;
    }

	public ModuleMenuArrayListAdapter(Context context, int resourceId, String[] menuItems) {
		this(context, menuItems);
		this.mResourceId = resourceId;
	}

	public ModuleMenuArrayListAdapter(Context context, String[] menuItems, int[] menuIds) {
		this(context, R.layout.li_menu_list, menuItems);
		// The given ids replace the -1 defaults, and the enabled flags are rebuilt all true.
		this.mMenuIds = menuIds;
		this.mMenuItemEnabled = new boolean[menuItems.length];
		
		Arrays.fill(mMenuItemEnabled, Boolean.TRUE);
	}
	
	public ModuleMenuArrayListAdapter(Context context, int resourceId, String[] menuItems, int[] menuIds) {
		this(context, resourceId, menuItems);
		this.mMenuIds = menuIds;
		this.mMenuItemEnabled = new boolean[menuItems.length];
		
		Arrays.fill(mMenuItemEnabled, Boolean.TRUE);
	}
	
	/**
	 * Keeps only enabled entries. For example, flags true, false, true with types 3, 5, 9 give two
	 * rows whose item ids are 3 and 9.
	 */
	public ModuleMenuArrayListAdapter(Context context, int resourceId, String[] menuItems, String[] menuTags, int[] menuTypes, boolean[] enabledItems) {
		this(context, resourceId, menuItems);
		// Tags are stored before filtering and are not filtered with the labels, so their
		// positions follow the original arrays.
		this.setMenuTags(menuTags);
		
		List<String> items = new ArrayList<String>();
		List<Integer> types = new ArrayList<Integer>();
		List<Boolean> selects = new ArrayList<Boolean>();
		

		for (int i = 0; i < enabledItems.length; i++) {
			if (enabledItems[i]) {
				items.add(menuItems[i]);
				types.add(menuTypes[i]);
				selects.add(enabledItems[i]);
			}
		}
		
		this.mMenuItems = items.toArray(new String[items.size()]);
		// The kept types become the ids, so getItemId returns a type unless it is -1.
		this.mMenuIds = ArrayUtils.toIntArray(types);
		this.mMenuItemEnabled = ArrayUtils.toBooleanArray(selects);
	}

	public String[] getMenuTags() {
		return mMenuTags;
	}

	public void setMenuTags(String[] mMenuTags) {
		this.mMenuTags = mMenuTags;
	}

	public String[] getMenuItems() {
		return mMenuItems;
	}

	public void setMenuItem(int position, String menuItem) {
		this.mMenuItems[position] = menuItem;
	}

	public void setMenuItems(String[] menuItems) {
		this.mMenuItems = menuItems;
	}

	public boolean isMenuItemEnabled(int position) {
		return mMenuItemEnabled[position];
	}

	public void setMenuItemEnabled(int position, boolean selected) {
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
		return getMenuItems()[position];
	}

	@Override
	public long getItemId(int position) {
		// A -1 entry reports the position, so ids {-1, 4} yield 0 and 4.
		return mMenuIds[position] == -1 ? position : mMenuIds[position];
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		// Construct the view or reuse the recycled view if able
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			// The parent is passed only for layout params; the list attaches the row itself.
			view = inflater.inflate(mResourceId, parent, false);
			
			ViewHolder holder = new ViewHolder();
			TextView tv = (TextView) view.findViewById(R.id.li_menulist_tv_text);
			holder.tv = tv;
			// Recycled rows reach their text view through this holder instead of searching again.
			view.setTag(holder);

		} else {
			view = convertView;
		}
		ViewHolder holder = (ViewHolder) view.getTag();
		TextView tv = holder.tv;
		// Replace content here
		if (getMenuItems() != null) {
			if (mShowDrawable.get(position, false)) {
				// Two spaces precede the label so the first can be replaced by the icon, leaving
				// one space as a gap.
				String text = "  " + getMenuItems() [position];
				Spannable spannable = new SpannableString (text);
		    	// The span covers index 0 only, and EXCLUSIVE_INCLUSIVE stops it from growing when
		    	// text is inserted before it.
		    	spannable.setSpan(new ImageSpan(mContext, R.drawable.ic_title_refresh_blue, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		    	tv.setText (spannable);
			} else {
				tv.setText(getMenuItems()[position]);
			}
		}

		// Mirrors isEnabled so a disabled row also looks disabled.
		view.setEnabled(isEnabled(position));
		return view;
	}

	@Override
	public boolean isEnabled(int position) {
		return mMenuItemEnabled[position];
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}
	
}
