package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object AdditionalChargesActivityLambda10 {
    /**
     * Same empty row content as lambda-1, but held as a separate instance.
     */
    @JvmField
    val `lambda-2`: @Composable RowScope.() -> Unit = {}
}
