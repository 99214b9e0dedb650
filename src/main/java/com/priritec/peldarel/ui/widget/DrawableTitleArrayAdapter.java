package com.priritec.peldarel.ui.widget;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldarel.merchant.android.R;

import java.util.ArrayList;
import java.util.List;

public class DrawableTitleArrayAdapter extends BaseAdapter {
	public static final int COL_TITLE = 0;
	public static final int COL_CONTENT = 1;
	public static final int COL_IMAGE = 2;

	private Context mContext;
	private List<String[]> mMenuItems;
	private int mRowResourceId;
	
	private SparseBooleanArray mErrorStates;

	public DrawableTitleArrayAdapter(Context context, int rowResId, List<String[]> items) {
		this.mContext = context;
		this.mRowResourceId = rowResId;
		getMenuItems().addAll(items);
	}
	public DrawableTitleArrayAdapter(Context context, String[]... items){
		this(context,R.layout.li_horizontal_drawable_title1, items);
	}

	public DrawableTitleArrayAdapter(Context context, int rowResId, String[]... items) {
		this.mContext = context;
		this.mRowResourceId = rowResId;

		for(String[] it:items)
			getMenuItems().add(it);
	}

	public List<String[]> getMenuItems() {
		if(mMenuItems==null)
			mMenuItems=new ArrayList<String[]>();

		return mMenuItems;
	}
	
	public SparseBooleanArray getErrorStates(){
		if(mErrorStates==null)
			mErrorStates = new SparseBooleanArray();
		
		return mErrorStates;
	}

	public void setMenuItems(int position, String[] items) {
		getMenuItems().set(position, items);
	}

	public void setMenuItems(int... resIds) {
		// Replaces every column with string-array resources in the given order, so the first
		// resource id becomes COL_TITLE, the next COL_CONTENT, and so on. Nothing is redrawn until
		// notifyDataSetChanged is called.
		mMenuItems.clear();
		for(int i:resIds)
			mMenuItems.add(mContext.getResources().getStringArray(i));
	}

	@Override
	public int getCount() {
		// The row count is the title column's length. The content column, and the image column if
		// present, must be at least as long, or getView throws.
		return mMenuItems.get(0).length;
	}

	@Override
	public Object getItem(int position) {
		return mMenuItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder{
		TextView tv1, tv2;
		ImageView iv1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;
		if(v==null){
			LayoutInflater inflater = LayoutInflater.from(mContext);
			// Rows are recycled, so every view attribute set below is assigned on each bind, not
			// only when the row is first inflated.
			v = inflater.inflate(mRowResourceId, parent,false); //the list view attaches the row itself

			holder = new ViewHolder();
			holder.tv1 = (TextView) v.findViewById(R.id.li_horizontal_tv_text1);
			holder.tv2 = (TextView) v.findViewById(R.id.li_horizontal_tv_text2);
			holder.iv1 = (ImageView) v.findViewById(R.id.li_horizontal_iv_arrow);
			v.setTag(holder);
		}else{
			holder = (ViewHolder) v.getTag();
		}

		//labels are a MUST. (title can be empty)
		if(this.mMenuItems.size()>0 && this.mMenuItems.get(COL_TITLE).length>0){
			holder.tv1.setText(this.mMenuItems.get(COL_TITLE)[position]);
			
			// The colour is reset on every bind so a recycled row does not keep the red error
			// colour from another position.
			if(getErrorStates().get(position))
				holder.tv1.setTextColor(mContext.getResources().getColorStateList(R.color.body_text_red));
			else
				holder.tv1.setTextColor(
						mContext.getResources().getColorStateList(
								R.color.body_text_1));
		}

		//description is must.
		String text2 = this.mMenuItems.get(COL_CONTENT)[position];
		holder.tv2.setText(text2);

		//arrow
		if(this.mMenuItems.size()>2 && this.mMenuItems.get(COL_IMAGE).length>0){
			// An image column value of "0" hides the arrow, and any other value shows it. That
			// column is optional; with only two columns the arrow visibility is left as the layout
			// defines it.
			if(this.mMenuItems.get(COL_IMAGE)[position].equalsIgnoreCase("0"))
				holder.iv1.setVisibility(View.GONE);
			else
				holder.iv1.setVisibility(View.VISIBLE);
		}

		return v;
	}
	
	/**
	 * Set title for a particular lookup set.
	 * @param position
	 * @param title
	 */
	public void setTitle(int position, String title){
		mMenuItems.get(COL_TITLE)[position] = title;
	}
	
	/**
	 * Get title for a particular lookup set.
	 * @param position
	 * @return
	 */
	public String getTitle(int position){
		return mMenuItems.get(COL_TITLE)[position];
	}
	
	/**
	 * Set error descriptions for a particular lookup set.
	 * @param position lookup set position.
	 */
	public void setError(int position){
		// Error flags are keyed by position. They survive setMenuItems and stay until clearError
		// or setError(position, false).
		getErrorStates().put(position, true);
	}
	
	/**
	 * Set error descriptions for a particular lookup set.
	 * @param position lookup set position.
	 * @param state <code>true</code> to show error descriptions and false to not show.
	 */
	public void setError(int position, boolean state){
		getErrorStates().put(position, state);
	}
	
	/**
	 * Clear out all the error descriptions.
	 */
	public void clearError(){
		getErrorStates().clear();
	}
	
	/**
	 * Set description for a particular lookup set.
	 * @param position
	 * @param desc
	 */
	public void setDesc(int position, String desc){
		mMenuItems.get(COL_CONTENT)[position] = desc;
	}
	
	/**
	 * Get description for a particular lookup set.
	 * <p/>
	 * All the description can be retrieved by looping through {@code getCount()} times.
	 * 
	 * @param position
	 */
	public String getDesc(int position){
		return mMenuItems.get(COL_CONTENT)[position];
	}
	
	/**
	 * Set arrow visibility to on or off within a particular
	 * lookup set by index.
	 * 
	 * @param position
	 * @param isVisible
	 */
	public void setArrowVisible(int position, boolean isVisible){
		// Stored as "1"/"0" text so it shares the String[] column format; isArrowVisible tests for
		// "1".
		mMenuItems.get(COL_IMAGE)[position] = isVisible? "1":"0";
	}
	
	/**
	 * Get arrow visibility for a particular lookup set.
	 * 
	 * @param position
	 * @return
	 */
	public boolean isArrowVisible(int position){
		return mMenuItems.get(COL_IMAGE)[position].equalsIgnoreCase("1");
	}
}
