/*
 * Tap handler that ignores the tap position and clears focus from the focused field.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

private class ChangePasswordClearFocus(
  private val focusManager: FocusManager,
) : (Offset) -> Unit {
  override fun invoke(offset: Offset) {
    focusManager.clearFocus()
  }
}
