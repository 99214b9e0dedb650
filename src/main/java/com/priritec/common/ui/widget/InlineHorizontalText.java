/*
 * Builds a title and description pair, inflated into this frame and filled from the InlineText
 * attributes. The description is never shown blank: null or empty text is replaced by a dash. Only
 * the constructors that take an AttributeSet inflate the layout and look up the two text views,
 * which the setters and getters rely on.
 */
package com.priritec.common.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peldarel.merchant.android.R;

public class InlineHorizontalText extends FrameLayout {
    private TextView mTitle;
    private TextView mDesc;

    /**
     * Shown in place of a null or empty description.
     */
    private static final String EMPTY_PLACEHOLDER = "-";

    public InlineHorizontalText(Context context) {
        super(context);
    }

    public InlineHorizontalText(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttr(context, attrs, 0);
    }

    public InlineHorizontalText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadAttr(context, attrs, defStyle);
    }

    /**
     * Inflates the layout into this frame, then applies the InlineText title and description.
     */
    private void loadAttr(Context context, AttributeSet attrs, int defStyle) {
        // Inflating with this as root attaches the layout's views directly under this frame.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.cv_horizontal_inline_text, this);

        mTitle = (TextView) view.findViewById(R.id.cv_horizontal_inline_tv_title);
        mDesc = (TextView) view.findViewById(R.id.cv_horizontal_inline_tv_text);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.InlineText);
        if (array != null) {
            String title = array.getString(R.styleable.InlineText_inlineTitle);
            if (title != null) {
                setTitle(title);
            }
            // A null attribute skips setDesc, so the layout's text stays. An attribute that is set
            // but empty becomes the dash.
            String description = array.getString(R.styleable.InlineText_inlineTitleDesc);
            if (description != null) {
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


    public CharSequence getTitle() {
        return mTitle.getText();
    }

    /**
     * TextUtils.isEmpty covers both null and zero length. For example, setDesc("") shows "-", and
     * getDesc then returns "-", not "".
     */
    public void setDesc(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            mDesc.setText(text);
        } else {
            mDesc.setText(EMPTY_PLACEHOLDER);
        }
    }

    public CharSequence getDesc() {
        return mDesc.getText();
    }

    /**
     * unit is a TypedValue complex unit such as COMPLEX_UNIT_SP, and size is measured in that
     * unit.
     */
    public void setTitleTextSize(int unit, float size) {
        mTitle.setTextSize(unit, size);
    }

    public void setDescTextSize(int unit, float size) {
        mDesc.setTextSize(unit, size);
    }
}
