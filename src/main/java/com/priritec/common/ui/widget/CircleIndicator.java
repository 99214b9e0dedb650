/*
 * Draws page dots for a ViewPager from two values, mCount and mCurrent. setViewPager moves the
 * page listener to the new pager and reads both values. The listener then updates mCurrent on each
 * page selection. The DataSetObserver, once the caller registers it on the adapter, rereads both
 * values when the adapter reports a change. onDraw lays the dots out from the view's size alone.
 */
package com.priritec.common.ui.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page of a ViewPager, the current page's dot filled.
 */
public class CircleIndicator extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mViewPager;
    private int mCount;
    private int mCurrent;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mCurrent = position;
            invalidate();
        }
    };

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }
    };

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        // viewPager must not be null: it is used here without a check.
        mViewPager.addOnPageChangeListener(mPageListener);
        refresh();
    }

    /** Register it on the pager's adapter so the dots follow the page count. */
    public DataSetObserver getDataSetObserver() {
        return mDataSetObserver;
    }

    private void refresh() {
        // With no pager or no adapter, the count is 0, which hides the view.
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        mCount = adapter == null ? 0 : adapter.getCount();
        mCurrent = mViewPager == null ? 0 : mViewPager.getCurrentItem();
        // INVISIBLE rather than GONE keeps the view's space in the layout when there are 0 or 1
        // pages.
        setVisibility(mCount > 1 ? VISIBLE : INVISIBLE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCount <= 1) {
            return;
        }
        // The radius is a quarter of the height, so each dot spans half the height. Centres are
        // three radii apart, leaving one radius of space between neighbouring dots.
        float radius = getHeight() / 4f;
        float gap = radius * 3;
        // Centres the row. With width 300, height 40 and 3 pages: radius 10, gap 30, start (300 -
        // 60) / 2 = 120, giving centres at 120, 150 and 180.
        float start = (getWidth() - gap * (mCount - 1)) / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(Color.DKGRAY);
            // Dots other than mCurrent are drawn as outlines in the same colour.
            mPaint.setStyle(i == mCurrent ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(start + i * gap, getHeight() / 2f, radius, mPaint);
        }
    }
}
