/*
 * Header for the course listing that shows its state string through SectionHeader.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.peldarel.merchant.android.moduleview.ui.common.SectionHeader

class CourseListingStickyHeader(
    private val state: String,
) {
    @Composable
    fun LazyItemScope.Content() {
        SectionHeader(state)
    }

}
