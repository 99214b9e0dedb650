/*
 * Composable with an empty body, so placing it in a layout draws nothing.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable

@Composable
public fun BlanketWarrantyLambda2() {
  // Intentionally empty.
}
