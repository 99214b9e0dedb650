/*
 * Provides a lazy-list item that shows a section header built from the additional-charges title by
 * systemCorrection.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.peldarel.merchant.android.moduleview.ui.common.SectionHeader
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.systemCorrection

@Suppress("ClassName")
internal object AdditionalChargesActivityLambda2 {
    /**
     * This differs from the header in AdditionalChargesActivityLambda17 only in which function is
     * applied to the same title value.
     */
    @JvmField
    val `lambda-10`: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(
            text = systemCorrection(L.additionalCharges.title)
        )
    }
}
