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

public class ScCatCurListAdapter extends CursorAdapter {

	private static final String TAG = "ScCatCurListAdapter";
	
	public ScCatCurListAdapter(Context context, Cursor c) {
		super(context, c, true);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ViewToken token = (ViewToken) view.getTag();
		
		try {
			token.dispName = cursor.getString(cursor.getColumnIndex("sc_name"));
			token.tvDispName.setText(token.dispName);
			
			token.id = Long.parseLong(cursor.getString(cursor.getColumnIndex("sc_id")));
			token.parentId = Long.parseLong(cursor.getString(cursor.getColumnIndex("sc_parent_id")));
			token.orderId = Long.parseLong(cursor.getString(cursor.getColumnIndex("sc_order_id")));
			String levelStr = cursor.getString(cursor.getColumnIndex("sc_level_id"));
			token.level = Long.parseLong(levelStr != null ? levelStr : "0" );
		} catch (Exception e) {
			LogU.e(TAG, e);
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		
		View view = inflater.inflate(R.layout.li_horizontal_title_category, parent, false);
		
		ViewToken token = new ViewToken();
		token.tvDispName = (TextView) view.findViewById(R.id.li_horizontal_tv_text1);
		
		view.setTag(token);
		
		return view;
	}
	
	public static class ViewToken {
		public String dispName;
		public long id;
		public long parentId;
		public long orderId;
		public long level;
				
		TextView tvDispName;
	}
	
}
