/*
 * Supplies the content of the single dip switch destination as a callable object. On each
 * composition it sets the scaffold title to the page title and clears the subtitle. It then
 * installs a share button as the app bar action and draws DipSwitchScreen with the same view
 * model.
 */
package com.peldarel.merchant.android.moduleview

import android.content.Intent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import com.peldarel.merchant.android.R
import com.peldarel.merchant.android.common.Helper
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.mellarix.daikinkmm.CoreAPI
import com.mellarix.daikinkmm.LogAction

class DipSwitchNavigationContent
    (
        private val titleChange: (String) -> Unit,
        private val pageTitle: String,
        private val subtitleChange: (String) -> Unit,
        private val viewModel: DipSwitchViewModel,
        private val appBarState: AppBarState
    )
{
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        titleChange(pageTitle)
        subtitleChange("")

        val context = LocalContext.current
        // The chooser is built during composition from the share text at that moment, with the
        // page title as its title.
        val intent = Intent.createChooser(Helper.sharingTextIntent(viewModel.shareText()), viewModel.pageTitle)

        appBarState.actions = {
            IconButton(
                onClick = {
                    // Sharing only makes sense when there is something to share
                    if (viewModel.shareText().isNotEmpty()) {
                        context.startActivity(intent)
                        // Each share that is started is logged through CoreAPI.feedLog under the
                        // module name with the SHARE action. An empty share text skips both steps.
                        CoreAPI().feedLog(viewModel.moduleName, action = LogAction.SHARE)
                    }
                }
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_share),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)

                )
            }
        }

        DipSwitchScreen(viewModel = viewModel)
    }
}
