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

/**
 * The data is stored by column. mMenuItems holds one String[] per column (title, content and an
 * optional arrow flag), and row i is element i of each column array.
 */
public class PeldarelDirectoryDetailsAdapter extends BaseAdapter {
	public static final int COL_TITLE = 0;
	public static final int COL_CONTENT = 1;
	public static final int COL_IMAGE = 2;
	public static final int COL_ID = 3;

	private Context mContext;
	private List<String[]> mMenuItems;
	private int mRowResourceId;
	
	private SparseBooleanArray mErrorStates;

	public PeldarelDirectoryDetailsAdapter(Context context, int rowResId, List<String[]> items) {
		this.mContext = context;
		this.mRowResourceId = rowResId;
		// getMenuItems creates the list on first use, so the constructors can add items without
		// assigning mMenuItems first.
		getMenuItems().addAll(items);
	}
	
	public PeldarelDirectoryDetailsAdapter(Context context, String[]... items){
		// The default row layout. getView looks up li_horizontal_tv_text1, li_horizontal_tv_text2
		// and li_horizontal_iv_arrow in whatever layout is used.
		this(context,R.layout.li_horizontal_drawable_title1, items);
	}

	public PeldarelDirectoryDetailsAdapter(Context context, int rowResId, String[]... items) {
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

	@Override
	public int getCount() {
		// The row count is the length of the first (title) column. Every other column needs at
		// least that many entries, or getView throws ArrayIndexOutOfBoundsException. At least one
		// column must have been added before this is called.
		return mMenuItems.get(0).length;
	}

	@Override
	public Object getItem(int position) {
		String[] row = new String[mMenuItems.size()];
		for (int i = 0; i < row.length; i++) {
			String[] col = mMenuItems.get(i);
			row[i] = position < col.length ? col[position] : null;
		}
		return row;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder{
		TextView tv1, tv2;
		ImageView iv1;
		boolean visible;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		ViewHolder holder;
		if(v==null){
			LayoutInflater inflater = LayoutInflater.from(mContext);
			v = inflater.inflate(mRowResourceId, parent,false); //the list view attaches the row itself

			holder = new ViewHolder();
			holder.tv1 = (TextView) v.findViewById(R.id.li_horizontal_tv_text1);
			holder.tv2 = (TextView) v.findViewById(R.id.li_horizontal_tv_text2);
			holder.iv1 = (ImageView) v.findViewById(R.id.li_horizontal_iv_arrow);
			// The holder is kept on the row, so recycled rows skip the findViewById lookups.
			v.setTag(holder);
		}else{
			holder = (ViewHolder) v.getTag();
		}

		if(this.mMenuItems.size()>0 && this.mMenuItems.get(COL_TITLE).length>0){
			holder.tv1.setText(this.mMenuItems.get(COL_TITLE)[position]);
			
			// The colour is set in both branches because a recycled row keeps the colour it had at
			// its previous position.
			if(getErrorStates().get(position))
				holder.tv1.setTextColor(mContext.getResources().getColorStateList(R.color.body_text_red));
			else
				holder.tv1.setTextColor(mContext.getResources().getColorStateList(R.color.semi_gray));
		}

		//description is must.
		String text2 = this.mMenuItems.get(COL_CONTENT)[position];
		holder.tv2.setText(text2);

		//arrow
		if(this.mMenuItems.size()>2 && this.mMenuItems.get(COL_IMAGE).length>0){
			// The image column holds the "1"/"0" text written by setArrowVisible. Only "0" hides
			// the arrow; any other value shows it.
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
		// Error state is keyed by row position, not by the row's data, and stays on that position
		// until it is cleared. None of these setters call notifyDataSetChanged, so changes appear
		// on the next redraw.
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
		// The flag is stored as text so it fits in the same String[] column as the other values;
		// getArrowVisible tests for "1".
		mMenuItems.get(COL_IMAGE)[position] = isVisible? "1":"0";
	}
	
	/**
	 * Get arrow visibility for a particular lookup set.
	 * 
	 * @param position
	 * @return
	 */
	public boolean getArrowVisible(int position){
		return mMenuItems.get(COL_IMAGE)[position].equalsIgnoreCase("1");
	}
}
