/*
 * Builds a one-line row that inflates a text view and an arrow image into this frame and sets the
 * text from the InlineText description attribute. The arrow flag is read from the inflated image's
 * visibility at construction. After that it changes only together with that visibility in
 * setArrowShown, so isArrowShown stays in step with what is drawn.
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

public class InlineDrawableSingleText extends FrameLayout {

    private TextView mText;
    private ImageView mArrow;
    private boolean mArrowShown = false;

    public InlineDrawableSingleText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.cv_inline_drawable_single_text, this);

        mText = (TextView) view.findViewById(R.id.cv_inline_drawable_tv_text);
        mArrow = (ImageView) view.findViewById(R.id.cv_inline_drawable_iv_arrow);

        // Seed from the layout so isArrowShown matches the arrow before any setter runs.
        mArrowShown = mArrow.getVisibility() == View.VISIBLE;

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InlineText);
        if (array != null) {
            // Only the description is read here; the title is ignored.
            String text = array.getString(R.styleable.InlineText_inlineTitleDesc);
            // A null result leaves the layout's own text in place.
            if (text != null) {
                setDesc(text);
            }
            array.recycle();
        }
    }

    public void setDesc(CharSequence text) {
        mText.setText(text);
    }

    public CharSequence getDesc() {
        return mText.getText();
    }

    /**
     * false uses GONE, which removes the arrow from layout instead of leaving an empty gap.
     */
    public void setArrowShown(boolean arrowShown) {
        mArrowShown = arrowShown;
        mArrow.setVisibility(arrowShown ? View.VISIBLE : View.GONE);
    }

    public boolean isArrowShown() {
        return mArrowShown;
    }
}
