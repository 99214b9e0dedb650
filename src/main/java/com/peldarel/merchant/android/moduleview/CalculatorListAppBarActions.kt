/*
 * Holds an empty composable with a row receiver, for passing where row content is required but
 * none should appear.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object CalculatorListAppBarActions {
    @JvmField
    val empty: @Composable RowScope.() -> Unit = {}
}
