/*
 * Renders the category picker destination. It sets the app bar title to the localized
 * select-category text and the subtitle to the page title, then lists the view model's categories
 * as plain strings. Tapping a row hands the string to CategorySelectedAction, which stores it in
 * the shared view model and pops back.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.moduleview.ui.common.DataList
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.selectCategory

class CategoryListContent(private val titleChange: (title: String) -> Unit, private val subtitleChange: (subtitle: String) -> Unit, private val pageTitle: String, private val viewModel: ElectricalConsumptionViewModel, private val navController: NavHostController): @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override operator fun invoke(animatedContentScope: AnimatedContentScope, navBackStackEntry: NavBackStackEntry) {
        // Both callbacks run during composition, so they fire again on every recomposition of this
        // destination.
        titleChange((L.electricalConsumption.title.selectCategory()))
        subtitleChange(pageTitle)
        DataList(list = viewModel.categoryList(), onItemClick = CategorySelectedAction(viewModel, navController), itemString = CategoryItemLabel)
    }
}
