/*
 * Holds four composable icon lambdas as object fields so each instance is created once and reused:
 * one share icon and three identical outlined drop-down arrows.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.outlined.ArrowDropDown
import androidx.compose.runtime.Composable

// Cached composable lambdas used by the DIP switch screen.
internal object ComposableSingletonsDipSwitchActivityKt {
  internal val lambda_1: @Composable () -> Unit = {
    Icon(Icons.Default.Share, null)
  }

  /**
   * The three drop-down lambdas are separate fields with the same body, so changing one arrow
   * leaves the other two as they are.
   */
  internal val lambda_2: @Composable () -> Unit = {
    Icon(
      Icons.Outlined.ArrowDropDown,
      ""
    )
  }

  internal val lambda_3: @Composable () -> Unit = {
    Icon(
      Icons.Outlined.ArrowDropDown,
      ""
    )
  }

  internal val lambda_4: @Composable () -> Unit = {
    Icon(
      Icons.Outlined.ArrowDropDown,
      ""
    )
  }
}
