/*
 * Supplies one shared composable that draws the filled Material share icon.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object AdditionalChargesActivityLambda12 {
    /**
     * A null contentDescription makes accessibility services treat the icon as decorative.
     */
    @JvmField
    val `lambda-4`: @Composable () -> Unit = { Icon(Icons.Default.Share, contentDescription = null) }
}
