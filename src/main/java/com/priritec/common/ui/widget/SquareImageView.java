package com.priritec.common.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.peldarel.merchant.android.R;

/**
 * An image as high as it is wide, with an optional text label drawn across its middle (the
 * module's initials while its icon loads or when it has none) on a solid tile, sized to fit the
 * tile's width.
 */
public class SquareImageView extends ImageView {
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTilePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mLabel = "";

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLabelPaint.setColor(Color.WHITE);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        mLabelPaint.setFakeBoldText(true);
        mTilePaint.setColor(context.getResources().getColor(R.color.peldarel_title_dark_blue));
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
            canvas.drawRect(0, 0, getWidth(), getHeight(), mTilePaint);
            mLabelPaint.setTextSize(getWidth() / 4f);
            // A long label shrinks to fit the tile's width, with a small margin.
            float fit = getWidth() * 0.9f / mLabelPaint.measureText(mLabel);
            if (fit < 1) {
                mLabelPaint.setTextSize(getWidth() / 4f * fit);
            }
            float y = getHeight() / 2f - (mLabelPaint.descent() + mLabelPaint.ascent()) / 2f;
            canvas.drawText(mLabel, getWidth() / 2f, y, mLabelPaint);
        }
    }
}
