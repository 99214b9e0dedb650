/*
 * No-argument factory for a fresh, empty string state, matching remember's initializer shape.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object ConfirmPasswordState : () -> MutableState<String> {
  override fun invoke(): MutableState<String> {
    return mutableStateOf("")
  }
}
