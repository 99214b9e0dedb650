/*
 * Makes a horizontal row of CompoundButton children behave as a single-choice group. Each button
 * added is given an id if it has none, and a shared internal listener. That listener turns a
 * user's check into check(id), and it undoes a user's uncheck of the current button. check(id)
 * sets every child's state while a flag mutes the internal listener. It then tells the outside
 * listener.
 */
package com.priritec.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * A row of toggle buttons that acts like a radio group: checking one unchecks the others, and the
 * listener hears the id of the button that became checked.
 */
public class ToggleButtonGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(ToggleButtonGroup group, int checkedId);
    }

    private int mCheckedId = View.NO_ID;
    /**
     * True only while setChecked changes a button. CompoundButton.setChecked calls its listener
     * synchronously, so this stops the group's own changes from re-entering check().
     */
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mProtectFromCheckedChange) {
                return;
            }
            // Example: buttons 1 and 2, with 1 checked. Tapping 1 again toggles it off and arrives
            // here with isChecked false. Its id equals mCheckedId, so it is quietly checked again.
            if (!isChecked) {
                // A checked button stays checked until another one is chosen.
                if (buttonView.getId() == mCheckedId) {
                    setChecked(buttonView, true);
                }
                return;
            }
            // A newly checked button unchecks the others through check(), which also notifies the
            // outside listener.
            check(buttonView.getId());
        }
    };

    public ToggleButtonGroup(Context context) {
        this(context, null);
    }

    public ToggleButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof CompoundButton) {
            CompoundButton button = (CompoundButton) child;
            // An id is needed because check() and the listener identify buttons only by id.
            if (button.getId() == View.NO_ID) {
                button.setId(View.generateViewId());
            }
            // A button added already checked becomes the group's current choice.
            if (button.isChecked()) {
                mCheckedId = button.getId();
            }
            button.setOnCheckedChangeListener(mChildListener);
        }
        super.addView(child, index, params);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    /**
     * Any id is accepted. An id that matches no child unchecks every button but is still stored
     * and reported. The listener is called even when id is already checked.
     */
    public void check(int id) {
        mCheckedId = id;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CompoundButton) {
                setChecked((CompoundButton) child, child.getId() == id);
            }
        }
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    /**
     * Changes a button's state without the internal listener reacting. The flag is cleared
     * afterwards so that later user taps are heard.
     */
    private void setChecked(CompoundButton button, boolean checked) {
        mProtectFromCheckedChange = true;
        button.setChecked(checked);
        mProtectFromCheckedChange = false;
    }
}
