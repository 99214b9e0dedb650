/*
 * Binds error-code cursor rows into collapsible InlineDrawableText rows, each with an ec_name
 * title, an optional ec_desc description and an optional arrow. newView inflates a row and tags it
 * with a ViewHolder, and bindView refills that holder from the cursor's current row. toggle picks
 * the single expanded position, and mCellStates keeps one slot per cursor row, rebuilt whenever a
 * cursor is set.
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

import com.priritec.common.ui.widget.InlineDrawableText;
import com.peldarel.merchant.android.R;

/**
 * Derived from {@link CursorAdapter}. It showing
 * {@link com.priritec.common.ui.widget.InlineDrawableText}. It adapt data get from cursor.
 */
public class ErrorCodeCursorAdapter extends CursorAdapter {

    /**
     * Per-row arrow states read from mCellStates; 0 is the default value of a new int array, so
     * every slot starts out unknown.
     */
    private static final int STATE_UNKNOWN = 0;
    private static final int STATE_ARROWED_CELL = 1;
    private static final int STATE_REGULAR_CELL = 2;

    /**
     * Position of the one expanded row; -1 lies below every cursor position, so it means no row is
     * expanded.
     */
    private int mTogglePos = -1;
    private boolean needArrow = false;
    private int[] mCellStates;

    public ErrorCodeCursorAdapter(Context context, Cursor cursor) {
        super(context, cursor, true);
        mCellStates = cursor == null ? null : new int[cursor.getCount()];
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.li_collapsible_drawable, parent, false);
        ViewHolder holder = new ViewHolder();
        holder.inlineView = (InlineDrawableText) v;

        v.setTag(holder);
        return v;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();

        final int position = cursor.getPosition();

        int ecId = cursor.getInt(cursor.getColumnIndex("_ec_id"));

        int columnName = cursor.getColumnIndex("ec_name");
        cursor.copyStringToBuffer(columnName, holder.textChrBuffer);

        // Indexing by position needs mCellStates to be as long as the cursor. A slot still unknown
        // falls to the default branch, where an _ec_id above 0 shows the arrow and 0 or less hides
        // it, e.g. 7 shows it and 0 hides it.
        switch (mCellStates[position]) {
            case STATE_ARROWED_CELL:
                needArrow = true;
                break;
            case STATE_REGULAR_CELL:
                needArrow = false;
                break;
            default:
                if (ecId > 0) {
                    needArrow = true;
                }
                else {
                    needArrow = false;
                }
        }

        // Set the text value and trigger the measurement and layout...
        holder.inlineView.setTitle(holder.textChrBuffer.data, 0, holder.textChrBuffer.sizeCopied);

        // bind desc if any
        String desc = cursor.getString(cursor.getColumnIndex("ec_desc"));
        if (!TextUtils.isEmpty(desc)) {
            holder.inlineView.setDesc(desc);

        } else {
            holder.inlineView.setDesc("");
            holder.inlineView.setExpanded(false);
        }

        // need to adjust expanded status to desc
        if (holder.inlineView.getDesc().length() > 0) {
            // Only a row that has a description is expanded; one without was collapsed above.
            if (mTogglePos == position) {
                holder.inlineView.setExpanded(true);
            } else {
                holder.inlineView.setExpanded(false);
            }
        }

        // if arrow shown
        holder.inlineView.setArrowShown(needArrow);
    }

    @Override
    public void changeCursor(Cursor cursor) {
        super.changeCursor(cursor);
        // Resizes the states to the new row count so indexing by position stays in range, and
        // resets every slot to unknown.
        mCellStates = cursor == null ? null : new int[cursor.getCount()];
    }

    /**
     * Keeps only one position, so expanding a row collapses the one before it; the notify rebinds
     * visible rows to apply it.
     */
    public void toggle(int pos) {
        mTogglePos = pos;
        notifyDataSetChanged();
    }

    public boolean isToggled(int pos) {
        return mTogglePos == pos;
    }

    private static class ViewHolder {
        public InlineDrawableText inlineView;
        /**
         * Reused across binds so the title is copied as chars instead of building a String; only
         * the first sizeCopied chars are shown.
         */
        public CharArrayBuffer textChrBuffer = new CharArrayBuffer(128);
    }
}
