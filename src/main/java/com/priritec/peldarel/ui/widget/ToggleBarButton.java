/*
 * A ToggleButton whose label is the same in both checked states.
 */
package com.priritec.peldarel.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class ToggleBarButton extends ToggleButton {

  public ToggleBarButton(Context context) {
    super(context, null);
  }

  public ToggleBarButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Setting the on and off text to the same value keeps the label from changing when the button is
   * toggled.
   */
  public void setLabel(CharSequence label) {
    setTextOn(label);
    setTextOff(label);
  }
}
