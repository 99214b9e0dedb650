/*
 * Lowers the number held as text in a shared state by one step and reports it, with a floor at an
 * optional minimum.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

private class TextFieldStepperDecrease(
  private val min: Double?,
  private val step: Double,
  private val proceed: Ref.BooleanRef,
  private val onValueChange: (Double) -> Unit,
  private val editingValue: MutableState<String>
): () -> Unit {
  override fun invoke() {
    min?.let { min ->
      if ((editingValue.value.toDoubleOrNull() ?: return) - step < min) {
        proceed.element = false
        editingValue.value = min.toString()
        onValueChange(min)
      }
    }
    // This class never sets proceed back to true, so once it is cleared, this branch is skipped on
    // every later call.
    if (proceed.element) {
      val newValue = (editingValue.value.toDoubleOrNull() ?: return) - step
      editingValue.value = newValue.toString()
      onValueChange(newValue)
    }
  }
}
