/*
 * Handles a keyboard action by moving focus to the next element in focus order, ignoring the
 * action scope it receives.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

private class TextFieldStepperMoveFocusNext(
  private val focusManager: FocusManager
) : (KeyboardActionScope) -> Unit {
  override fun invoke(scope: KeyboardActionScope) {
    focusManager.moveFocus(FocusDirection.Next)
  }
}
