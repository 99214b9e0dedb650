/*
 * Composable navigation destination for the directory list. Each time it composes, it pushes the
 * page title and an empty subtitle up through the callbacks. It then builds a share chooser from
 * the view model's share text and installs a share icon in the app bar. Finally it draws the
 * directory screen, with a selection handler that navigates to the detail route.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Intent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState

internal class DirectoryComposableContent (
        private val titleChange: (String) -> Unit,
        private val pageTitle: String,
        private val subtitleChange: (String) -> Unit,
        private val viewModel: DirectoryViewModel,
        private val appBarState: AppBarState,
        private val navController: NavHostController
    ) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
        
    @Composable
    override fun invoke(scope: AnimatedContentScope, it: NavBackStackEntry): Unit {

        titleChange(pageTitle)
        subtitleChange("")
        val context = LocalContext.current
        // The chooser holds the share text as it stood at composition, while DirectoryShareAction
        // checks the current text only to decide whether to launch it.
        val intent = Intent.createChooser(
            Helper.sharingTextIntent(viewModel.shareText()), 
            viewModel.pageTitle
        )
        // This is reassigned on every composition, so the app bar actions follow the latest
        // context and intent.
        appBarState.actions = { DirectoryShareIconRow(viewModel, context, intent)(this) }

        DirectoryScreen(
            viewModel,
            DirectoryItemSelectAction(viewModel, navController),
        )
    }
}
