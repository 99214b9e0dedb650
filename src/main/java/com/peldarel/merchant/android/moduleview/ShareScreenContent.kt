/*
 * Builds the share-enabled calculator screen for a navigation destination. The view model's share
 * text becomes a chooser intent, and a scaffold then places the share bar on top and the
 * calculator in the body.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

internal class ShareScreenContent(
    private val viewModel: ChillerEfficiencyViewModel,
    private val context: Context,
    private val navController: NavHostController
) {
    @Composable
    operator fun AnimatedContentScope.invoke(it: NavBackStackEntry) {
        val intent = Helper.sharingTextIntent(viewModel.shareText())
        // Wrapping the intent in a chooser shows the system app picker, titled with pageTitle,
        // instead of going straight to a default app.
        val shareIntent =
            Intent.createChooser(intent, viewModel.pageTitle)
        TitleAppBarScaffold(
            topBar = { NavShareBarContent(viewModel, context, shareIntent)() },
            content = { EfficiencyCalculatorContent(viewModel, navController)() }
        )
    }
}
