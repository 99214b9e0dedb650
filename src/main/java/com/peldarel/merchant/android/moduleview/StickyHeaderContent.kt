/*
 * Provides sticky header content for lazy lists, and each one draws a SectionHeader. One is titled
 * by a grouped section's map key, the other by a TechSpecModelType's toString text.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.peldarel.merchant.android.moduleview.ui.common.SectionHeader
import com.mellarix.daikinkmm.BaseItem

/**
 * Sticky header content showing the section's key as its title.
 */
private class StickyHeaderContent(
    private val entry: Map.Entry<String, List<BaseItem>>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        SectionHeader(text = entry.key)
    }
}

/**
 * 顯示型號類型的 StickyHeader 標頭。
 */
internal class TechSpecStickyHeaderContent(
    private val modelType: TechSpecModelType,
) {
    @Composable
    operator fun invoke(stickyHeaderScope: LazyItemScope) {
        // The header text is exactly what modelType's toString returns, and the scope is unused.
        SectionHeader(text = modelType.toString())
    }
}
