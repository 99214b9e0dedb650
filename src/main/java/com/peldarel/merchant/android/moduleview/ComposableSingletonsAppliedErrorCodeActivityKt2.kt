/*
 * Holds one reassignable RowScope composable that draws nothing; every later reader sees any
 * replacement.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsAppliedErrorCodeActivityKt2 {

  var lambda2: @Composable RowScope.() -> Unit = {
  }
}
