/*
 * Binds cursor rows into InlineDrawableText items with a title, an expandable description and an
 * arrow marker. The title is copied into a per-view char buffer, the description comes from the
 * second projected column, and the arrow depends on a per-position state array. Only the row whose
 * _id equals mToggleId and has a non-empty description is expanded, and toggle rebinds visible
 * rows to apply a new id.
 */
package com.priritec.common.ui.widget;

import android.content.Context;
import android.database.CharArrayBuffer;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldarel.merchant.android.R;

public class CollapsibleDrawableCursorAdapter extends CursorAdapter {

    private static final String ID = "_id";
    private static final int STATE_UNKNOWN = 0;
    private static final int STATE_ARROWED_CELL = 1;
    private static final int STATE_REGULAR_CELL = 2;
    
    protected String mChildColumnName;
    protected String[] mProjection;
    /**
     * Overwritten on every bind before use, so no value carries from one row to the next.
     */
    private boolean needArrow = false;
    /**
     * One state per cursor position, all STATE_UNKNOWN (0) when allocated; replaced on
     * changeCursor or when its length no longer matches the cursor count.
     */
    private int[] mCellStates;
    private long mToggleId;

    public CollapsibleDrawableCursorAdapter(Context context, Cursor c, String[] projection, String chldColumnName) {
        super(context, c, true);
        // A null cursor leaves the array null until bindView or changeCursor allocates it.
        mCellStates = c == null ? null : new int[c.getCount()];
        mChildColumnName = chldColumnName;

        mProjection = projection;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflating against parent without attaching gives the item the parent's layout params.
        final View retView = LayoutInflater.from(context).inflate(R.layout.li_collapsible_drawable, parent, false);

        // Put the view holder into the view Tag
        ViewHolder holder = new ViewHolder();
        holder.inlineView = (InlineDrawableText) retView;
        retView.setTag(holder);
        return retView;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        final ViewHolder viewHolder = (ViewHolder) view.getTag();

        // Number of sub rows, read from the column named by the constructor's last argument.
        int childCount= cursor.getInt(cursor.getColumnIndex(mChildColumnName));
        cursor.copyStringToBuffer(cursor.getColumnIndex(mProjection[0]), viewHolder.textChrBuffer);
        // Reallocating resets every stored state to STATE_UNKNOWN.
        if (mCellStates == null || mCellStates.length != cursor.getCount()) {
            mCellStates = new int[cursor.getCount()];
        }
        int cellState = mCellStates[cursor.getPosition()];
        switch (cellState) {
        case STATE_ARROWED_CELL:
            needArrow = true;
            break;
        case STATE_REGULAR_CELL:
            needArrow  = false;
            break;
        // An unknown state falls back to the child count: 3 sub rows show the arrow, 0 hides it.
        case STATE_UNKNOWN:
        default:
            // Only set arrow state if there's is any sub cell
            if (childCount > 0) {
                needArrow  = true;
            } else {
                needArrow  = false;
            }
            break;
        }

        // Only the first sizeCopied chars are used, since the reused buffer may still hold
        // characters from a longer earlier title.
        viewHolder.inlineView.setTitle(viewHolder.textChrBuffer.data, 0,
                viewHolder.textChrBuffer.sizeCopied);

        String desc = cursor.getString(cursor.getColumnIndex(mProjection[1]));
        long id = cursor.getLong(cursor.getColumnIndex(ID));
        if (!TextUtils.isEmpty(desc)) {
            viewHolder.inlineView.setDesc(desc);
            if (mToggleId == id) {
                viewHolder.inlineView.setExpanded(true);
            } else {
                // Make sure All other cells are collapsed
                viewHolder.inlineView.setExpanded(false);
            }
        } else {
            viewHolder.inlineView.setDesc("");
            viewHolder.inlineView.setExpanded(false);
        }

        viewHolder.inlineView.setArrowShown(needArrow);
    }

    @Override
    public void changeCursor(Cursor cursor) {
        super.changeCursor(cursor);
        
        // A new array sized to the new cursor's rows drops the states kept for the old cursor.
        mCellStates = cursor == null ? null : new int[cursor.getCount()];
    }

    public void toggle(long id) {
        mToggleId = id;
        notifyDataSetChanged();
    }
    
    public boolean isToggled (long id) {
        return mToggleId == id;
    }

    static class ViewHolder {
        public InlineDrawableText inlineView;
        public CharArrayBuffer textChrBuffer;
        {
            textChrBuffer = new CharArrayBuffer(128);
        }
    }

}
