/*
 * Acts as the body of a navigation destination. It sends the page title and a blank subtitle to
 * host callbacks, builds a share chooser from the view model's text, puts a share button into the
 * shared app bar state, then shows HeatLoadMainScreen. All of this runs again on each
 * recomposition.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Intent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction

// Content of the heat load navigation destination: sets titles, installs the share action and shows the main screen.
class HeatLoadNavigationContent(private val titleChange: (String) -> Unit, private val pageTitle : String, private val subtitleChange:(String) -> Unit, private val viewModel: HeatLoadViewModel, private val appBarState :AppBarState) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit{
    @Composable
    override fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        titleChange(pageTitle)
        subtitleChange(" ")
        val ctx = LocalContext.current
        // The chooser is built during composition, so a tap shares the text from the last
        // recomposition, while the click handler checks the current shareText.
        val shareIntent:Intent = Intent.createChooser(
            Helper.sharingTextIntent(viewModel.shareText()),
            viewModel.pageTitle
        )
        appBarState.actions = {
            IconButton(
                onClick = {
                    if(!viewModel.shareText().isNullOrEmpty()){
                        ctx.startActivity(shareIntent)
                        // Logs module, room type and calc type only after the chooser has been
                        // started.
                        CoreAPI().feedLog(viewModel.moduleName, viewModel.selectedRoomType, viewModel.selectedCalcType, LogAction.SHARE)
                    }

                }) {
                Icon(Icons.Default.Share, contentDescription = null,
                    tint = createColorFromHex(ColorHex.decorationText))
            }

        }
        HeatLoadMainScreen(vm = viewModel)
    }
}
