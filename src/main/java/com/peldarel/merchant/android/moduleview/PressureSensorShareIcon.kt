/*
 * Draws the filled Material share icon with the default Icon tint and size.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable

internal object PressureSensorShareIcon {

    @Composable
    operator fun invoke() {

        Icon(
            Icons.Default.Share, null,
        )
    }
}
