/*
 * Lists settings entries from a cursor in a single-TextView row layout, keeping each row's name
 * and order in a ViewToken on the view's tag. When the shared preference has_update reads YES, the
 * row whose name is sync gets a small refresh icon drawn before its text.
 */
package com.priritec.peldarel.ui.widget;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priritec.common.util.SharedPrefHelper;
import com.peldarel.merchant.android.R;

public class MenuSettingCurListAdapter extends CursorAdapter {
	
	private SharedPrefHelper prefHelper;
	
	public MenuSettingCurListAdapter(Context context, Cursor c) {
		super(context, c, true);
		// The preference is read on every bind, not cached, so a change shows the next time rows
		// are redrawn.
		prefHelper = SharedPrefHelper.getInstance(context);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ViewToken token = (ViewToken) view.getTag();
		
		token.dispName = cursor.getString(cursor.getColumnIndex("sett_disp_name"));
		token.tvDispName.setText(token.dispName);
		token.name = cursor.getString(cursor.getColumnIndex("sett_name"));
		
		// Mark the sync entry with a refresh icon when an update is pending
		if ("YES".equalsIgnoreCase(prefHelper.getString("has_update", "NO"))
				&& "sync".equalsIgnoreCase(token.name)) {
			
			// The icon is placed by prefixing two spaces and covering only index 0 with the image
			// span. For example, "Sync" becomes "  Sync": the first space is drawn as the icon and
			// the second leaves a gap before the text.
			if(!TextUtils.isEmpty(token.dispName)) {
				final String spaceString = "  ";
				Spannable spanStr = new SpannableString(spaceString + token.dispName);
				ImageSpan imgSpan = new ImageSpan(mContext, R.drawable.ic_title_refresh_small, DynamicDrawableSpan.ALIGN_BOTTOM);
				spanStr.setSpan(imgSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				token.tvDispName.setText(spanStr);
			} else {
				// An empty name leaves no text for the icon to sit before, so the row is cleared.
				token.tvDispName.setText("");		
			}
		}
		
		
		// Parsed after the text is set and outside any try, so a null or non-numeric order column
		// throws out of bindView.
		token.orderId = Long.parseLong(cursor.getString(cursor.getColumnIndex("sett_order_id")));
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
	
	public static class ViewToken {
		public String dispName;
		public String name;
		public String access;
		public Long orderId;
		
		TextView tvDispName;
	}
	
}
