/*
 * Handles a keyboard action by clearing focus and ignoring the action scope it receives.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusManager

private class TextFieldStepperClearFocusOnDone(
  private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {
  override fun invoke(scope: KeyboardActionScope) {
    // With force set to true, focus is cleared even if the focused element asks to keep it.
    focusManager.clearFocus(force = true)
  }
}
