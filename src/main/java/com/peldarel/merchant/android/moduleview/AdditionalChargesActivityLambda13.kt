/*
 * Supplies a second share-icon composable that draws the same thing as the one in
 * AdditionalChargesActivityLambda12.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object AdditionalChargesActivityLambda13 {
    /**
     * It lives in its own object, so it is a separate lambda instance from the other share icons
     * even though the output matches.
     */
    @JvmField
    val `lambda-5`: @Composable () -> Unit = { Icon(Icons.Default.Share, contentDescription = null) }
}
