/*
 * Binds cursor rows into InlineText list items, taking the title from the first projected column
 * and the description from the second. At most one row is expanded: the one whose _id equals
 * mToggleId, and only if its description is non-empty. toggle records a new id and rebinds the
 * visible rows, which collapses the previously expanded one.
 */
package com.priritec.common.ui.widget;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldarel.merchant.android.R;

public class CollapsibleCursorAdapter extends CursorAdapter {
    protected static final String ID = "_id";
    protected String[] mProjection;
    /**
     * Starts at 0, so a row with _id 0 and a description is expanded before any toggle call.
     */
    private long mToggleId;

    public CollapsibleCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    /**
     * mProjection needs at least two column names; the boolean constructor leaves it null, so it
     * must be set before any row binds.
     */
    public CollapsibleCursorAdapter(Context context, Cursor c, String[] projection) {
        this(context, c, true);

        mProjection = projection;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The layout root must be an InlineText, since the holder casts it.
        final View retView = LayoutInflater.from(context).inflate(R.layout.li_collapsible, null);

        // Put the view holder into the view Tag
        ViewHolder holder = new ViewHolder();
        holder.inlineText = (InlineText) retView;
        retView.setTag(holder);
        return retView;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        final ViewHolder viewHolder = (ViewHolder) view.getTag();

        String title = cursor.getString(cursor.getColumnIndex(mProjection[0]));
        if (!TextUtils.isEmpty(title)) {
            viewHolder.inlineText.setTitle(title);
        } else {
            // Recycled views keep their old text, so an empty title is cleared explicitly.
            viewHolder.inlineText.setTitle("");
        }

        String desc = cursor.getString(cursor.getColumnIndex(mProjection[1]));
        long id = cursor.getLong(cursor.getColumnIndex(ID));
        if (!TextUtils.isEmpty(desc)) {
            viewHolder.inlineText.setDesc(desc);
            if (id == mToggleId) {
                viewHolder.inlineText.setExpanded(true);
            } else {
                // Make sure All other cells are collapsed
                viewHolder.inlineText.setExpanded(false);
            }
        } else {
            viewHolder.inlineText.setDesc("");
            viewHolder.inlineText.setExpanded(false);
        }
    }

    /**
     * Toggling the id that is already expanded leaves it expanded; only a different id collapses
     * it.
     */
    public void toggle(long id) {
        mToggleId = id;
        notifyDataSetChanged();
    }

    public boolean isExpanded(long id) {
        return (id == mToggleId);
    }

    static class ViewHolder {
        public InlineText inlineText;
    }

}
