package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class DipSwitchActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val navController: NavHostController = rememberNavController()

            val viewModel: DipSwitchViewModel = viewModel()

            // Falls back to an empty title when the "displayName" extra is absent. This and
            // populateIntent run again on every recomposition of this content, not just once.
            viewModel.setPageTitle(intent.getStringExtra("displayName") ?: "")

            viewModel.populateIntent(intent)

            TitleAppBarScaffold {
                setTitle, setSubtitle, appBarState ->
                appBarState.moduleName = viewModel.moduleName
                DipSwitchNavigation(navController, viewModel, setTitle, setSubtitle, appBarState)
            }
        }
    }
}
