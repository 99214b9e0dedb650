/*
 * Given a category title, returns a sticky-header composable for a lazy list that renders the
 * title as a section header.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.peldarel.merchant.android.moduleview.ui.common.SectionHeader

val InquiryStickyHeader: (String) -> @Composable LazyItemScope.() -> Unit = { category ->
    {
        SectionHeader(
            text = category,
        )
    }
}
