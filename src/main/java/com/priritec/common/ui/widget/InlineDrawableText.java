/*
 * Builds an expandable row with a title, a description and an arrow image, inflated into this
 * frame and filled from the InlineText attributes, including an optional title color. Two flags,
 * expanded and arrow shown, start from the inflated views' visibility. They then change only with
 * their views in setExpanded and setArrowShown, so the getters report the flags. Collapsing hides
 * only the description, with GONE, which leaves the title and arrow in place.
 */
package com.priritec.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldarel.merchant.android.R;

public class InlineDrawableText extends FrameLayout {

    private TextView mTitle;
    private TextView mText;
    private ImageView mArrow;

    private boolean mExpanded = false;
    private boolean mArrowShown = false;

    public InlineDrawableText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.cv_inline_drawable_text, this);

        mTitle = (TextView) view.findViewById(R.id.cv_inline_drawable_tv_title);
        mText = (TextView) view.findViewById(R.id.cv_inline_drawable_tv_text);
        mArrow = (ImageView) view.findViewById(R.id.cv_inline_drawable_iv_arrow);

        // The description's visibility in the layout file decides the initial expanded state.
        mExpanded = mText.getVisibility() == View.VISIBLE;
        mArrowShown = mArrow.getVisibility() == View.VISIBLE;

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InlineText);
        if (array != null) {
            String title = array.getString(R.styleable.InlineText_inlineTitle);
            if (title != null) {
                setTitle(title);
            }
            String description = array.getString(R.styleable.InlineText_inlineTitleDesc);
            if (description != null) {
                setDesc(description);
            }

            // When the attribute is unset, the 0 returned here is never used because of the
            // hasValue guard, so the layout's own title color stays.
            int color = array.getColor(R.styleable.InlineText_inlineTitleColor, 0);
            // only apply the title color when one is given
            if (array.hasValue(R.styleable.InlineText_inlineTitleColor)) {
                mTitle.setTextColor(color);
            }
            array.recycle();
        }
    }

    public void setTitle(CharSequence text) {
        mTitle.setText(text);
    }

    /**
     * Sets the title from a slice of the array, for example start 2 and length 3 of "abcdef" gives
     * "cde".
     */
    public void setTitle(char[] text, int start, int length) {
        mTitle.setText(text, start, length);
    }

    /**
     * toString returns plain text, so any spans set on the title are dropped.
     */
    public String getTitle() {
        return mTitle.getText().toString();
    }

    public void setDesc(CharSequence text) {
        mText.setText(text);
    }

    public String getDesc() {
        return mText.getText().toString();
    }

    public void setTitleColor(int color) {
        mTitle.setTextColor(color);
    }

    /**
     * Only the description toggles, and the title stays visible either way.
     */
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
        mText.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setArrowShown(boolean arrowShown) {
        mArrowShown = arrowShown;
        mArrow.setVisibility(arrowShown ? View.VISIBLE : View.GONE);
    }

    public boolean isArrowShown() {
        return mArrowShown;
    }
}
