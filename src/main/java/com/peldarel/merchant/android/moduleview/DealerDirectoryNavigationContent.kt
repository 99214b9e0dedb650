/*
 * Sets the page title, clears the subtitle, installs the share action in the app bar and then
 * draws the dealer directory screen. These steps run on every composition, so the chooser intent
 * is rebuilt from the current share text each time.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Intent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState

@Composable
internal fun AnimatedContentScope.DealerDirectoryNavigationContent(
    titleChange: (String) -> Unit,
    pageTitle: String,
    subtitleChange: (String) -> Unit,
    viewModel: DealerDirectoryViewModel,
    appBarState: AppBarState
) {
    titleChange.invoke(pageTitle)
    subtitleChange.invoke("")
    val context = LocalContext.current
    // The chooser is titled with viewModel.pageTitle, while the bar title uses the pageTitle
    // parameter.
    val intent = Intent.createChooser(
        Helper.sharingTextIntent(viewModel.shareText()),
        viewModel.pageTitle
    )
    appBarState.actions = {
        DealerDirectoryNavigationActions(viewModel, context, intent)
    }
    DealerDirectoryScreen(viewModel = viewModel)
}
