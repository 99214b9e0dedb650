/*
 * Draws the Material filled Share icon. The null content description makes accessibility services
 * treat it as decorative.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable

@Composable
public fun ChillerEfficiencyLambda2() {
  Icon(
    imageVector = Icons.Default.Share,
    contentDescription = null
  )
}
