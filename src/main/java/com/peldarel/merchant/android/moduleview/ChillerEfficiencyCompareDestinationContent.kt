/*
 * Hosts the compare route. It installs the given ViewModelStoreOwner as LocalViewModelStoreOwner
 * and then composes the compare scaffold inside that scope, passing it the module title and the
 * module view model.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry

/**
 * Wraps Jetpack Compose calls for compare route.
 */
internal class ChillerEfficiencyCompareDestinationContent(
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val moduleTitle: String,
    private val viewModel: ChillerEfficiencyViewModel,
) {
    @Composable
    fun Content(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // The scaffold resolves its history model from LocalViewModelStoreOwner.current and fails
        // through checkNotNull when no owner is set. Providing the route's owner here means the
        // model comes from that owner instead of whatever owner the navigation host would
        // otherwise supply.
        CompositionLocalProvider(
            LocalViewModelStoreOwner provides viewModelStoreOwner,
        ) {
            ChillerEfficiencyCompareScaffoldContent(
                moduleTitle = moduleTitle,
                viewModel = viewModel,
            ).Content()
        }
    }
}
