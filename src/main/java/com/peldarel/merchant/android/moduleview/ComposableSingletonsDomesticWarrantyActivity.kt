/*
 * Holds one composable for a reload button's content: a refresh icon followed by the localized
 * reload label in the theme's button style.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.reload

object ComposableSingletonsDomesticWarrantyActivity {
  /**
   * The RowScope receiver means it can only fill a Row-based slot, which lays the icon and text
   * side by side.
   */
  internal val reloadButtonContent: @Composable RowScope.() -> Unit = {
    Icon(imageVector = Icons.Filled.Refresh, contentDescription = "")
    Text(
        text = reload(L.general.button), style = MaterialTheme.typography.button)
  }
}
