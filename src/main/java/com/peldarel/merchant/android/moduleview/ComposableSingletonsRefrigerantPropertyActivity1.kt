/*
 * Draws the default share icon; the null contentDescription leaves it without a spoken label for
 * accessibility services.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable

internal object ComposableSingletonsRefrigerantPropertyActivity1 {
    val content: @Composable () -> Unit = {
        Icon(Icons.Default.Share, contentDescription = null)
    }
}
