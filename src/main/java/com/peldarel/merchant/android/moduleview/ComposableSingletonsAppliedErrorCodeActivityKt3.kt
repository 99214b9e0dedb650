/*
 * Holds one reassignable RowScope composable that draws nothing; every later reader sees any
 * replacement.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsAppliedErrorCodeActivityKt3 {

  var lambda3: @Composable RowScope.() -> Unit = {
  }
}
