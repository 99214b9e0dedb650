/*
 * Assembles a Material Scaffold from a caller-supplied top bar and body.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable

/**
 * 由上层提供的 topBar 和 content 组成的 Scaffold。
 */
internal class TitleAppBarWithTopBar(
    private val topBar: @Composable () -> Unit,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Scaffold(
            topBar = topBar,
            content = { TitleAppBarPaddedContent(content)(it) },
        )
    }
}
