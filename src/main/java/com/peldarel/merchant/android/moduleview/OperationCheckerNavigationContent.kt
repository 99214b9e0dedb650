/*
 * Navigation destination content for the operation checker. On each composition it sets the page
 * title, sets the subtitle to a single space, installs the top bar actions and then draws the main
 * screen. The animation scope and back stack entry are received but not read.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState

class OperationCheckerNavigationContent(
    private val titleChange : (String) -> Unit,
    private val pageTitle : String,
    private val subtitleChange : (String) -> Unit,
    private val appBarState: AppBarState,
    private val viewModel: OperationCheckerViewModel)
    : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry) {
        // These calls run during composition, so they repeat on every recomposition.
        titleChange(pageTitle)
        subtitleChange(" ")

        // Stores a lambda that the app bar later runs in its own row scope, building the reset
        // button for this view model.
        appBarState.actions = { OperationCheckerTopBarActions(viewModel)(this) }

        OperationCheckerMainScreen(viewModel)
    }
}
