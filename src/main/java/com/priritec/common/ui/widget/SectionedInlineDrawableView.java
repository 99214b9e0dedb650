/*
 * A sectioned, collapsible row with a date text beside its title and description. The row is
 * always built from its own inline layout and starts expanded.
 */
package com.priritec.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.peldarel.merchant.android.R;

/**
 * A sectioned list row whose description shows inline below the title, with a date beside them.
 */
public class SectionedInlineDrawableView extends SectionedCollapsibleView {
    private TextView mDate;

    public SectionedInlineDrawableView(Context context) {
        this(context, null);
    }

    public SectionedInlineDrawableView(Context context, AttributeSet attrs) {
        // The layout passed up is inflated by the parent constructor, so the date view can be
        // looked up only after this call.
        super(context, attrs, R.layout.cv_sectioned_inline_drawable);
        mDate = (TextView) findViewById(R.id.cv_sectioned_tv_date);
        // Starting expanded keeps the description visible from the first draw.
        setExpanded(true);
    }

    public void setDate(CharSequence text) {
        mDate.setText(text);
    }

    /**
     * Only the slice of text from start, length characters long, is shown. For example,
     * ("2024-05-01", 5, 5) shows "05-01".
     */
    public void setDate(char[] text, int start, int length) {
        mDate.setText(text, start, length);
    }
}
