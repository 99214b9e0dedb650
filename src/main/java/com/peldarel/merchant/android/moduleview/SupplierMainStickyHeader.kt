/*
 * Composable sticky header for one letter group of the supplier list, showing the group's initial
 * character as a section header.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.peldarel.merchant.android.moduleview.ui.common.SectionHeader

class SupplierMainStickyHeader(private val initial: Char) {
    @Composable
    operator fun invoke(stickyHeader: LazyItemScope) {
        SectionHeader(initial.toString())
    }
}
