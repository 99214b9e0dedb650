package com.priritec.peldarel.ui.widget;

import android.content.Context;
import android.database.CharArrayBuffer;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priritec.common.ui.widget.SectionedCollapsibleView;
import com.peldarel.merchant.android.R;

/**
 * Cursor adapter that shows a section header above a row when the separator column differs from
 * the previous row's value. Each decision is cached per position in mCellStates.
 */
public class DealerSectionedCursorAdapter extends CursorAdapter {

	private static final int STATE_UNKNOWN = 0;
	
	private static final int STATE_SECTIONED_CELL = 1;
	
	private static final int STATE_REGULAR_CELL = 2;
	
	/**
	 * To toggle the state of the view. If current position is
	 * equal to {@code mTogglePos} then view states will be 
	 * expanded else it will have collapsed state.
	 * 
	 * Initially -1, meaning no view is expanded.
	 */
	private int mTogglePos = -1;
	
	/**
	 * Cached cell states text for optimal section separation
	 * checking. Without cached states each cells needs to fetch
	 * values and compare it which will becomes performance hit.
	 * 
	 * Cached all the state values so that minimum overhead required
	 * when scrolling.
	 */
	private int[] mCellStates;
	
	/**
	 * Shared scratch buffer for the previous row's separator, reused on every bind to avoid
	 * allocating while scrolling.
	 */
	private final CharArrayBuffer mBuffer = new CharArrayBuffer(128);
	
	protected String mSeperator;
	
	public DealerSectionedCursorAdapter(Context context, Cursor c, String seperator) {
		super(context, c, true);
		// One cache slot per cursor row. All slots start at 0, which is STATE_UNKNOWN. The array
		// length must match the cursor's count, because bindView indexes it by cursor position.
		mCellStates = c == null ? null : new int[c.getCount()];
		mSeperator = seperator;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		final ViewHolder viewHolder = (ViewHolder) view.getTag();
		
		//Test for categories.
		final int position = cursor.getPosition();
		
		/*Columns idx to be referenced later on.*/
		final int titleColumnIdx = cursor.getColumnIndex("de_name");
		final int seperatorColumnIdx = cursor.getColumnIndex(mSeperator);
		
		/*Cache the data in ViewHolder
		so it doesn't need to query again.*/
		cursor.copyStringToBuffer(titleColumnIdx, viewHolder.titleBuffer);
		cursor.copyStringToBuffer(seperatorColumnIdx, viewHolder.separatorBuffer);
		
		/*check if the section separation required
		 * 
		 * based on cached states 
		 * 
		 * STATE_UNKNOWN -> Initial state. 
		 * Need to decide which state apply to current cell 
		 * by checking before/previous cell states.
		 * 
		 * STATE_SECTIONED_CELL -> Indicate current cell
		 * is considered as sectioned cell. 
		 * 
		 * STATE_REGULAR_CELL -> Indicate current cell
		 * is considered as regular cell.
		 * 
		 * Once states decided further operation will execute
		 * depends on the current cell state.
		 */
		boolean isSeperatorShown = false;
		if(mCellStates == null || mCellStates.length != cursor.getCount())
			mCellStates = new int[cursor.getCount()];
		// Each position is worked out only once. Later binds reuse the cached answer until
		// the cursor or its content changes and the array is replaced.
		switch(mCellStates[position]){
		case STATE_UNKNOWN:
			/*decided which state based on condition.*/
			//Top of the list? show separator.
			if(position==0)
				isSeperatorShown = true;
			
			//data based condition.
			else{
				//obtain the top of the current cell.
				cursor.moveToPosition(position-1);
				// The previous row's separator goes into mBuffer, while this row's stays in the
				// holder. A header is shown only when both are non-empty and compare finds a
				// difference. For example, "B" followed by "C" gives a header, and "B" followed by
				// "B" does not.
				cursor.copyStringToBuffer(seperatorColumnIdx, mBuffer);
				
				//apply separator if previous cell has different
				isSeperatorShown = (mBuffer.sizeCopied > 0 && viewHolder.separatorBuffer.sizeCopied > 0)
					&& compare(mBuffer, viewHolder.separatorBuffer);
				
				//return to original position.
				cursor.moveToPosition(position);
			}
			
			//cache the decided state
			mCellStates[position] = isSeperatorShown? 
					STATE_SECTIONED_CELL: STATE_REGULAR_CELL;
			
			break;
		case STATE_SECTIONED_CELL:
			isSeperatorShown = true;
			break;
		case STATE_REGULAR_CELL:
			isSeperatorShown = false;
			break;
		}
		
		// Both branches set the header state because recycled views keep the header state of their
		// previous row.
		if(isSeperatorShown){
			viewHolder.collapsibleView.setSeperatorText(viewHolder.separatorBuffer.data, 
					0, viewHolder.separatorBuffer.sizeCopied);
			viewHolder.collapsibleView.setSeperatorShown(true);
		}else{
			viewHolder.collapsibleView.setSeperatorShown(false);
		}
		
		//restore title.
		viewHolder.collapsibleView.setTitle(viewHolder.titleBuffer.data, 
				0, viewHolder.titleBuffer.sizeCopied);
		
		//Clear the description buffer.
		viewHolder.subtitleBuffer.setLength(0);
		
		if(TextUtils.isEmpty(viewHolder.subtitleBuffer)){
			viewHolder.collapsibleView.setExpanded(false);
		}else{
			if(position==mTogglePos){
				viewHolder.collapsibleView.setDesc(viewHolder.subtitleBuffer);
				viewHolder.collapsibleView.setExpanded(true);
			}else{
				viewHolder.collapsibleView.setExpanded(false);
			}
		}
	}

	/**
	 * Compare two String buffers.
	 * 
	 * @param buffer1
	 * @param buffer2
	 * @return true if buffer2 differs from buffer1 within buffer1's length.
	 */
	private boolean compare(CharArrayBuffer buffer1, CharArrayBuffer buffer2){
		// Compares the two buffers character by character over buffer1.sizeCopied and stops at the
		// first mismatch. For example, "Ba" against "Be" returns true at index 1, while "B"
		// against "Be" returns false because only one character is compared.
		boolean result = false;
		
		for(int i=0; i<buffer1.sizeCopied && !result; i++)
			result = !(buffer1.data[i] == buffer2.data[i]);
		
		return result;
	}
	
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Passing false leaves the list view to attach the row itself.
		View v = LayoutInflater.from(context).inflate(R.layout.li_sectioned_collapsible, parent,false);
		ViewHolder vh = new ViewHolder();
		vh.collapsibleView = (SectionedCollapsibleView) v;
		v.setTag(vh);
		return v;
	}
	
	@Override
	public void changeCursor(Cursor cursor) {
		super.changeCursor(cursor);
		/*Reinitialize cache section based on 
		new position size.*/
		mCellStates = cursor == null ? null : new int[cursor.getCount()];
	}

	@Override
	public Cursor swapCursor(Cursor newCursor) {
		mCellStates = null;
		return super.swapCursor(newCursor);
	}

	@Override
	protected void onContentChanged() {
		super.onContentChanged();
		mCellStates = null;
	}

	/**
	 * Toggle view state to expanded state.
	 * 
	 * @param position the view position to be expanded.
	 */
	public void toggle(int position){
		// Only one position is expanded at a time; -1 collapses all rows.
		mTogglePos=position;
		notifyDataSetChanged();
	}
	
	static class ViewHolder{
		SectionedCollapsibleView collapsibleView;
		
		CharArrayBuffer titleBuffer= new CharArrayBuffer(128);
		/**
		 * copyStringToBuffer enlarges the buffer's array when a value is longer than its current
		 * capacity.
		 */
		CharArrayBuffer separatorBuffer=new CharArrayBuffer(2);
		
		StringBuilder subtitleBuffer = new StringBuilder();
	}
}
