/*
 * Draws one row of an indexed lazy list of country states. It computes change flags for the scope
 * and the index, and skips the row when those flags permit and the composer is skipping. Otherwise
 * it shows the state's name as a selectable row, selected when its stateCode equals selectedCode.
 */
package com.peldarel.merchant.android.moduleview.ui.signinup

import androidx.compose.runtime.sourceInformation

import com.peldarel.merchant.android.moduleview.ui.common.SelectionTextListItem

class CountryStateListItemContent(
    private val items: List<com.mellarix.daikinkmm.CountryState>,
    private val selectedCode: kotlin.String?,
    private val filteredList: kotlin.jvm.internal.Ref.ObjectRef<List<com.mellarix.daikinkmm.CountryState>>,
    private val onItemClick: kotlin.jvm.functions.Function1<com.mellarix.daikinkmm.CountryState, kotlin.Unit>
) : kotlin.jvm.functions.Function4<androidx.compose.foundation.lazy.LazyItemScope, kotlin.Int, androidx.compose.runtime.Composer, kotlin.Int, kotlin.Unit> {
    override fun invoke(p1: androidx.compose.foundation.lazy.LazyItemScope, p2: kotlin.Int, p3: androidx.compose.runtime.Composer, p4: kotlin.Int) {
        sourceInformation(p3, "C183@8439L26:LazyDsl.kt#428nma")
        // Compose change flags for the scope and index arguments
        var i: kotlin.Int
        if (p4 and 0x6 == 0) {
            // Only an unset flag pair is filled from the composer's change check; bits passed in
            // by the caller are kept.
            i = p4 or if (p3.changed(p1)) 0x4 else 0x2
        } else {
            i = p4
        }
        var i2: kotlin.Int
        if (p4 and 0x30 == 0) {
            i2 = i or if (p3.changed(p2)) 0x20 else 0x10
        } else {
            i2 = i
        }
        // A skip requires the masked flags to equal 0x92. For example, p4 = 0x80 with an unchanged
        // scope and index gives i2 = 0x92, so the row can be skipped. A changed scope sets 0x4
        // instead of 0x2, which gives 0x90 and forces a redraw.
        if (i2 and 0x93 xor 0x92 == 0 && p3.skipping) {
            p3.skipToGroupEnd()
        } else {
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventStart(-1091073711, i2, -1, "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)")
            }
            val countryState = items[p2]
            SelectionTextListItem(countryState.name, CountryStateListItemClick(filteredList, p2, onItemClick), selectedCode == countryState.stateCode, 0, 0f, p3, 0, 24)
            if (androidx.compose.runtime.isTraceInProgress()) {
                androidx.compose.runtime.traceEventEnd()
            }
        }
    }
}
