/*
 * Binds FAQ cursor rows into collapsible InlineImageText rows, with fql_question as the title and
 * fql_answer as the description, and enables the image when the row has a video or PDF link. An
 * optional ViewBinder is called for each non-empty link column so a caller can attach its own
 * handling to the row view. Only the row whose _id equals mToggleId is expanded, and toggle
 * changes that id and rebinds the list.
 */
package com.priritec.peldarel.ui.widget;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priritec.common.ui.widget.CollapsibleCursorAdapter;
import com.peldarel.merchant.android.R;

public class FaqCollapsibleCursorAdapter extends CollapsibleCursorAdapter {
    protected static final String ID = "_id";

    class ViewHolder {
        public InlineImageText inlineText;
        public String pdfUrl;
        public String videoUrl;
    }

    public interface ViewBinder {
        void setViewValue(View view, Cursor cursor, int columnIndex);
    }

    /**
     * Id of the expanded row; it starts at 0, so a row with _id 0 and an answer shows expanded
     * until toggle is first called.
     */
    private long mToggleId;
    private ViewBinder mBinder;

    public FaqCollapsibleCursorAdapter(Context context, Cursor cursor, boolean autoRequery) {
        super(context, cursor, autoRequery);
    }

    public FaqCollapsibleCursorAdapter(Context context, Cursor cursor) {
        super(context, cursor, true);
    }

    public ViewBinder getViewBinder() {
        return mBinder;
    }

    /**
     * Sets the binder used to bind data to views.
     *
     * @param binder the binder used to bind data to views, can be null to
     *        remove the existing binder
     *
     * @see ViewBinder
     */
    public void setViewBinder(ViewBinder binder) {
        mBinder = binder;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater
                .inflate(R.layout.li_collapsible_faq, null);
        ViewHolder holder = new ViewHolder();

        holder.inlineText = (InlineImageText) v;

        v.setTag(holder);
        return v;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();

        // bind title
        String question = cursor.getString(cursor.getColumnIndex("fql_question"));
        if (!TextUtils.isEmpty(question)) {
            holder.inlineText.setTitle(question);

        } else {
            holder.inlineText.setTitle("");
        }

        // bind desc if any
        String answer = cursor.getString(cursor.getColumnIndex("fql_answer"));
        // Read for every row because the expanded check below compares this id with mToggleId.
        long id = cursor.getLong(cursor.getColumnIndex(ID));

        // video
        holder.videoUrl = cursor.getString(cursor.getColumnIndex("fql_video_lnk"));
        if (!TextUtils.isEmpty(holder.videoUrl)) {
            holder.inlineText.setImageEnabled(true);
            // When both links are present the binder runs twice for one row, first with the video
            // column index and then with the PDF column.
            if (mBinder != null) {
                mBinder.setViewValue(view, cursor, cursor.getColumnIndex("fql_video_lnk"));
            }
        } else {
            holder.inlineText.setImageEnabled(false);
        }

        // pdf
        holder.pdfUrl = cursor.getString(cursor.getColumnIndex("fql_pdf_lnk"));
        if (!TextUtils.isEmpty(holder.pdfUrl)) {
            holder.inlineText.setImageEnabled(true);
            if (mBinder != null) {
                mBinder.setViewValue(view, cursor, cursor.getColumnIndex("fql_pdf_lnk"));
            }
        } else {
            // An empty PDF link leaves the image enabled only if a video link exists, e.g. video
            // present and PDF empty keeps it on, while both empty turns it off.
            holder.inlineText.setImageEnabled(!TextUtils.isEmpty(holder.videoUrl));
        }

        // set for faq view display
        if (!TextUtils.isEmpty(answer)) {
            holder.inlineText.setDesc(answer);

            if (id == mToggleId) {
                holder.inlineText.setExpanded(true);
            } else {
                holder.inlineText.setExpanded(false);
            }
        } else {
            holder.inlineText.setDesc("");
            holder.inlineText.setExpanded(false);
        }
    }

    @Override
    public void toggle(long id) {
        mToggleId = id;
        notifyDataSetChanged();
    }

    @Override
    public boolean isExpanded(long id) {
        return (id == mToggleId);
    }
}
