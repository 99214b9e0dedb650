/*
 * Shows one menu row per cursor row. newView inflates the list item once and puts a ViewToken
 * holding its TextView on the view's tag. bindView runs for every row shown and fills that token
 * with the row's display name and numeric columns, so other code can read them from the tag of the
 * row that was picked.
 */
package com.priritec.peldarel.ui.widget;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priritec.common.util.LogU;
import com.peldarel.merchant.android.R;

public class MenuCurListAdapter extends CursorAdapter {

	private static final String TAG = "MenuCurListAdapter";
	
	public MenuCurListAdapter(Context context, Cursor c) {
		// Passing true asks the base adapter to requery the cursor when its content changes.
		super(context, c, true);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ViewToken token = (ViewToken) view.getTag();		
		
		try {
			token.dispName = cursor.getString(cursor.getColumnIndex("md_disp_name"));
			token.tvDispName.setText(token.dispName);
			
			token.name = cursor.getString(cursor.getColumnIndex("md_name"));
			// The numeric columns are read as strings and parsed. A null or non-numeric value
			// throws here and is logged below, and the fields after it keep whatever the recycled
			// view held from an earlier row.
			token.parentId = Long.parseLong(cursor.getString(cursor.getColumnIndex("md_parent_id")));
			token.orderId = Long.parseLong(cursor.getString(cursor.getColumnIndex("md_order_id")));
			token.menuId = Long.parseLong(cursor.getString(cursor.getColumnIndex("md_id")));
			String strLevel = cursor.getString(cursor.getColumnIndex("md_level"));
			// A null level is treated as "0", so it parses to 0 instead of throwing.
			token.level = Long.parseLong(strLevel != null ? strLevel : "0" );
			
		} catch (Exception e) {
			LogU.e(TAG, e);
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		
		View view = inflater.inflate(R.layout.li_menu_list, parent, false);
		
		ViewToken token = new ViewToken();
		token.tvDispName = (TextView) view.findViewById(R.id.li_menulist_tv_text);		
		
		view.setTag(token);
		
		return view;
	}
	
	/**
	 * Public fields, so code holding the row view can read the bound row's values; Long fields
	 * stay null on a new view until a bind sets them.
	 */
	public static class ViewToken {
		public String dispName;
		public String name;
		public Long parentId;
		public Long orderId;
		public Long menuId;
		public Long level;
		
		TextView tvDispName;
	}
	
}
