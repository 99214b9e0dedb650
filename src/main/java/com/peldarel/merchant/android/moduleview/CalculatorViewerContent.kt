/*
 * Passes a CalculatorViewModel to CalculatorViewerScreen.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
public fun CalculatorViewerContent() {
  // viewModel() returns the instance scoped to the current owner, so it persists across
  // recompositions.
  val model: CalculatorViewModel = viewModel()
  CalculatorViewerScreen(model)
}
