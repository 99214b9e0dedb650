/*
 * Builds a collapsible title with a description beneath it, inflated into this frame and filled
 * from the InlineText attributes. The description starts hidden. setExpanded both shows or hides
 * it and stores the flag that isExpanded returns, so the two agree as long as visibility changes
 * only through that method. Only the constructors with an AttributeSet inflate the layout.
 */
package com.priritec.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peldarel.merchant.android.R;

public class InlineText extends FrameLayout {
    private TextView mTitle;
    private TextView mDesc;
    private boolean mExpanded = false;

    public InlineText(Context context) {
        super(context);
    }

    public InlineText(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttr(context, attrs, 0);
    }

    public InlineText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttr(context, attrs, defStyle);

    }

    private void loadAttr(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.cv_inline_text, this);

        mTitle = (TextView)view.findViewById(R.id.cv_inline_tv_title);
        mDesc = (TextView)view.findViewById(R.id.cv_inline_tv_text);
        // mExpanded is still false here, so the description always starts collapsed.
        mDesc.setVisibility(mExpanded ? View.VISIBLE : View.GONE);

        TypedArray array = context.obtainStyledAttributes
                (attrs, R.styleable.InlineText);
        if (array != null) {
            String title = array.getString (R.styleable.InlineText_inlineTitle);
            if (title != null) {
                setTitle(title);
            }
            String description = array.getString(R.styleable.InlineText_inlineTitleDesc);
            if (description != null) {
                // Giving a description does not expand the view; it stays GONE until
                // setExpanded(true).
                setDesc(description);
            }
            array.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    public void setTitle(CharSequence text) {
        mTitle.setText(text);
    }

    /**
     * Returns plain text, so spans on the title are lost.
     */
    public String getTitle() {
        return mTitle.getText().toString ();
    }

    public void setDesc(CharSequence text) {
        mDesc.setText(text);
    }

    public String getDesc() {
        return mDesc.getText().toString ();
    }

    /**
     * Changes only the description's visibility; the title remains shown.
     */
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
        mDesc.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    public boolean isExpanded() {
        return mExpanded;
    }
}
