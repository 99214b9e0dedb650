/*
 * Adapts a title panel into Scaffold's content slot by forwarding the title and subtitle setters
 * and the current AppBarState to the caller-supplied content.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * 标题面板的内容区。
 *
 * 把标题 / 副标题的写回函数和当前 AppBarState 传给上层提供的 content。
 */
internal class TitleAppBarBody(
    private val content: @Composable (
        setTitileStr: (String) -> Unit,
        setSubTitileStr: (String) -> Unit,
        appBarState: AppBarState,
    ) -> Unit,
    private val setTitle: (String) -> Unit,
    private val setSubtitle: (String) -> Unit,
    private val appBarState: MutableState<AppBarState>,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(it: PaddingValues) {
        // The padding argument is not passed on. The content sees the AppBarState value read at
        // this composition, and a change to the holder recomposes it.
        content(setTitle, setSubtitle, appBarState.value)
    }
}
