/*
 * Draws a list section header labelled with the model type's toString text, so the wording follows
 * that type's string conversion.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.peldarel.merchant.android.moduleview.ui.common.SectionHeader

internal class SysCompSectionHeader(
    private val modelType: TechSpecModelType,
) {
    @Composable
    operator fun invoke(stickyHeader: LazyItemScope) {
        SectionHeader(modelType.toString())
    }
}
