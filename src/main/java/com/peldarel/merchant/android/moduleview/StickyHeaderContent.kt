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
        // The map key is the section title, so each distinct key gets its own header.
        SectionHeader(text = entry.key)
    }
}
