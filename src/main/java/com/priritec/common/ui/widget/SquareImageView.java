package com.priritec.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image as high as it is wide, with an optional text label drawn across its middle (the
 * module's initials while its icon loads or when it has none).
 */
public class SquareImageView extends ImageView {
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mLabel = "";

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLabelPaint.setColor(Color.WHITE);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        mLabelPaint.setFakeBoldText(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }

    public void setLabel(String label) {
        mLabel = label == null ? "" : label;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!TextUtils.isEmpty(mLabel)) {
            mLabelPaint.setTextSize(getWidth() / 4f);
            float y = getHeight() / 2f - (mLabelPaint.descent() + mLabelPaint.ascent()) / 2f;
            canvas.drawText(mLabel, getWidth() / 2f, y, mLabelPaint);
        }
    }
}
