package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * App Bar 状态
 */
data class AppBarState(
    @set:JvmName("actionsValue") @get:JvmName("actionsValue")
    var actions: @Composable RowScope.() -> Unit = {},
    @set:JvmName("moduleNameValue") @get:JvmName("moduleNameValue")
    var moduleName : String = ""
) {
    // Java-style setters some screens call.
    fun setActions(value: @Composable RowScope.() -> Unit) { actions = value }

    fun setModuleName(value: String) { moduleName = value }
}
