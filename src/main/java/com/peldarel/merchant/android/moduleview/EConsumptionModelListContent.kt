/*
 * Renders the model picker destination with the select-model title and the page title as subtitle.
 * It lists the models that the view model currently offers, labelled by ModelItemLabel. Tapping a
 * row goes to ModelSelectedAction, which stores the model, logs it and pops back.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.moduleview.ui.common.DataList
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.selectModel

class EConsumptionModelListContent(private val titleChange: (title: String) -> Unit, private val subtitleChange: (subtitle: String) -> Unit, private val pageTitle: String, private val viewModel: ElectricalConsumptionViewModel, private val navController: NavHostController): @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        titleChange((L.electricalConsumption.title.selectModel()))
        subtitleChange(pageTitle)
        val items = viewModel.currentModelList()
        // With an empty model list, DataList is skipped and nothing is drawn below the app bar.
        if (items.isNotEmpty()) {
            DataList(list = items, onItemClick = ModelSelectedAction(viewModel, navController), itemString = ModelItemLabel )
        }
    }
}
