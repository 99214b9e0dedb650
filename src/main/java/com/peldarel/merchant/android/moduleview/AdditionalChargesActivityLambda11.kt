/*
 * Keeps one empty composable with a row receiver, for a row slot that must be filled but should
 * draw nothing.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object AdditionalChargesActivityLambda11 {
    @JvmField
    val `lambda-3`: @Composable RowScope.() -> Unit = {}
}
