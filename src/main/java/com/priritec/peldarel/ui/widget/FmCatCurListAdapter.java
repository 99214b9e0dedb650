/*
 * Adapts a cursor of category rows into one-line list items. newView inflates the row layout and
 * stores a ViewToken holding its text view as the row's tag. bindView reads that tag back, shows
 * the name and copies the row's id, parent, order and level into the token, so code holding a row
 * view can read those values from its tag. Passing true to the superclass turns on automatic
 * requery when the cursor's content changes.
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

public class FmCatCurListAdapter extends CursorAdapter {
	private static final String TAG = "FmCatCurListAdapter";
	public static class ViewToken{
		public String dispName;
		TextView tvDispName;
		public long parentId;
		public long orderId;
		public long id;
		public long level;
	}
	public FmCatCurListAdapter(Context context, Cursor c) {
		super(context, c, true);
	}
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		// The tag set by newView must be present, since every row is created there before it is
		// bound.
		ViewToken token = (ViewToken) view.getTag();
		try {
			token.dispName = cursor.getString(cursor.getColumnIndex("fm_name"));
			token.tvDispName.setText(token.dispName);
			// The numeric columns are read as strings and parsed, so a null or non-numeric value
			// throws; the catch logs it and the token keeps the fields already set before that
			// point.
			token.id = Long.parseLong(cursor.getString(cursor.getColumnIndex("fm_id")));
			token.parentId = Long.parseLong(cursor.getString(cursor.getColumnIndex("fm_parent_id")));
			token.orderId = Long.parseLong(cursor.getString(cursor.getColumnIndex("fm_order_id")));
			String strLevelId = cursor.getString(cursor.getColumnIndex("fm_level_id"));
			// Only the level has a default: a null level becomes 0.
			if (strLevelId==null) {
				strLevelId="0";
			}
			token.level = Long.parseLong(strLevelId);
		} catch (Exception e) {
			LogU.e(TAG, e);
		}
	}

	
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.li_horizontal_title_category, parent,false);
		ViewToken token = new ViewToken();
		token.tvDispName = (TextView) view.findViewById(R.id.li_horizontal_tv_text1);
		view.setTag(token);
		return view;
	}
}
