/*
 * Navigation destination for the supplier list: it reports its fixed page title to the host and
 * draws the main screen with the shared view model.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

class MaterialSupplierMainRoute(
    private val titleChange: (title: String) -> Unit,
    private val pageTitle: String,
    private val subtitleChange: (subtitle: String) -> Unit,
    private val viewModel: MaterialSupplierViewModel
) {
    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        titleChange(pageTitle)
        // Resets the subtitle, which the map route sets to its page title.
        subtitleChange("")
        SupplierMainScreen(viewModel)
    }
}
