/*
 * Renders the error code detail page with a share action in the app bar. The chooser intent is
 * built from the view model's share text each time this composes, so it carries the code selected
 * at that moment. Tapping the share button starts the chooser, then logs a share of the selected
 * code.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Intent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction

internal class ErrorCodeShareContent(
    private val viewModel: ErrorCodeViewModel,
    private val pageTitle: String,
    private val titleChange: (String) -> Unit,
    private val subtitleChange: (String) -> Unit,
    private val appBarState: AppBarState,
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val context = LocalContext.current
        // The intent is built during composition rather than on click; the click lambda captures
        // this intent and the context.
        val intent = Intent.createChooser(Helper.sharingTextIntent(viewModel.shareText()), pageTitle)
        titleChange(pageTitle)
        // Clears the subtitle that the list page sets to the page title.
        subtitleChange("")
        appBarState.setActions {
            IconButton(
                onClick = {
                    context.startActivity(intent)
                    CoreAPI().feedLog(
                        viewModel.moduleName,
                        viewModel.selectedCode.name,
                        action = LogAction.SHARE
                    )
                },
                content = ComposableSingletonsErrorCodeActivityKt.shareIcon
            )
        }
        ErrorCodeScreen(navController, viewModel)
    }

}
