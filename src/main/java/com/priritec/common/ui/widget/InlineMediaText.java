/*
 * Builds an expandable row with a title, a description, and a container holding PDF and video
 * image buttons, inflated into this frame and filled from the InlineText attributes. The container
 * is hidden right after inflation. setExpanded shows or hides it and also sets the flag that
 * isExpanded returns. The row sets no click listeners itself; callers reach the buttons through
 * getPdfButton and getVideoButton. Only the constructors taking an AttributeSet inflate the
 * layout.
 */
package com.priritec.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldarel.merchant.android.R;

public class InlineMediaText extends FrameLayout {

    private TextView mTitle;
    private TextView mDesc;
    private ImageButton mPdf;
    private ImageButton mVideo;
    /**
     * Parent of the part that expands and collapses, looked up by id in the inflated layout.
     */
    private View mContainer;

    /**
     * Starts false, so the container is collapsed once loadAttr runs.
     */
    private boolean mExpanded = false;

    public InlineMediaText(Context context) {
        super(context);
    }

    public InlineMediaText(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttr(context, attrs, 0);
    }

    public InlineMediaText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttr(context, attrs, defStyle);
    }

    private void loadAttr(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.cv_inline_media_text, this);

        mTitle = (TextView) view.findViewById(R.id.cv_inline_tv_title);
        mDesc = (TextView) view.findViewById(R.id.cv_inline_tv_text);
        mContainer = view.findViewById(R.id.cv_container);

        // Collapses the container whatever the layout file says, so the view agrees with mExpanded
        // from the start.
        mContainer.setVisibility(mExpanded ? View.VISIBLE : View.GONE);

        mPdf = (ImageButton) view.findViewById(R.id.btn_pdf);
        mVideo = (ImageButton) view.findViewById(R.id.btn_video);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InlineText);
        if (array != null) {
            String title = array.getString(R.styleable.InlineText_inlineTitle);
            if (title != null) {
                setTitle(title);
            }
            String description = array.getString(R.styleable.InlineText_inlineTitleDesc);
            if (description != null) {
                // Setting the description does not expand the row.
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

    public String getTitle() {
        return mTitle.getText().toString();
    }

    public void setDesc(CharSequence text) {
        mDesc.setText(text);
    }

    public String getDesc() {
        return mDesc.getText().toString();
    }

    /**
     * Returns the button inside this row, so listeners or visibility set on it act on the
     * displayed view.
     */
    public ImageButton getPdfButton() {
        return mPdf;
    }

    public ImageButton getVideoButton() {
        return mVideo;
    }

    /**
     * Shows or hides the container and everything in it, including both buttons.
     */
    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
        mContainer.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }

    public boolean isExpanded() {
        return mExpanded;
    }
}
