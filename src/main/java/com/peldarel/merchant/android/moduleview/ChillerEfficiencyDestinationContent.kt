/*
 * Hosts the history route. It obtains the history model from the given owner and starts one
 * refresh when the content enters composition. It then draws a scaffold whose top bar is the
 * history title bar content and whose body is the history screen content. The same model instance
 * goes to the refresh, the title bar and the body, so all three work on one state.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

/**
 * Wraps Jetpack Compose calls for history route.
 */
internal class ChillerEfficiencyDestinationContent(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val moduleTitle: String,
    private val viewModel: ChillerEfficiencyViewModel,
    private val navController: NavHostController,
) {
    @Composable
    fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Unlike the compare scaffold, this reads the owner directly from the constructor rather
        // than from LocalViewModelStoreOwner, so no provider is needed.
        val vm: ChillerEfficiencyHistoryModel = viewModel(viewModelStoreOwner = viewModelStoreOwner)
        // The constant key true launches the effect once when Content enters composition and does
        // not restart it on recomposition; it is cancelled when Content leaves composition.
        LaunchedEffect(true) {
            // RefreshHistoryAction is invoked with the effect's CoroutineScope as its argument.
            RefreshHistoryAction(vm)(this)
        }
        TitleAppBarScaffold(
            topBar = {
                HistoryTitleBarContent(
                    moduleTitle = moduleTitle,
                    vm = vm,
                )()
            },
        ) {
            ChillerEfficiencyHistoryScreenContent(
                viewModel = viewModel,
                navController = navController,
                vm = vm,
            ).Content()
        }
    }
}
