/*
 * Raises the number held as text in a shared state by one step and reports it, capped at an
 * optional maximum.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

private class TextFieldStepperIncrease(
  private val max: Double?,
  private val step: Double,
  private val proceedAdd: Ref.BooleanRef,
  private val onValueChange: (Double) -> Unit,
  private val editingValue: MutableState<String>
): () -> Unit {
  override fun invoke() {
    // The value is parsed once, and non-numeric text makes the call a no-op.
    val current = editingValue.value.toDoubleOrNull() ?: return
    max?.let { max ->
      if (current + step > max) {
        proceedAdd.element = false
        editingValue.value = max.toString()
        onValueChange(max)
      }
    }
    // This class never sets proceedAdd back to true, so once it is cleared, the normal step is
    // skipped on later calls.
    if (proceedAdd.element) {
      val newValue = current + step
      editingValue.value = newValue.toString()
      onValueChange(newValue)
    }
  }
}
