/*
 * Binds cursor rows to SectionedCollapsibleView items and puts a section header above a row when
 * its separator column starts with a different character than the previous row's. That decision is
 * worked out once per position by peeking at the previous cursor row and is cached in mCellStates.
 * The cache is rebuilt, all unknown, whenever the cursor is changed or requeried. The title and
 * optional subtitle come from the first two projection columns, and toggle picks the one position
 * that expands when it has a subtitle.
 */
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
import com.priritec.common.util.LogU;
import com.peldarel.merchant.android.R;

public class ModelSectionedCursorAdapter extends CursorAdapter {

	private static final String TAG = "ModelSectionedCursorAdapter";
	
    private static final int STATE_UNKNOWN = 0;
    private static final int STATE_SECTIONED_CELL = 1;
    private static final int STATE_REGULAR_CELL = 2;

    protected String mSeperator;

    /**
     * One entry per cursor row, where 0 means not yet worked out. The length must match the cursor
     * count, or the lookup in bindView fails and falls into the catch.
     */
    private int[] mCellStates;

    private static final char I = 'I';

    /**
     * Scratch buffer for the previous row's separator, reused by every bind.
     */
    private final CharArrayBuffer mBuffer = new CharArrayBuffer(128);
    
    protected String[] mProjection;
    
    /**
     * Position of the single expanded row; -1 leaves every row collapsed.
     */
    private int mTogglePos = -1;

    public ModelSectionedCursorAdapter(Context context, Cursor c, String[] projection, String seperator) {
        super(context, c, true /* auto-requery */);
        mCellStates = c == null ? null : new int[c.getCount()];
        mProjection = projection;
        mSeperator = seperator;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder)view.getTag();
        // Saved because the state check below moves the cursor and must return to this row.
        final int position = cursor.getPosition();

        int titleCol = cursor.getColumnIndex(mProjection[0]);
        int seperatorCol = cursor.getColumnIndex(mSeperator);
        
        cursor.copyStringToBuffer(titleCol, holder.titleBuffer);
        cursor.copyStringToBuffer(seperatorCol, holder.separatorBuffer);

        
        try {
			int state = mCellStates[position];
			boolean isSectioned = false;
			switch (state) {
			case STATE_SECTIONED_CELL:
			    isSectioned = true;
			    break;
			    
			case STATE_REGULAR_CELL:
			    isSectioned = false;
			    break;
			
			default:
			    // Need to determine the state for this cell
			    if (position == 0) {
			        isSectioned = true;
			    } else {
			        cursor.moveToPosition(position - 1);
	
			        cursor.copyStringToBuffer(seperatorCol, mBuffer);
	
			        // Only first characters are compared, and an empty separator on either row
			        // never starts a section. For example, separators "I", "I", "O" give headers
			        // at positions 0 and 2 but not at 1.
			        isSectioned = mBuffer.sizeCopied > 0 && holder.separatorBuffer.sizeCopied > 0
			                      && mBuffer.data[0] != holder.separatorBuffer.data[0];
	
			        // Puts the cursor back so the reads that follow in this bind use the current
			        // row.
			        cursor.moveToPosition(position);
			    }
			
			    // Store the cell state
			    mCellStates[position] = isSectioned ? STATE_SECTIONED_CELL : STATE_REGULAR_CELL;
			    break;
			}
			
			if (isSectioned) {
			    // The header text is a string resource chosen by the first character: text_indoor
			    // for 'I', text_outdoor for any other character.
			    String seperaterText = holder.separatorBuffer.data[0] == I 
			        ? mContext.getString(R.string.text_indoor)
			        : mContext.getString(R.string.text_outdoor);
			
			    holder.collapsibleView.setSeperatorText(seperaterText);
			
			    holder.collapsibleView.setSeperatorShown(true);
			} else {
			    holder.collapsibleView.setSeperatorShown(false);  
			}
			
			holder.collapsibleView.setTitle(holder.titleBuffer.data, 0, holder.titleBuffer.sizeCopied);
			
			// With a single projection column the subtitle step is skipped.
			if (mProjection.length > 1) {
				int subTitleCol = cursor.getColumnIndex(mProjection[1]);
				//subtitle
				holder.subtitleBuffer.setLength(0);
				if (subTitleCol != -1) {
					String subStr = cursor.getString(subTitleCol);
					if (!TextUtils.isEmpty(subStr)) {
						holder.subtitleBuffer.append(subStr);
					}
				}
				holder.collapsibleView.setDesc(holder.subtitleBuffer);
			}
			
			if (TextUtils.isEmpty(holder.subtitleBuffer)) {
				holder.collapsibleView.setExpanded(false);
			} else {
				// A row expands only when it is the toggled position and its subtitle text is not
				// empty.
				if (position == mTogglePos) {
					holder.collapsibleView.setExpanded(true);
				} else {
					holder.collapsibleView.setExpanded(false);
				}
			}
			
		} catch (Exception e) {
			LogU.e(TAG, e);
			// Moving back matters when the failure came after the cursor was moved to the previous
			// row. The row then falls back to a plain title with no header and no expansion.
			cursor.moveToPosition(position);
			holder.collapsibleView.setSeperatorShown(false);
			holder.collapsibleView.setTitle(holder.titleBuffer.data, 0, holder.titleBuffer.sizeCopied);
			holder.collapsibleView.setExpanded(false);
		}
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.li_sectioned_collapsible, parent, false);
        
        ViewHolder holder = new ViewHolder();
        holder.collapsibleView = (SectionedCollapsibleView)view;
        view.setTag(holder);
        return view;
    }

    @Override
    public void changeCursor(Cursor cursor) {
        super.changeCursor(cursor);
        mCellStates = cursor == null ? null : new int[cursor.getCount()];
    }

    @Override
    protected void onContentChanged() {
        super.onContentChanged();
        // The requeried cursor may hold different rows, so the states are rebuilt as well.
        Cursor c = getCursor();
        mCellStates = c == null ? null : new int[c.getCount()];
    }
    
    /**
     * Replaces any earlier choice and redraws the list; the row expands on its next bind only if
     * its subtitle is not empty.
     */
    public void toggle(int position) {
    	this.mTogglePos = position;
    	notifyDataSetChanged();
    }
    
    static class ViewHolder {
    	SectionedCollapsibleView collapsibleView;
    	/**
    	 * Only the first separator character is ever compared or tested.
    	 */
    	CharArrayBuffer separatorBuffer = new CharArrayBuffer(2); 
        CharArrayBuffer titleBuffer = new CharArrayBuffer(128);
        StringBuilder subtitleBuffer = new StringBuilder();
    }
}
