/*
 * Builds the share route. On each composition it sets the page title, clears the subtitle and
 * installs a share button in the app bar. It then renders TechSpecMainScreen with the nav
 * controller and view model. The share action reads the selected category and model from the view
 * model, not from navigation arguments.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Context
import android.content.Intent
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction

internal class TechSpecShareRoute(
    private val titleChange: (title: String) -> Unit,
    private val pageTitle: String,
    private val subtitleChange: (subtitle: String) -> Unit,
    private val appBarState: AppBarState,
    private val navController: NavHostController,
    private val viewModel: TechSpecViewModel,
    private val context: Context
) {
    @Composable
    fun Route(entry: NavBackStackEntry) {
        titleChange(pageTitle)
        // An empty subtitle replaces whatever subtitle the previous route set.
        subtitleChange("")
        appBarState.setActions {
            // The logged names and the shared text are all read from the view model at click time,
            // so they follow the latest selection.
            IconButton(onClick = {
                // The text is read at the click, so it is the current selection's.
                context.startActivity(Intent.createChooser(Helper.sharingTextIntent(viewModel.shareText()), viewModel.pageTitle))
                CoreAPI().feedLog(
                    viewModel.moduleName,
                    viewModel.selectedCategory.name,
                    viewModel.selectedModel.name,
                    LogAction.SHARE
                )
            }) {
                Icon(Icons.Filled.Share, contentDescription = null)
            }
        }
        TechSpecMainScreen(navController, viewModel)
    }
}
