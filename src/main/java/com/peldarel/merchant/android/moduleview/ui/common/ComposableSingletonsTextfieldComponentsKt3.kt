/*
 * Holds one shared composable lambda that draws the filled ChevronRight icon, with an empty
 * description and the Icon defaults for size and tint.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable

internal object ComposableSingletonsTextfieldComponentsKt3 {
  val lambda_3: @Composable () -> Unit = {
    Icon(Icons.Filled.ChevronRight, "")
  }
}
