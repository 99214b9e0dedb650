/*
 * Each new input string is passed through toValidNumberValue, and the result replaces the shared
 * editing text.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.runtime.MutableState
import com.peldarel.merchant.android.common.toValidNumberValue

private class TextFieldStepperValidate(
  private val editingValue: MutableState<String>
) : (String) -> Unit {
  override fun invoke(text: String) {
    editingValue.value = text.toValidNumberValue()
  }
}
