/*
 * A Gallery that ignores drag moves, answers taps by the item under the finger and sets a fixed
 * fling animation duration. The attribute constructor also records the screen width less a
 * 12-pixel margin and keeps margin layout params built from the XML when none are set yet.
 */
package com.priritec.peldarel.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;

public class GalleryBar extends Gallery {
	private static final String TAG = "GalleryBar";
	private int mScreenWidth;
	ViewGroup.MarginLayoutParams mMarginLayoutParams;

	/**
	 * Skips init, so getScreenWidth returns 0 and no margin params are kept for a bar built this
	 * way.
	 */
	public GalleryBar(Context context) {
		super(context);
	}

	public GalleryBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		this.setSpacing(2);
		// For example, a display 720 pixels wide gives 708.
		mScreenWidth = context.getResources().getDisplayMetrics().widthPixels - 12;
        mMarginLayoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // No layout params are attached while the constructor runs, so they are built from the XML
        // attributes instead.
        if (mMarginLayoutParams == null) {
            mMarginLayoutParams = new ViewGroup.MarginLayoutParams(context,attrs);
		}
	}
	public int getScreenWidth() {
		return mScreenWidth;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Consuming every move without passing it on keeps the gallery from scrolling under a
		// drag; down, up and other actions still reach Gallery.
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return true;
		}
		return super.onTouchEvent(event);
	}

	public boolean onSingleTapUp(MotionEvent e) {
		AdapterView.OnItemClickListener click = getOnItemClickListener();
		final View view = getSelectedView();
		if (view != null && click != null) {
			final int scrollX = getScrollX();
			// The item and its view are taken from the tap point, not the selection. The id passed
			// equals the position, and a tap that hits no child reports nothing.
			final int index = pointToPosition((int)e.getX() + scrollX, (int)e.getY());
			int id = index;
			final View tapped = getChildAt(index - getFirstVisiblePosition());
			if (tapped != null) click.onItemClick(this, tapped, index, id);
		}
		return true;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		setAnimationCacheEnabled(true);
		// Set before delegating, so the fling's animation runs for 500 ms.
		setAnimationDuration(500);
		return super.onFling(e1, e2, velocityX, velocityY);
	}
}
