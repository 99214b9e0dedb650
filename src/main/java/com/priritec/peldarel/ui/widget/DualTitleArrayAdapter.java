package com.priritec.peldarel.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldarel.merchant.android.R;

/**
 * Shows two parallel arrays: the first fills li_horizontal_tv_text1 and the second fills
 * li_horizontal_tv_text2 at the same position.
 */
public class DualTitleArrayAdapter extends BaseAdapter {

	private Context mContext;
	private int mRowResourceId;
	private String[] mMenuItems1, mMenuItems2;
	private TextView tv1, tv2;

	public DualTitleArrayAdapter(Context context, int rowResId, String[]... dataSets) {
		this.mContext = context;
		this.mRowResourceId = rowResId;
		setDataSets(dataSets);
	}

	public DualTitleArrayAdapter(Context context, int rowResId, int resID, String[] items){
		this.mContext = context;
		this.mRowResourceId = rowResId;

		mMenuItems1 = mContext.getResources().getStringArray(resID);
		mMenuItems2 = items;
	}

	@Override
	public int getCount() {
		// The count is the longer of the two arrays. getView checks each array's length, so the
		// shorter one does not throw past its end.
		return mMenuItems1.length>mMenuItems2.length?mMenuItems1.length:mMenuItems2.length;
	}

	@Override
	public Object getItem(int position) {
		return mMenuItems2.length>position ? mMenuItems2[position] : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View v = convertView;
		if(v==null){
			LayoutInflater inflater = LayoutInflater.from(mContext);
			v = inflater.inflate(mRowResourceId, parent,false);
		}

		tv1=(TextView) v.findViewById(R.id.li_horizontal_tv_text1);
		// A missing text view is skipped; an index past the array's end or an empty string
		// clears the view's text.
		if(tv1!=null)
			tv1.setText(mMenuItems1.length>position && !TextUtils.isEmpty(mMenuItems1[position]) ? mMenuItems1[position] : "");

		tv2=(TextView) v.findViewById(R.id.li_horizontal_tv_text2);
		if(tv2!=null)
			tv2.setText(mMenuItems2.length>position && !TextUtils.isEmpty(mMenuItems2[position]) ? mMenuItems2[position] : "");

		return v;
	}

	/**
	 * Set title text for particular list items in the list.
	 * @param position
	 * @param item
	 */
	public void setTitle(int position, String item){
		mMenuItems1[position] = item;
	}
	
	/**
	 * Set description text for particular list items in the list.
	 * @param position
	 * @param item
	 */
	public void setDesc(int position, String item){
		mMenuItems2[position] = item;
	}
	
	public String getDesc(int position){
		return mMenuItems2[position];
	}
	
	public void setDataSets(String[]... dataSets){
		// A null entry keeps the current array. At least two arguments are required, or reading
		// index 1 throws. Nothing is redrawn until notifyDataSetChanged is called.
		if(dataSets[0]!=null) mMenuItems1=dataSets[0];
		if(dataSets[1]!=null) mMenuItems2=dataSets[1];
	}
}
