/*
 * Builds a row from an inflated layout that holds a separator, a title and a description TextView,
 * and keeps the separator and the description hidden until the caller turns them on. Each setter
 * writes straight to one of these views; the class draws nothing itself. The public constructors
 * use cv_sectioned_collapsible. A subclass may pass another layout if it has the same three view
 * ids.
 */
package com.priritec.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldarel.merchant.android.R;

/**
 * A list row of a sectioned list: an optional section separator above a title, with a description
 * that shows only while expanded.
 */
public class SectionedCollapsibleView extends LinearLayout {
    private TextView mSeperator;
    private TextView mTitle;
    private TextView mDesc;
    private boolean mExpanded = false;

    public SectionedCollapsibleView(Context context) {
        this(context, null);
    }

    public SectionedCollapsibleView(Context context, AttributeSet attrs) {
        // Both public constructors end up in the protected one with the default layout.
        this(context, attrs, R.layout.cv_sectioned_collapsible);
    }

    /** A row laid out by {@code layout}, which holds the separator, title and description views. */
    protected SectionedCollapsibleView(Context context, AttributeSet attrs, int layout) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // With this as the root, the layout's views are attached as children of this LinearLayout,
        // so the returned view is this row itself.
        View view = LayoutInflater.from(context).inflate(layout, this);
        // If the layout lacks the separator or description id, the calls just below throw a
        // NullPointerException; a missing title fails at the first setTitle.
        mSeperator = (TextView) view.findViewById(R.id.cv_sectioned_tv_seperator);
        mTitle = (TextView) view.findViewById(R.id.cv_sectioned_tv_title);
        mDesc = (TextView) view.findViewById(R.id.cv_sectioned_tv_text);
        // New rows start collapsed and without a separator, whatever visibility the layout itself
        // sets.
        setSeperatorShown(false);
        setExpanded(false);
    }

    public void setTitle(CharSequence text) {
        mTitle.setText(text);
    }

    public void setTitle(char[] text, int start, int length) {
        mTitle.setText(text, start, length);
    }

    public CharSequence getTitle() {
        return mTitle.getText();
    }

    public void setDesc(CharSequence text) {
        mDesc.setText(text);
    }

    public void setDesc(char[] text, int start, int length) {
        mDesc.setText(text, start, length);
    }

    public CharSequence getDesc() {
        return mDesc.getText();
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
        // GONE rather than INVISIBLE, so a collapsed row leaves no space for the description.
        mDesc.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    public void setSeperatorShown(boolean shown) {
        // A hidden separator takes no space, so rows inside a section sit directly under each
        // other.
        mSeperator.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public void setSeperatorText(CharSequence text) {
        mSeperator.setText(text);
    }

    public void setSeperatorText(char[] text, int start, int length) {
        mSeperator.setText(text, start, length);
    }

    /** Colour of the title and description text. */
    public void setTextColor(int color) {
        // The separator keeps its own colour.
        mTitle.setTextColor(color);
        mDesc.setTextColor(color);
    }

    /** Size in pixels of the description text. */
    public void setTextSize(float size) {
        // The title and separator keep their sizes, and a size in sp must be converted to pixels
        // by the caller.
        mDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
