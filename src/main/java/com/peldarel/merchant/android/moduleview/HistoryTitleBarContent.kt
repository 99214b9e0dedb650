/*
 * Top bar for the history screen, with a fixed history title, the module title as subtitle and an
 * edit/done action button.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable
import com.peldarel.merchant.android.moduleview.ui.common.NavTopAppBar
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.history

internal class HistoryTitleBarContent(
    private val moduleTitle: String,
    private val vm: ChillerEfficiencyHistoryModel
) {
    @Composable
    operator fun invoke() {
        NavTopAppBar(
            L.chillerEfficiency.title.history(),
            subtitle = moduleTitle,
            actions = { EditButtonContent(vm)(this) }
        )
    }
}
