package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.peldarel.merchant.android.moduleview.ui.common.SectionHeader

/**
 * 顯示型號類型的 StickyHeader 標頭。
 */
internal class StickyHeaderContent(
    private val modelType: TechSpecModelType,
) {
    @Composable
    operator fun invoke(stickyHeaderScope: LazyItemScope) {
        // The label is modelType's toString, so changing that changes the header text.
        SectionHeader(text = modelType.toString())
    }
}
