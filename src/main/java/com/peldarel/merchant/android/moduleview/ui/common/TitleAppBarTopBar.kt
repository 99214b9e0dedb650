/*
 * Builds the top bar by passing title, subtitle and the optional back handler to NavTopAppBar,
 * with the actions taken from AppBarState.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * 带标题栏的顶栏区域 (标题 + 副标题 + 自定义操作区)。
 */
internal class TitleAppBarTopBar(
    private val title: String,
    private val subtitle: String,
    private val appBarState: MutableState<AppBarState>,
    private val backClick: (() -> Unit)?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The receiver `this` of the trailing lambda is passed on as the RowScope for
        // TitleAppBarActions.
        NavTopAppBar(title, subtitle, backClick) { TitleAppBarActions(appBarState)(this) }
    }
}
