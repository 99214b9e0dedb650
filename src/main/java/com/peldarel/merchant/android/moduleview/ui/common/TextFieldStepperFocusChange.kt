/*
 * When a numeric text field loses focus, this parses its text, clamps the number into optional
 * bounds, writes it back as text and reports it. Gaining focus does nothing.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

private class TextFieldStepperFocusChange(
  private val min: Double?,
  private val max: Double?,
  private val onValueChange: (Double) -> Unit,
  private val editingValue: MutableState<String>
) : (FocusState) -> Unit {
  override fun invoke(focusState: FocusState) {
    try {
      if (!focusState.isFocused) {
        // Clamp the entered value into the [min, max] range once the field loses focus
        var result = editingValue.value.toDouble()
        // coerceAtMost(min) differs from min only when result is below min. For example, 3.0 with
        // min 5.0 becomes 5.0.
        min?.let { min ->
          if (result.coerceAtMost(min) != min) result = min
        }
        // coerceAtLeast(max) differs from max only when result is above max. For example, 12.0
        // with max 10.0 becomes 10.0.
        max?.let { max ->
          if (result.coerceAtLeast(max) != max) result = max
        }
        editingValue.value = result.toString()
        onValueChange(result)
      }
    } catch (e: NumberFormatException) {
      // Unparseable text reports 0.0 but leaves the editing text as it was.
      onValueChange(0.0)
    }
  }
}
