/*
 * Subclass of ToggleButtonGroup that adds no behaviour. The one-argument constructor passes null
 * attributes to the parent.
 */
package com.priritec.peldarel.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.priritec.common.ui.widget.ToggleButtonGroup;

public class ToggleBar extends ToggleButtonGroup {

  public ToggleBar(Context context) {
    super(context, null);
  }

  public ToggleBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

}
