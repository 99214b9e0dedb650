/*
 * Provides a single reusable composable that draws the Material share icon.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable

internal object ComposableSingletonsControlCardAdapterActivityKt1 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null content description means accessibility services give this icon no spoken label.
        Icon(imageVector = Icons.Default.Share, contentDescription = null)
    }
}
