/*
 * Offers the filled Material share icon, with no content description, under a readable property
 * name.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object AdditionalChargesIcons {
    @JvmField
    val share: @Composable () -> Unit = { Icon(Icons.Default.Share, contentDescription = null) }
}
