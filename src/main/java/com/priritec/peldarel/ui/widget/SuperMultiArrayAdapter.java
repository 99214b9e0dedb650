/*
 * Backs a list of rows, each with a title, a content text and a spinner, built from one or more
 * string arrays. Every title becomes a DataHolder that keeps its content and spinner choice, so
 * values outlive view recycling. getView writes the title and content and restores the stored
 * spinner choice. The spinner's listener writes new choices back to the DataHolder of the row that
 * view currently shows. Rows 0 and 1 take their spinner options from one array and later rows from
 * another, and the two view types keep these apart; callers read and set content and choices by
 * position.
 */
package com.priritec.peldarel.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.priritec.common.util.LogU;
import com.peldarel.merchant.android.R;

import java.util.ArrayList;
import java.util.List;

public class SuperMultiArrayAdapter extends BaseAdapter {
	
	public static final int COL_TITLE = 0;
	public static final int COL_CONTENT = 1; 
	private static final String TAG = "SuperMultiArrayAdapter";
	
	private List<DataHolder> mItems;
	private Context mContext;
	private LayoutInflater mInflater;
	
	private int mSpinner1Id;
	private int mSpinner2Id;
	/**
	 * Titles from all arrays are flattened in order. For example, {"A","B"} and {"C"} give rows A,
	 * B, C at positions 0, 1 and 2. Each row starts with the text_zero string as content and
	 * spinner choice 0, and the two default spinner arrays are set here.
	 */
	public SuperMultiArrayAdapter(Context context, String[]... list) {
		this.mContext = context;
		
		mSpinner1Id = R.array.refrigerant_super_multi_spinner_1;
		mSpinner2Id = R.array.refrigerant_super_multi_spinner_2;
		
		int size = list.length;
		
		for (int i = 0; i < size; i++) {
			String[] menuItems = list[i];
			for (String title : menuItems) {
				DataHolder data = new DataHolder(context);
				data.setMenuTitle(title);
				data.setMenuContent(context.getResources().getString(R.string.text_zero));
				getMenuItems().add(data);
			}
		}
		
		mInflater = LayoutInflater.from(this.mContext);
	}
	
	public SuperMultiArrayAdapter(Context context, int arrayResId, int spinnerArrayResId1, int spinnerArrayResId2) {
		// Wraps the one resource array, then replaces the default spinner arrays. This has to
		// happen before any view is created, because getView reads the ids only when it inflates a
		// view.
		this(context, new String[][] { context.getResources().getStringArray(arrayResId) });
		
		mSpinner1Id = spinnerArrayResId1;
		mSpinner2Id = spinnerArrayResId2;
	}
		
	/**
	 * Created on first use, so the constructor can add rows through it.
	 */
	public List<DataHolder> getMenuItems() {
		if (mItems == null) {
			mItems = new ArrayList<DataHolder>();
		}
		return mItems;
	}

	public void setMenuItems(int index, DataHolder data) {
		getMenuItems().set(index, data);
	}

	@Override
	public int getCount() {
		return getMenuItems().size();
	}

	@Override
	public Object getItem(int position) {
		return mItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 or 1 gives type 0 and position 2 or more gives type 1, matching the spinner
		// array getView picks for each.
		return position > 1 ? 1 : 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.li_horizontal_refrigerator_super_multi, parent, false);			
			final ViewHolder vh = new ViewHolder();
			
			vh.tv1 = (TextView) convertView.findViewById(R.id.li_horizontal_tv_text1);
			vh.tv2 = (TextView) convertView.findViewById(R.id.li_horizontal_tv_text2);
			vh.sp1 = (Spinner) convertView.findViewById(R.id.li_horizontal_spinner1);
			// The spinner neither takes focus nor copies the row's pressed state.
			vh.sp1.setFocusable(false);
			vh.sp1.setFocusableInTouchMode(false);
			vh.sp1.setDuplicateParentStateEnabled(false);
			
			// Create the Adapter
			ArrayAdapter adapter = null;
			// Positions 0 and 1 use spinner array 1, and later positions use array 2. This is
			// chosen only when a view is inflated, and the view types keep each recycled view
			// within positions that use the same array.
			if (position > 1) {
				adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mContext.getResources().getStringArray(mSpinner2Id));
			} else {
				adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, mContext.getResources().getStringArray(mSpinner1Id));
			}
			
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			vh.sp1.setAdapter(adapter);
			
			// The listener is made once per view and reads vh.rowPos when it fires, so it follows
			// the view as it is rebound to other rows.
			vh.sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {					
					// The selection is stored on the bound row's data.
					((DataHolder)SuperMultiArrayAdapter.this.getMenuItems().get(vh.rowPos)).setSelectedPosition(position);
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
			});
			
			convertView.setTag(vh);
		}
		
		
		final ViewHolder tag = (ViewHolder) convertView.getTag();
		tag.tv1.setText(getMenuItems().get(position).getMenuTitle());
		tag.tv2.setText(getMenuItems().get(position).getMenuContent());
		
		// This row's stored selection is applied to the spinner.
		tag.rowPos = position;
		int tpos = ((DataHolder)SuperMultiArrayAdapter.this.getMenuItems().get(position)).getSelectedPosition();
		
		// The stored value is an index into this row's spinner array, 0 until the user picks or a
		// setter changes it.
		tag.sp1.setSelection(tpos);
		LogU.d(TAG, "list>"+ position + "|tpos: " + tpos);
		
		return convertView;	
	}

	/**
	 * Changes only the data; the list shows it after a rebind, for example after
	 * notifyDataSetChanged.
	 */
	public void setContent(int position, CharSequence content) {
		((DataHolder)SuperMultiArrayAdapter.this.getMenuItems().get(position)).setMenuContent(content);
	}
	
	public CharSequence getContent(int position) {
		return ((DataHolder)SuperMultiArrayAdapter.this.getMenuItems().get(position)).getMenuContent();
	}
	
	/**
	 * Returns the stored spinner index for a row, which the spinner listener updates as the user
	 * picks.
	 */
	public int getPipeSizeSelectedItemPosition(int position) {
		return ((DataHolder)SuperMultiArrayAdapter.this.getMenuItems().get(position)).getSelectedPosition();
	}

	/**
	 * Stores the index only; a visible row's spinner shows it when the row is next bound.
	 */
	public void setPipeSizeSelectedItemPosition(int position, int selectedPos) {
		((DataHolder)SuperMultiArrayAdapter.this.getMenuItems().get(position)).setSelectedPosition(selectedPos);
	}
	
	public class DataHolder {
		private CharSequence mMenuTitle;
		private CharSequence mMenuContent;
		private int selectedPos;
		public DataHolder(Context context) {
			
		}
		public int getSelectedPosition() {
			return selectedPos;
		}
		public void setSelectedPosition(int selectedPos) {
			this.selectedPos = selectedPos;
		}
		
		public CharSequence getMenuTitle() {
			return mMenuTitle;
		}
		public void setMenuTitle(CharSequence mMenuTitle) {
			this.mMenuTitle = mMenuTitle;
		}
		public CharSequence getMenuContent() {
			return mMenuContent;
		}
		public void setMenuContent(CharSequence mMenuContent) {
			this.mMenuContent = mMenuContent;
		}
	}
	
	/**
	 * The holder is created once per inflated view and records the row it is bound to.
	 */
	class ViewHolder {
		TextView tv1, tv2;
		Spinner sp1;
		int rowPos;
	}
}
