/*
 * Holds one shared composable lambda that draws the default Close icon. Padding comes before size,
 * so the 24dp icon gets 15dp on every side, for a 54dp by 54dp layout.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsTextfieldComponentsKt2 {
  val lambda_2: @Composable () -> Unit = {
    Icon(Icons.Default.Close, "", Modifier.padding(15.dp).size(24.dp))
  }
}
