/*
 * Holds one shared composable lambda that draws the default Search icon at 24dp by 24dp, so
 * callers of lambda_1 reuse one instance.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsTextfieldComponentsKt1 {
  val lambda_1: @Composable () -> Unit = {
    Icon(Icons.Default.Search, "", Modifier.size(24.dp))
  }
}
