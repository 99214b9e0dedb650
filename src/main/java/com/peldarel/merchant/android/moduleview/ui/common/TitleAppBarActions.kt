/*
 * Adapts an AppBarState holder into a row-scoped composable, so a top bar's action slot runs the
 * actions of the current state.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * 顶栏的"自定义操作区"：在 RowScope 中调用当前 AppBarState 的 actions。
 */
internal class TitleAppBarActions(
    private val appBarState: MutableState<AppBarState>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(rowScope: RowScope) {
        // The state is read during composition, so replacing the AppBarState recomposes this slot
        // with the new actions.
        appBarState.value.actions(rowScope)
    }
}
