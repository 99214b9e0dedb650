package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object AdditionalChargesActivityLambda1 {
    /**
     * Draws nothing. It lives in an object, so every caller shares one instance.
     */
    @JvmField
    val `lambda-1`: @Composable RowScope.() -> Unit = {}
}
