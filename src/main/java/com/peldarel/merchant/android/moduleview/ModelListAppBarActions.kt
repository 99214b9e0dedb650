package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object ModelListAppBarActions {
    /**
     * Same empty row content as CalculatorListAppBarActions.empty, but held as a separate instance.
     */
    @JvmField
    val empty: @Composable RowScope.() -> Unit = {}
}
