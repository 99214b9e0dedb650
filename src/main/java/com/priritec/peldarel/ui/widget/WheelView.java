/*
 * Draws a vertical picker from a WheelViewAdapter and moves it by drag, fling or scroll().
 * buildItems fills one LinearLayout with the rows around currentItem, and onDraw shifts it so
 * currentItem sits on the centre band, moved by scrollingOffset pixels. Drags call doScroll
 * directly; flings and scroll() drive a Scroller that animationHandler polls, feeding pixel deltas
 * to doScroll, then chaining MSG_SCROLL into justify and MSG_JUSTIFY into finishScrolling.
 * doScroll folds each whole item of offset into currentItem, so the two fields together give the
 * wheel's position.
 */
package com.priritec.peldarel.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical picker wheel: shows {@link #setVisibleItems(int) visible items} of its
 * {@link WheelViewAdapter} around the current item, scrolls by drag or fling and settles on a
 * whole item. Scrolling listeners hear when a scroll (by hand or by
 * {@link #setCurrentItem(int, boolean) an animated move}) starts and when it has settled.
 */
public class WheelView extends View {

    private static final int DEF_VISIBLE_ITEMS = 5;
    private static final int SCROLLING_DURATION = 400;
    private static final int MIN_DELTA_FOR_SCROLLING = 1;
    private static final int MSG_SCROLL = 0;
    /**
     * Message codes for animationHandler: MSG_SCROLL polls a scroll or fling and ends in justify,
     * MSG_JUSTIFY polls the settling scroll and ends in finishScrolling.
     */
    private static final int MSG_JUSTIFY = 1;

    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    /**
     * Cached row height in pixels; 0 means not yet measured, and getItemHeight then falls back to
     * an estimate.
     */
    private int itemHeight = 0;
    private boolean isCyclic = false;

    private WheelViewAdapter viewAdapter;
    private LinearLayout itemsLayout;
    /**
     * Adapter index of the first row in itemsLayout; may be negative or past the end, where empty
     * rows are placed.
     */
    private int firstItem;
    private boolean itemsDirty = true;

    /**
     * Pixel shift of the rows from the resting place of currentItem; doScroll moves each whole
     * item of it into currentItem.
     */
    private int scrollingOffset;
    private boolean isScrollingPerformed;
    /**
     * Last Y read from the scroller; each tick's delta is measured against it, so it is reset to
     * the scroller's start before every new animation.
     */
    private int lastScrollY;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Paint centerPaint = new Paint();

    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context, new DecelerateInterpolator());
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
        centerPaint.setColor(0x332196F3);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        itemsDirty = true;
        requestLayout();
    }

    /**
     * A new adapter drops the built rows and the scroll offset; currentItem is kept.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        this.viewAdapter = adapter;
        invalidateWheel(true);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidateWheel(false);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Moves to the item at index; animated, the wheel scrolls there and its scrolling listeners
     * are told of the start and end.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (isCyclic) {
                // Wraps into range: with 10 items, -3 becomes ((-3 % 10) + 10) % 10 = 7.
                index = ((index % count) + count) % count;
            } else {
                return;
            }
        }
        if (index == currentItem) {
            return;
        }
        if (animated) {
            int itemsToScroll = index - currentItem;
            if (isCyclic) {
                // Length of the way round the other side; with 10 items, current 1 and target 8
                // the direct way is 7 but this gives 10 + 1 - 8 = 3, so the wheel moves -3 items,
                // wrapping from 1 back to 8.
                int scroll = count + Math.min(index, currentItem) - Math.max(index, currentItem);
                if (scroll < Math.abs(itemsToScroll)) {
                    itemsToScroll = itemsToScroll < 0 ? scroll : -scroll;
                }
            }
            scroll(itemsToScroll, SCROLLING_DURATION);
        } else {
            scrollingOffset = 0;
            currentItem = index;
            itemsDirty = true;
            invalidate();
        }
    }

    /**
     * Rebuilds the shown items from the adapter; clearCaches also resets the scroll position.
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            itemsLayout = null;
            scrollingOffset = 0;
        }
        itemsDirty = true;
        invalidate();
    }

    /** Scrolls by the given number of items, animated. */
    public void scroll(int itemsToScroll, int time) {
        // Subtracting the current offset makes the animation end on an item boundary; a positive
        // count moves toward higher indexes, since the scroller's growing Y reaches doScroll as a
        // negative delta.
        int distance = itemsToScroll * getItemHeight() - scrollingOffset;
        scroller.forceFinished(true);
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, distance, time);
        setNextMessage(MSG_SCROLL);
        startScrolling();
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        if (itemsLayout != null && itemsLayout.getChildCount() > 0
                && itemsLayout.getChildAt(0).getMeasuredHeight() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
            return itemHeight;
        }
        // Until rows are measured the height is estimated from the view height, e.g. 250 / 5 = 50;
        // 1 is the floor so callers that divide by it never divide by zero.
        return getHeight() > 0 ? getHeight() / Math.max(1, visibleItems) : 1;
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            // Iterates a copy, so a listener that adds a listener during the callback does not
            // break the loop.
            for (OnWheelScrollListener l : new LinkedList<OnWheelScrollListener>(scrollingListeners)) {
                l.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener l : new LinkedList<OnWheelScrollListener>(scrollingListeners)) {
                l.onScrollingFinished(this);
            }
        }
        invalidateWheel(false);
    }

    /** Moves the wheel by delta pixels, stepping the current item each whole item passed. */
    private void doScroll(int delta) {
        scrollingOffset += delta;
        int height = getItemHeight();
        int count = scrollingOffset / height;
        int pos = currentItem - count;
        int itemCount = itemsCount();

        int fixPos = scrollingOffset % height;
        // Within half an item the remainder is ignored; beyond half, the next row is closer to the
        // centre and becomes current.
        if (Math.abs(fixPos) <= height / 2) {
            fixPos = 0;
        }
        if (isCyclic && itemCount > 0) {
            if (fixPos > 0) {
                pos--;
                count++;
            } else if (fixPos < 0) {
                pos++;
                count--;
            }
            while (pos < 0) {
                pos += itemCount;
            }
            pos %= itemCount;
        } else {
            // Non-cyclic ends clamp at the first or last item and leave the excess pixels in
            // scrollingOffset.
            if (pos < 0) {
                count = currentItem;
                pos = 0;
            } else if (pos >= itemCount) {
                count = currentItem - itemCount + 1;
                pos = itemCount - 1;
            } else if (pos > 0 && fixPos > 0) {
                pos--;
                count++;
            } else if (pos < itemCount - 1 && fixPos < 0) {
                pos++;
                count--;
            }
        }

        int offset = scrollingOffset;
        if (pos != currentItem) {
            currentItem = Math.max(0, pos);
            itemsDirty = true;
        }
        // Example with rows 50 px high, item 3 of 10, no offset and a delta of -80: count is -1,
        // fixPos -30 passes half, so pos becomes 5 and count -2, leaving currentItem 5 and
        // scrollingOffset -80 + 100 = 20.
        scrollingOffset = offset - count * height;
        // Keeps a large downward offset between one and two view heights, e.g. 600 with a 250 px
        // view becomes 100 + 250 = 350.
        if (scrollingOffset > getHeight() && getHeight() > 0) {
            scrollingOffset = scrollingOffset % getHeight() + getHeight();
        }
        invalidate();
    }

    private final Handler animationHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            // Delta since the previous tick; a falling scroller Y moves the rows down.
            int delta = lastScrollY - currY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            // Scrolling is not finished when it stops short of its final position.
            if (Math.abs(currY - scroller.getFinalY()) < MIN_DELTA_FOR_SCROLLING) {
                scroller.forceFinished(true);
            }
            if (!scroller.isFinished()) {
                sendEmptyMessageDelayed(msg.what, 10);
            } else if (msg.what == MSG_SCROLL) {
                justify();
            } else {
                finishScrolling();
            }
        }
    };

    private void setNextMessage(int message) {
        animationHandler.removeMessages(MSG_SCROLL);
        animationHandler.removeMessages(MSG_JUSTIFY);
        animationHandler.sendEmptyMessage(message);
    }

    /** Settles on the nearest whole item. */
    private void justify() {
        // The settling scroll starts from Y 0, so deltas must be measured from 0 again.
        lastScrollY = 0;
        int offset = scrollingOffset;
        int height = getItemHeight();
        boolean needToIncrease = offset > 0 ? currentItem < itemsCount() : currentItem > 0;
        // Past half an item the target becomes the neighbouring item: with rows of 50 px an offset
        // of 30 becomes 30 - 51 = -21, and scrolling there adds 21 px so the offset reaches 51 and
        // doScroll steps one item, instead of the 30 px being taken back.
        if ((isCyclic || needToIncrease) && Math.abs((float) offset) > (float) height / 2) {
            if (offset < 0) {
                offset += height + MIN_DELTA_FOR_SCROLLING;
            } else {
                offset -= height + MIN_DELTA_FOR_SCROLLING;
            }
        }
        if (Math.abs(offset) > MIN_DELTA_FOR_SCROLLING) {
            scroller.startScroll(0, 0, 0, offset, SCROLLING_DURATION);
            setNextMessage(MSG_JUSTIFY);
        } else {
            scrollingOffset = 0;
            finishScrolling();
        }
    }

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch during an animation stops it where it is and takes the gesture, so the
            // finger can catch a spinning wheel.
            if (isScrollingPerformed) {
                scroller.forceFinished(true);
                animationHandler.removeMessages(MSG_SCROLL);
                animationHandler.removeMessages(MSG_JUSTIFY);
                return true;
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrolling();
            // distanceY is positive when the finger moves up, so it is negated to move the rows
            // with the finger.
            doScroll((int) -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The fling starts from the wheel's position in pixels, e.g. item 4 with rows of 50
            // and offset 10 gives 210; a non-cyclic wheel is bounded by 0 and count times the row
            // height, a cyclic one by the full int range.
            lastScrollY = currentItem * getItemHeight() + scrollingOffset;
            int maxY = isCyclic ? 0x7FFFFFFF : itemsCount() * getItemHeight();
            int minY = isCyclic ? -maxY : 0;
            scroller.fling(0, lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
            setNextMessage(MSG_SCROLL);
            return true;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are still consumed when disabled or without an adapter, so they do not reach
        // views behind.
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // A drag ends here with justify when the detector took no action on the lift; a fling is
        // settled later by the handler.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            if (isScrollingPerformed) {
                justify();
            }
        }
        return true;
    }

    /** Lays out the item views from (current - visible/2 - 1) to (current + visible/2 + 1). */
    private void buildItems() {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
        itemsLayout.removeAllViews();
        // One row more than half on each side: with 5 visible items half is 3 and 7 rows are
        // built, current - 3 to current + 3, so rows entering during a scroll already exist.
        int half = visibleItems / 2 + 1;
        firstItem = currentItem - half;
        int count = itemsCount();
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View view = null;
            if (viewAdapter != null && count > 0) {
                int index = i;
                if (isCyclic) {
                    index = ((i % count) + count) % count;
                }
                if (index >= 0 && index < count) {
                    view = viewAdapter.getItem(index, null, itemsLayout);
                } else {
                    view = viewAdapter.getEmptyItem(null, itemsLayout);
                }
            }
            // A blank view fills any row the adapter returned nothing for, keeping the row count
            // at 2 * half + 1, which onDraw's position maths relies on.
            if (view == null) {
                view = new View(getContext());
            }
            itemsLayout.addView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        itemsDirty = false;
    }

    private void measureItems(int width) {
        itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Width is fixed and height unspecified so each row takes its natural height, which then
        // becomes the cached itemHeight.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
        if (itemsLayout.getChildCount() > 0 && itemsLayout.getChildAt(0).getMeasuredHeight() > 0) {
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        buildItems();
        measureItems(width);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Without an exact height the wheel asks for visibleItems rows plus padding, e.g. 5 rows
        // of 40 px make 200, capped by an AT_MOST limit.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int desired = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                    ? Math.min(desired, height) : desired;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter == null || itemsCount() == 0) {
            return;
        }
        if (itemsDirty || itemsLayout == null) {
            buildItems();
            measureItems(getWidth());
        }
        int height = getItemHeight();
        canvas.save();
        // Shifts the layout so the current row is centred: with half 3, rows of 40 and a 200 px
        // view, top = 3 * 40 + (40 - 200) / 2 = 40, putting that row at 80..120 around the centre
        // 100; scrollingOffset then moves it by its pixels.
        int top = (currentItem - firstItem) * height + (height - getHeight()) / 2;
        canvas.translate(0, -top + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();

        int center = getHeight() / 2;
        // Drawn after the rows, so the band of one row height at the centre lies over them.
        canvas.drawRect(0, center - height / 2, getWidth(), center + height / 2, centerPaint);
    }
}
