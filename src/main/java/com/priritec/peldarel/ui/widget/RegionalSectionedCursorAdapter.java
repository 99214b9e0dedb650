/*
 * Shows region rows, titled from the re_name column, in collapsible views with a header above each
 * row whose separator column starts with a different character than the previous row's. Unlike a
 * fixed label, the header shows the separator text itself. Header decisions are cached per
 * position in mCellStates and reset whenever the cursor is changed or requeried. Every row view
 * gets a secondary text color and a small text size once, when it is created.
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
import com.peldarel.merchant.android.R;

public class RegionalSectionedCursorAdapter extends CursorAdapter {

    private static final int STATE_UNKNOWN = 0;
    private static final int STATE_SECTIONED_CELL = 1;
    private static final int STATE_REGULAR_CELL = 2;

    protected String mSeperator;

    /**
     * One entry per cursor row, where 0 means not yet worked out; the length must equal the cursor
     * count.
     */
    private int[] mCellStates;

    private final CharArrayBuffer mBuffer = new CharArrayBuffer(128);
    
    private int mTogglePos = -1;

    public RegionalSectionedCursorAdapter(Context context, Cursor c, String seperator) {
        super(context, c, true /* auto-requery */);
        mCellStates = c == null ? null : new int[c.getCount()];
        mSeperator = seperator;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder)view.getTag();
        // Saved because the state check below moves the cursor and must return to this row.
        final int position = cursor.getPosition();

        int titleCol = cursor.getColumnIndex("re_name");
        int seperatorCol = cursor.getColumnIndex(mSeperator);
        
        cursor.copyStringToBuffer(titleCol, holder.titleBuffer);
        cursor.copyStringToBuffer(seperatorCol, holder.separatorBuffer);
        
        // There is no try around this lookup, so a null array or a position past its end throws
        // out of bindView.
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

                // Only first characters are compared, and an empty separator never starts a
                // section. For example, separators "A", "A", "B" give headers at positions 0 and
                // 2.
                isSectioned = mBuffer.sizeCopied > 0 && holder.separatorBuffer.sizeCopied > 0
                              && mBuffer.data[0] != holder.separatorBuffer.data[0];

                // Puts the cursor back so later reads use the current row.
                cursor.moveToPosition(position);
            }
        
            // Store the cell state
            mCellStates[position] = isSectioned ? STATE_SECTIONED_CELL : STATE_REGULAR_CELL;
            break;
        }
        
        if (isSectioned) {
            // The header shows the characters copied from this row's separator column.
            holder.collapsibleView.setSeperatorText(holder.separatorBuffer.data, 0, holder.separatorBuffer.sizeCopied);
        
            holder.collapsibleView.setSeperatorShown(true);
        } else {
            holder.collapsibleView.setSeperatorShown(false);  
        }
        
        holder.collapsibleView.setTitle(holder.titleBuffer.data, 0, holder.titleBuffer.sizeCopied);
        
        // The buffer is cleared and not refilled, so the check below finds it empty and the row is
        // shown collapsed.
        holder.subtitleBuffer.setLength(0);

        if (TextUtils.isEmpty(holder.subtitleBuffer)) {
            holder.collapsibleView.setExpanded(false);
        } else {
            if (position == mTogglePos) {
                holder.collapsibleView.setDesc(holder.subtitleBuffer);
                holder.collapsibleView.setExpanded(true);
            } else {
                holder.collapsibleView.setExpanded(false);
            }
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.li_sectioned_collapsible_drawable, parent, false);
        
        ViewHolder holder = new ViewHolder();
        holder.collapsibleView = (SectionedCollapsibleView)view;
        // Styling is applied once when the view is inflated, and recycled views keep it.
        holder.collapsibleView.setTextColor(context.getResources().getColor(R.color.body_text_2));
        holder.collapsibleView.setTextSize(context.getResources().getDimension(R.dimen.text_size_xxxsmall));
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
        // The requery may change the rows, so cached states are replaced to match the cursor.
        Cursor cursor = getCursor();
        mCellStates = cursor == null ? null : new int[cursor.getCount()];
    }

    /**
     * Records the position to expand and redraws the list.
     */
    public void toggle(int position) {
        this.mTogglePos = position;
        notifyDataSetChanged();
    }
    
    static class ViewHolder {
        SectionedCollapsibleView collapsibleView;
        /**
         * Only the first separator character is compared.
         */
        CharArrayBuffer separatorBuffer = new CharArrayBuffer(2); 
        CharArrayBuffer titleBuffer = new CharArrayBuffer(128);
        StringBuilder subtitleBuffer = new StringBuilder();
    }
}
