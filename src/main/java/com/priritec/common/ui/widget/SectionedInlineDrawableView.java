package com.priritec.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldarel.merchant.android.R;

/**
 * A list row of a sectioned list with a title, a description and a date beside them, under an
 * optional section separator.
 */
public class SectionedInlineDrawableView extends LinearLayout {
    private TextView mSeperator;
    private TextView mTitle;
    private TextView mDesc;
    private TextView mDate;

    public SectionedInlineDrawableView(Context context) {
        this(context, null);
    }

    public SectionedInlineDrawableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View view = LayoutInflater.from(context).inflate(R.layout.cv_sectioned_inline_drawable, this);
        mSeperator = (TextView) view.findViewById(R.id.cv_sectioned_tv_seperator);
        mTitle = (TextView) view.findViewById(R.id.cv_sectioned_tv_title);
        mDesc = (TextView) view.findViewById(R.id.cv_sectioned_tv_text);
        mDate = (TextView) view.findViewById(R.id.cv_sectioned_tv_date);
        setSeperatorShown(false);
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

    public void setDate(CharSequence text) {
        mDate.setText(text);
    }

    public void setDate(char[] text, int start, int length) {
        mDate.setText(text, start, length);
    }

    public void setSeperatorShown(boolean shown) {
        mSeperator.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public void setSeperatorText(CharSequence text) {
        mSeperator.setText(text);
    }

    public void setSeperatorText(char[] text, int start, int length) {
        mSeperator.setText(text, start, length);
    }
}
