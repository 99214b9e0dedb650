/*
 * Provides a lazy-list item that shows a section header built from the additional-charges title by
 * vrvPipeRefrigerant.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.peldarel.merchant.android.moduleview.ui.common.SectionHeader
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.vrvPipeRefrigerant

@Suppress("ClassName")
internal object AdditionalChargesActivityLambda17 {
    /**
     * The call runs on each composition of the item, so the header shows whatever
     * vrvPipeRefrigerant returns at that time.
     */
    @JvmField
    val `lambda-9`: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(
            text = vrvPipeRefrigerant(L.additionalCharges.title)
        )
    }
}
