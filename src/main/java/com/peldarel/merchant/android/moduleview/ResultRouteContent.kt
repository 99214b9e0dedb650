package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.content.Intent
import android.widget.Toast

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.invalidDataFormat

/**
 * Route body for one history result. It looks the result up by the "itemId" argument and leaves
 * the screen when no result matches.
 */
internal class ResultRouteContent(
    private val viewModel: ChillerEfficiencyViewModel,
    private val context: Context,
    private val navController: NavHostController,
    private val moduleTitle: String,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override operator fun invoke(
        scope: AnimatedContentScope,
        navBackStack: NavBackStackEntry,
    ) {
        // A missing argument becomes an empty key. It is looked up like any other key, and a miss
        // falls through to the else branch.
        val itemId = navBackStack.arguments?.getString("itemId") ?: ""
        val item = viewModel.chillerCalculatorResultWithDateKey(itemId)

        if (item != null) {
            // This model comes from the composition's ViewModelStoreOwner, not from the
            // constructor, and is the one filled from the stored result.
            val vm: ChillerEfficiencyViewModel = viewModel()
            // This runs on every recomposition of this route, so it refills vm from item each
            // time.
            vm.populateDataFromResult(item)
            // The share text starts with the page title, which only the shared viewModel was given.
            vm.pageTitle = viewModel.pageTitle

            // The share text comes from vm; the chooser title comes from the shared viewModel.
            val chooserIntent = Intent.createChooser(
                Helper.sharingTextIntent(vm.shareText()),
                viewModel.pageTitle,
            )

            TitleAppBarScaffold(
                topBar = {
                    ChillerEfficiencyResultTopBarContent(
                        item, moduleTitle, viewModel, context, chooserIntent, vm
                    ).Content()
                },
                content = { ResultScreenContent(viewModel, vm, navController)() }
            )
        } else {
            // This runs once as an effect, so recompositions before the route is popped do not
            // repeat the toast or navigateUp.
            LaunchedEffect(itemId) {
                Toast.makeText(context, L.error.message.invalidDataFormat(), Toast.LENGTH_SHORT).show()
                navController.navigateUp()
            }
        }
    }
}
