/*
 * Supplies another composable that draws the filled Material share icon with no content
 * description.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object AdditionalChargesActivityLambda16 {
    /**
     * This is a separate instance from the share icons in AdditionalChargesActivityLambda12,
     * AdditionalChargesActivityLambda13 and AdditionalChargesIcons, so editing one leaves the
     * others as they are.
     */
    @JvmField
    val `lambda-8`: @Composable () -> Unit = { Icon(Icons.Default.Share, contentDescription = null) }
}
