package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * App Bar 状态
 */
data class AppBarState(
    var actions: @Composable RowScope.() -> Unit = {},
    var moduleName : String = ""
)
