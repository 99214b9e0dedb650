package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable

internal class TitleAppBarScaffoldContent(
    private val title: String,
    private val subtitle: String,
    private val content: @Composable ((String) -> Unit, (String) -> Unit) -> Unit,
    private val setTitle: (String) -> Unit,
    private val setSubtitle: (String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Scaffold(
            topBar = { NavTopAppBar(title, subtitle) }
        ) {
            // Content receives setTitle and setSubtitle unchanged. The top bar here shows title
            // and subtitle exactly as passed in.
            content(setTitle, setSubtitle)
        }
    }
}
