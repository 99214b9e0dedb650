/*
 * Renders one lazy-list header for a category by delegating entirely to SectionHeader.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.peldarel.merchant.android.moduleview.ui.common.SectionHeader

@Composable
internal fun LazyItemScope.DealerDirectoryStickyHeader(
    category: String
) {
    SectionHeader(category)
}
