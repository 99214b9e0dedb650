package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class DuctulatorActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            // A missing displayName extra gives an empty title rather than null.
            val pageTitle = intent.getStringExtra("displayName") ?: ""
            val viewModel: DuctulatorViewModel = viewModel()
            // viewModel() returns the same instance on each recomposition, so these assignments
            // and populateIntent repeat whenever this block recomposes.
            viewModel.pageTitle = pageTitle
            viewModel.populateIntent(intent)

            TitleAppBarScaffold(pageTitle) { title, subtitle, appBarState ->
                apply { appBarState.moduleName = viewModel.moduleName }
                DuctulatorNavigation(navController,viewModel,title,subtitle,appBarState)
            }
        }
    }
}
