/*
 * Shows the first string array it is given as single-text rows, one row per entry. The row layout
 * comes from a resource id or defaults to a horizontal title layout. setTitle edits an entry in
 * place without notifying, so the change appears the next time that row's getView runs.
 */
package com.priritec.peldarel.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldarel.merchant.android.R;

public class TitleArrayAdapter extends BaseAdapter {
  private Context mContext;
  private int mRowResourceId;
  private String[] mMenuItems1;

  private TextView tv1;
  public TitleArrayAdapter(Context context, String[]... dataSets) {
    // Uses the default single-title row layout.
    this(context, R.layout.li_horizontal_title1, dataSets);
  }

  public TitleArrayAdapter(Context context, int rowResourceId, String[]... dataSets) {
    this.mContext = context;
    this.mRowResourceId = rowResourceId;

    setDataSets(dataSets);
  }

  @Override
  public int getCount() {
    return mMenuItems1.length;
  }

  @Override
  public Object getItem(int position) {
    return mMenuItems1[position];
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View v = convertView;

    if (v == null) {
      LayoutInflater inflater =
              LayoutInflater.from(mContext);
      v = inflater.inflate(mRowResourceId, parent, false);
    }
    tv1 = (TextView) v.findViewById(R.id.li_horizontal_tv_text1);
    // Text is set only when the view has the text field, the position is in range and the entry is
    // non-empty. Otherwise a recycled row keeps its earlier text.
    if(tv1 != null && mMenuItems1.length > position && !TextUtils.isEmpty(mMenuItems1[position])) tv1.setText(mMenuItems1[position]);
    return v;
  }

 public void setTitle(int i, String title){
   mMenuItems1[i] = title;
 }

  public void setDataSets(String[]... dataSets) {
    // Only the first array is used and any further arrays are ignored. A null first array leaves
    // the current data unchanged.
    if(dataSets[0] != null) mMenuItems1 = dataSets[0];
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
}
