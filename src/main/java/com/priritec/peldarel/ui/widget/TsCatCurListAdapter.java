/*
 * Shows category rows from a cursor as single-line text. Each row's numeric id, parent id, order
 * and level are kept in a ViewToken tag, so callers can read them from the view. newView inflates
 * the row and creates the token, and bindView refills it from the current row.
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

public class TsCatCurListAdapter extends CursorAdapter {
  private static final String TAG = "TsCatCurListAdapter";
  public TsCatCurListAdapter(Context context, Cursor cursor) {
    super(context, cursor, true);
  }

  public static class ViewToken {
    public String dispName;
    public long id;
    public long parentId;
    public long orderId;
    public long level;
    TextView tvDispName;
  }


  @Override
  public void bindView(View view, Context context, Cursor cursor) {
    ViewToken vt = (ViewToken) view.getTag();
    // Any failure, such as Long.parseLong throwing NumberFormatException on a null or non-numeric
    // id, is logged. The remaining fields then keep their previous values. The name is set first,
    // so it still shows.
    try {
      vt.dispName = cursor.getString(cursor.getColumnIndex("ts_name"));
      vt.tvDispName.setText(vt.dispName);
      vt.id = Long.parseLong(cursor.getString(cursor.getColumnIndex("ts_id")));
      vt.parentId = Long.parseLong(cursor.getString(cursor
              .getColumnIndex("ts_parent_id")));
      vt.orderId = Long.parseLong(cursor.getString(cursor
              .getColumnIndex("ts_order_id")));
      String tmpStr = cursor.getString(cursor.getColumnIndex("ts_level_id"));
      // A null level reads as 0.
      vt.level = Long.parseLong(tmpStr==null? "0":tmpStr);
    } catch (Exception e) {
      LogU.e(TAG, e);
    }
  }

  @Override
  public View newView(Context context, Cursor cursor, ViewGroup parent) {

    View view = LayoutInflater.from(context).inflate(
            R.layout.li_horizontal_title_category, parent, false);
    ViewToken vt = new ViewToken();
    vt.tvDispName = (TextView) view.findViewById(R.id.li_horizontal_tv_text1);
    view.setTag(vt);
    return view;
  }
}
