/*
 * Passes an AppliedProjectViewModel to AppliedProjectMainScreen.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
public fun AppliedProjectLambda2() {
  // viewModel() returns the instance scoped to the current owner, so it persists across
  // recompositions.
  val model: AppliedProjectViewModel = viewModel()
  AppliedProjectMainScreen(model)
}
