/*
 * Builds a row that inflates a layout with two text views and an image into this frame, fills both
 * texts from the InlineText styled attributes, and lets callers show or hide the image. The arrow
 * flag follows the image's visibility. It is read from the inflated layout at construction, then
 * changed only together with the image in setArrowShown, so isArrowShown reads the flag rather
 * than the view.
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

public class InlineDrawableDualText extends FrameLayout {

    private TextView mText1;
    private TextView mText2;
    private ImageView mArrow;
    /**
     * Hidden means GONE, so a hidden arrow takes no space in the row.
     */
    private boolean mArrowShown = false;

    public InlineDrawableDualText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.cv_inline_drawable_dual_text, this);

        mText1 = (TextView) view.findViewById(R.id.text1);
        mText2 = (TextView) view.findViewById(R.id.text2);
        mArrow = (ImageView) view.findViewById(R.id.image1);

        // Seed the flag from the layout so isArrowShown is correct before any setArrowShown call.
        mArrowShown = mArrow.getVisibility() == View.VISIBLE;

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InlineText);
        if (array != null) {
            // A null string leaves the layout's text unchanged.
            String text = array.getString(R.styleable.InlineText_inlineTitleDesc);
            if (text != null) {
                setDesc(text);
            }

            // The title attribute fills the first text view through setCaption, and the
            // description fills the second.
            text = array.getString(R.styleable.InlineText_inlineTitle);
            if (text != null) {
                setCaption(text);
            }
        }
        array.recycle();
    }

    public void setCaption(CharSequence caption) {
        mText1.setText(caption);
    }

    public CharSequence getCaption() {
        return mText1.getText();
    }

    public void setDesc(CharSequence text) {
        mText2.setText(text);
    }

    public CharSequence getDesc() {
        return mText2.getText();
    }

    /**
     * Updates the flag and the image together, which keeps isArrowShown truthful.
     */
    public void setArrowShown(boolean arrowShown) {
        mArrowShown = arrowShown;
        mArrow.setVisibility(arrowShown ? View.VISIBLE : View.GONE);
    }

    public boolean isArrowShown() {
        return mArrowShown;
    }
}
