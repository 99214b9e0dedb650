/*
 * Holds one shared composable lambda that draws the filled Clear icon, labelled "Clear" for
 * accessibility services.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable

internal object ComposableSingletonsTextfieldComponentsKt4 {
  val lambda_4: @Composable () -> Unit = {
    Icon(Icons.Filled.Clear, "Clear")
  }
}
