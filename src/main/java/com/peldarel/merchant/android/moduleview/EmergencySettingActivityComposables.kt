/*
 * Holds two composables: a header for lazy-list items, which passes the emergency setting title
 * through selectOption and shows the result as section text, and an empty composable that draws
 * nothing.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.peldarel.merchant.android.moduleview.ui.common.SectionText
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.selectOption

internal object EmergencySettingActivityComposables {
    val selectOptionHeader: @Composable LazyItemScope.() -> Unit =
        @Composable {
            SectionText(selectOption(L.emergencySetting.title))
        }

    val emptyPreview: @Composable () -> Unit =
        @Composable {

        }

}
