/*
 * Shows category rows from a cursor in a horizontal single-title layout. bindView copies the row's
 * name into the TextView and its id, parent id, position and level into the ViewToken on the
 * view's tag, where other code can read them for a chosen row.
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

public class ModelCatCurListAdapter extends CursorAdapter {

	private static final String TAG = "ModelCatCurListAdapter";
	
	public ModelCatCurListAdapter(Context context, Cursor c) {
		super(context, c, true);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ViewToken token = (ViewToken) view.getTag();
		
		try {
			token.dispName = cursor.getString(cursor.getColumnIndex("mspc_name"));
			token.tvDispName.setText(token.dispName);
			
			// Any parse failure from here on is caught and logged below. The remaining fields then
			// keep the values from the row the recycled view last showed, or 0 on a new view.
			token.id = Long.parseLong(cursor.getString(cursor.getColumnIndex("mspc_id")));
			token.parentId = Long.parseLong(cursor.getString(cursor.getColumnIndex("mspc_parent_id")));
			token.orderId = Long.parseLong(cursor.getString(cursor.getColumnIndex("mspc_pos")));
			String strLevel = cursor.getString(cursor.getColumnIndex("mspc_level"));
			// A null level becomes 0 rather than throwing.
			token.level = Long.parseLong(strLevel != null ? strLevel : "0" );
		} catch (Exception e) {
			LogU.e(TAG, e);
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		
		View view = inflater.inflate(R.layout.li_horizontal_drawable_single_title1, parent, false);
		
		ViewToken token = new ViewToken();
		token.tvDispName = (TextView) view.findViewById(R.id.li_horizontal_tv_text1);
		
		view.setTag(token);
		
		return view;
	}
	
	public static class ViewToken {
		public String dispName;
		/**
		 * Primitive longs, so a field no bind has set reads 0, not null.
		 */
		public long id;
		public long parentId;
		public long orderId;
		public long level;
		
		TextView tvDispName;
	}
	
}
