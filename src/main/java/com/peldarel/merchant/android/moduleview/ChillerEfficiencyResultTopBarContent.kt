/*
 * Builds the result page's top app bar. The title joins the history label and the result's site
 * name with " > ", and the module title is the subtitle. The actions slot holds the share button,
 * to which the view models, context and share intent pass unchanged.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.Composable

import com.peldarel.merchant.android.moduleview.ui.common.NavTopAppBar
import com.mellarix.daikinkmm.ChillerCalculatorResult
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.history

/**
 * Wraps Jetpack Compose calls for [NavTopAppBar].
 */
internal class ChillerEfficiencyResultTopBarContent(
    private val result: ChillerCalculatorResult,
    private val moduleTitle: String,
    private val viewModel: ChillerEfficiencyViewModel,
    private val context: Context,
    private val shareIntent: Intent,
    private val vm: ChillerEfficiencyViewModel,
) {
    /**
     * Inside the actions lambda, this is the RowScope that NavTopAppBar supplies, which is why it
     * can be handed to ChillerEfficiencyNavActions.Content.
     */
    @Composable
    fun Content() {
        // Example: with a history label of "History" and a site name of "Plant A", the title reads
        // "History > Plant A".
        NavTopAppBar(
            title = history(L.chillerEfficiency.title) + " > " + result.siteName,
            subtitle = moduleTitle,
            actions = {
                ChillerEfficiencyNavActions(
                    viewModel = viewModel,
                    context = context,
                    shareIntent = shareIntent,
                    vm = vm,
                ).Content(this)
            },
        )
    }
}
