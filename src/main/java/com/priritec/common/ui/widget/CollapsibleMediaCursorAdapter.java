/*
 * Binds cursor rows into InlineMediaText items with a title, an expandable description and
 * optional PDF and video buttons. Columns come from the projection by index: title, description,
 * PDF URI and video URI. Each button is shown only when its URI is non-empty, and its click opens
 * a chooser for an ACTION_VIEW intent on that URI. Only the row whose _id equals mToggleId and has
 * a description is expanded, and toggle rebinds visible rows to apply a new id.
 */
package com.priritec.common.ui.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priritec.common.util.LogU;
import com.peldarel.merchant.android.R;

public class CollapsibleMediaCursorAdapter extends CursorAdapter {
    private static final String TAG = "CollapsibleMediaCursorAdapter";
    protected static final String ID = "_id";
    /**
     * Needs four column names in title, description, PDF, video order; the boolean constructor
     * leaves it null.
     */
    protected String[] mProjection;
    /**
     * Starts at 0, so a row with _id 0 and a description starts expanded.
     */
    private long mToggleId;

    public CollapsibleMediaCursorAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    public CollapsibleMediaCursorAdapter(Context context, Cursor c, String[] projection) {
        this(context, c, true);

        mProjection = projection;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // The layout root must be an InlineMediaText, since the holder casts it; it is inflated
        // with no parent.
        final View retView = LayoutInflater.from(context).inflate(R.layout.li_collapsible_media, null);

        // Put the view holder into the view Tag
        ViewHolder holder = new ViewHolder();
        holder.inlineText = (InlineMediaText) retView;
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
            viewHolder.inlineText.setTitle("");
        }
        long id = cursor.getLong(cursor.getColumnIndex(ID));

        String desc = cursor.getString(cursor.getColumnIndex(mProjection[1]));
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

        // Final so the click listener below can capture this row's URI.
        final String pdf = cursor.getString(cursor.getColumnIndex(mProjection[2]));
        if (!TextUtils.isEmpty(pdf)) {
            viewHolder.inlineText.getPdfButton().setVisibility(View.VISIBLE);
            // A new listener replaces the previous one on each bind, so a recycled view opens the
            // URI of its current row.
            viewHolder.inlineText.getPdfButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent webIntent = new Intent(android.content.Intent.ACTION_VIEW);
                    // Typed as application/pdf so the chooser lists apps that view PDFs; the URI
                    // string is parsed as it stands.
                    webIntent.setDataAndType(Uri.parse(pdf), "application/pdf");
                    // NO_HISTORY keeps the viewer out of the back stack once the user leaves it.
                    webIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    Intent docFile = Intent.createChooser(webIntent, "Open PDF");
                    try {
                        mContext.startActivity(docFile);
                    } catch (ActivityNotFoundException e) {
                        // When no app can handle the intent, the failure is only logged and
                        // nothing opens.
                        LogU.e(TAG, e);
                    }
                }
            });
        } else {
            // A recycled view may have shown the button for an earlier row, so it is hidden
            // explicitly.
            viewHolder.inlineText.getPdfButton().setVisibility(View.GONE);
        }

        final String video = cursor.getString(cursor.getColumnIndex(mProjection[3]));
        if (!TextUtils.isEmpty(video)) {
            viewHolder.inlineText.getVideoButton().setVisibility(View.VISIBLE);
            viewHolder.inlineText.getVideoButton().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent videoIntent = new Intent(android.content.Intent.ACTION_VIEW);
                    // No MIME type is set, so apps are matched on the URI alone.
                    videoIntent.setData(Uri.parse(video));
                    videoIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    Intent videoFile = Intent.createChooser(videoIntent, "Open Video");
                    try {
                        mContext.startActivity(videoFile);
                    } catch (ActivityNotFoundException e) {
                        LogU.e(TAG, e);
                    }
                }
            });
        } else {
            // Hidden for the same reason as the PDF button.
            viewHolder.inlineText.getVideoButton().setVisibility(View.GONE);
        }
    }

    /**
     * Rebinding the visible rows collapses the previously expanded row.
     */
    public void toggle(long id) {
        mToggleId = id;
        notifyDataSetChanged();
    }

    public boolean isExpanded(long id) {
        return (id == mToggleId);
    }

    static class ViewHolder {
        public InlineMediaText inlineText;
    }

}
