/*
 * Builds the home screen: gets the home view model, refreshes its modules, then shows the themed
 * bottom navigation driven by one navigation controller.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.theme.PeldarelKMMTheme

internal val HomeBottomNavigationContent: @Composable () -> Unit = {
    val navController = rememberNavController()
    val homeViewModel = homeModule.current
    // Modules are reloaded every time this content is composed
    homeViewModel.refreshModules()
    PeldarelKMMTheme {
        // rememberNavController keeps this same controller across recompositions.
        HomeBottomNavigationThemeContent(navController)
    }
}
