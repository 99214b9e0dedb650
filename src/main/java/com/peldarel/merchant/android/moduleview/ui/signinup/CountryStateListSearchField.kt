/*
 * Composes the state search field as a lazy-list item. When not skipped, it reads the current
 * query from filterText and reuses a remembered change handler. It then hands both to
 * SearchTextField with the "Search State" label, so each keystroke updates filterText and the
 * field recomposes showing the new text.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.sourceInformation

import com.peldarel.merchant.android.moduleview.ui.common.SearchTextField

internal class CountryStateListSearchField(
    private val filterText: MutableState<String>
) : kotlin.jvm.functions.Function3<androidx.compose.foundation.lazy.LazyItemScope, androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: androidx.compose.foundation.lazy.LazyItemScope, p2: androidx.compose.runtime.Composer, p3: kotlin.Int) {
        // The skip test compares p3 masked with 0x51 against 0x10, and it also needs the composer
        // to be skipping. For example, p3 = 0x10 may skip, but p3 = 0x50 recomposes.
        if ((p3 and 0x51 xor 0x10) == 0 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventStart(-1885562032, p3, -1, "com.peldarel.merchant.android.moduleview.ui.signinup.CountryStateList.<anonymous>.<anonymous> (RegisterScreen.kt:585)")
            }
            val query = filterText.value
            // Reuse the remembered change handler unless the state holder changed
            p2.startReplaceableGroup(1157296644)
            sourceInformation(p2, "CC(remember)P(1):Composables.kt#9igjgp")
            val changed = p2.changed(filterText)
            var onQueryChange = p2.rememberedValue()
            // A new handler is created on first composition, when Composer.Empty is returned, or
            // when a different filterText object arrives. Otherwise the stored one is reused.
            if (changed || onQueryChange === Composer.Empty) {
                onQueryChange = CountryStateListSearchChanged(filterText)
                p2.updateRememberedValue(onQueryChange)
            }
            p2.endReplaceableGroup()
            SearchTextField(
                query,
                onQueryChange as (String) -> Unit,
                "Search State",
                null,
                null,
                null,
                p2,
                384,
                56
            )
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventEnd()
            }
        }
    }
}
