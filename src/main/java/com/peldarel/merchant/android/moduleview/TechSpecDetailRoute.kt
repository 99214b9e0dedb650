/*
 * Builds the detail screen for one model in one category, looked up from the "modelNo" and
 * "categoryNo" navigation arguments. Each composition sends the title and subtitle through the
 * callbacks and the app-bar actions through AppBarState, then renders TechSpecScreen. A model with
 * a non-empty name gets its own name as the title, its category name as the subtitle and a share
 * button. Any other model gets a not-found title and the page title as the subtitle.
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
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.L
import com.mellarix.daikinkmm.LogAction
import com.mellarix.daikinkmm.noResult

internal class TechSpecDetailRoute(
    private val viewModel: TechSpecViewModel,
    private val titleChange: (String) -> Unit,
    private val subtitleChange: (String) -> Unit,
    private val appBarState: AppBarState,
    private val pageTitle: String,
    private val context: Context
) {
    @Composable
    fun Route(navBackStack: NavBackStackEntry) {
        // A missing argument is looked up with an empty key instead of skipping the lookup.
        val model = viewModel.modelOf(navBackStack.arguments?.getString("modelNo") ?: "")
        val category = viewModel.categoryOf(navBackStack.arguments?.getString("categoryNo") ?: "")
        // The route treats an empty name as the only sign of an unknown model.
        if (model.name.isNotEmpty()) {
            titleChange(model.name)
            subtitleChange(category.name)
            appBarState.setActions {
                // The log entry uses the category and model names captured during composition,
                // while the chooser title comes from the view model.
                IconButton(onClick = {
                    // The text is read at the click, so it is the current selection's.
                    context.startActivity(Intent.createChooser(Helper.sharingTextIntent(viewModel.shareText()), viewModel.pageTitle))
                    CoreAPI().feedLog(
                        viewModel.moduleName,
                        category.name,
                        model.name,
                        LogAction.SHARE
                    )
                }) {
                    Icon(Icons.Filled.Share, contentDescription = null)
                }
            }
        } else {
            // Unknown model: show a "no result" title and no share action
            titleChange(noResult(L.general.message))
            // Clears any share button left by a model shown earlier on this route.
            appBarState.setActions {}
            subtitleChange(pageTitle)
        }
        // The screen is rendered in both branches, even for an unknown model.
        TechSpecScreen(model, category, viewModel.moduleName)
    }
}
