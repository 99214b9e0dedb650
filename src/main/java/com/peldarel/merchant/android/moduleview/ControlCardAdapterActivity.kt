/*
 * Hosts the control card flow by handing one remembered nav controller and the shared ViewModel to
 * ControlCardNavigation. The title comes from the intent, and the navigation content receives the
 * scaffold's title and subtitle setters and its app bar state.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class ControlCardAdapterActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            val viewModel = viewModel<ControlCardViewModel>()
            val title = intent.getStringExtra("displayName") ?: ""
            viewModel.pageTitle = title
            viewModel.populateIntent(intent)

            // No fixed title is passed, so the setters given to the navigation are how the bar
            // text gets set.
            TitleAppBarScaffold { setTitle, setSubtitle, appBarState ->
                ControlCardNavigation(navController, viewModel, setTitle, setSubtitle, appBarState)
            }
        }
    }
}
