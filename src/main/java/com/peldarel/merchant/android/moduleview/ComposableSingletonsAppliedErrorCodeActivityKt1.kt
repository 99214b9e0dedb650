/*
 * Shares one reassignable composable that draws the share icon without a content description;
 * replacing it changes what every later reader draws.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable

object ComposableSingletonsAppliedErrorCodeActivityKt1 {

  var lambda1: @Composable () -> Unit = {
    Icon(Icons.Default.Share, null)
  }
}
