/*
 * Lets a parameterless composable fill Scaffold's content slot, which expects a PaddingValues
 * parameter.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

/**
 * Scaffold 内容区的适配：不使用 padding，直接调用上层提供的 content。
 */
internal class TitleAppBarPaddedContent(
    private val content: @Composable () -> Unit,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // The padding Scaffold supplies is dropped, so any top bar inset must be handled inside
        // content.
        content()
    }
}
