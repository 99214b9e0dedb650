package com.priritec.peldarel.ui.widget;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted() method is called when the user starts scrolling the wheel.
 * It's called once when wheel scrolling starts. Multiple calls to setCurrentItem
 * during the single scrolling won't generate multiple calls of onScrollingStarted().
 * <p>The onScrollingFinished() method is called when the user finishes scrolling the wheel.
 * It's called once when wheel scrolling ends.
 * <p>Both this methods are called even for single-clicking while wheel was not scrolling.
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * Callback method to be invoked when scrolling stops.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
