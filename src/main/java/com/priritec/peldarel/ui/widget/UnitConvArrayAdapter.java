/*
 * Lists up to three parallel string arrays as rows with a title, a description and a second
 * description. The row count is the longer of the first two arrays. The third array is shown only
 * where it reaches. The set methods change single entries in place without notifying.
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

public class UnitConvArrayAdapter extends BaseAdapter {
  private int mRowResourceId;
  private Context mContext;
  private String[] mMenuItems1;
  /**
   * The second and third arrays start empty, so when fewer data sets are passed, the length checks
   * simply clear those texts.
   */
  private String[] mMenuItems2 = new String[0];
 private String[] mMenuItems2_1 = new String[0];

  private TextView tv1, tv2, tv2_1;
  public UnitConvArrayAdapter(Context context, int rowResourceId, String[]... dataSets) {
    this.mContext = context;
    this.mRowResourceId = rowResourceId;

    setDataSets(dataSets);
  }

  @Override
  public int getCount() {
    // For example, 5 titles and 3 descriptions give 5 rows, and rows 3 and 4 show an empty
    // description. The third array is not counted, so its entries beyond that count are never
    // shown.
    return mMenuItems1.length > mMenuItems2.length ? mMenuItems1.length : mMenuItems2.length;
  }

  @Override
  public Object getItem(int position) {
    // Returns the description entry rather than the title. A position past the end of that array
    // throws ArrayIndexOutOfBoundsException.
    return mMenuItems2[position];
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
    // Each text is set only when its array reaches this position and the entry is non-empty.
    // Otherwise the text is cleared.
    if(tv1 != null) tv1.setText(mMenuItems1.length > position && !TextUtils.isEmpty(mMenuItems1[position]) ? mMenuItems1[position] : "");
    tv2 = (TextView) v.findViewById(R.id.li_horizontal_tv_text2);
    if(tv2 != null) tv2.setText(mMenuItems2.length > position && !TextUtils.isEmpty(mMenuItems2[position]) ? mMenuItems2[position] : "");
   tv2_1 = (TextView) v.findViewById(R.id.li_horizontal_tv_text2_1);
   if(tv2_1 != null) tv2_1.setText(mMenuItems2_1.length > position && !TextUtils.isEmpty(mMenuItems2_1[position]) ? mMenuItems2_1[position] : "");
    return v;
  }

 public void setTitle(String title, int id){
   mMenuItems1[id] = title;
 }

  public void setDesc(String desc, int id){
    mMenuItems2[id] = desc;
  }

  public void setDesc2(String desc2, int id){
    mMenuItems2_1[id] = desc2;
  }

  public void setDataSets(String[]... dataSets) {
    // Arrays are assigned by position: the first is titles, the second descriptions, the third
    // second descriptions, and any beyond the third are ignored. Arrays not passed keep their
    // previous values.
    for (int i = 0; i < dataSets.length; ++i) {
      switch (i) {
        case 0: {
          mMenuItems1 = dataSets[i];
          break;
        }
        case 1: {
          mMenuItems2 = dataSets[i];
          break;
        }
       case 2: {
         mMenuItems2_1 = dataSets[i];
         break;
       }
      }
    }
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
}
