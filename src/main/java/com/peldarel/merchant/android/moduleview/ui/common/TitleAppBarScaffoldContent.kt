/*
 * Scaffold content objects that place a title app bar above caller-supplied content. The content
 * receives setter callbacks so it can change the title and subtitle shown in the bar. The second
 * variant also shares a mutable app bar state between the top bar and the body.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class TitleAppBarScaffoldContent(
    private val title: String,
    private val subtitle: String,
    private val content: @Composable ((String) -> Unit, (String) -> Unit) -> Unit,
    private val setTitle: (String) -> Unit,
    private val setSubtitle: (String) -> Unit,
    private val backClick: (() -> Unit)?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Scaffold(
            topBar = { NavTopAppBar(title, subtitle, backClick) }
        ) {
            // Only the setter callbacks reach the content; the title and subtitle strings
            // themselves go only to the top bar.
            content(setTitle, setSubtitle)
        }
    }
}

/**
 * 组合 Scaffold：把 [TitleAppBarTopBar] 和 [TitleAppBarBody] 拼装起来。
 */
internal class TitleAppBarActionsScaffoldContent(
    private val title: String,
    private val subtitle: String,
    private val appBarState: MutableState<AppBarState>,
    private val content: @Composable (
        setTitileStr: (String) -> Unit,
        setSubTitileStr: (String) -> Unit,
        appBarState: AppBarState,
    ) -> Unit,
    private val setTitle: (String) -> Unit,
    private val setSubtitle: (String) -> Unit,
    private val backClick: (() -> Unit)?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Top bar and body are helper objects that are built and invoked inline on each
        // recomposition, and the body also receives the Scaffold's inner padding.
        Scaffold(
            topBar = { TitleAppBarTopBar(title, subtitle, appBarState, backClick)() },
            content = {
                TitleAppBarBody(
                    content,
                    setTitle,
                    setSubtitle,
                    appBarState,
                )(it)
            },
        )
    }
}
