/*
 * Module-internal composable with an empty body, so it draws nothing where it is placed.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable

@Composable
internal fun CalculatorViewerLambda2() {
  // Intentionally empty.
}
