package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class DealerDirectoryActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val navController = rememberNavController()
            val viewModel: DealerDirectoryViewModel = viewModel()

            // If the "displayName" extra is missing, the title falls back to an empty string
            // instead of null.
            val displayName = intent.getStringExtra("displayName") ?: ""
            viewModel.pageTitle = displayName
            viewModel.populateIntent(intent)

            // Unlike the Peldarel directory, the bar starts with displayName as its title. Screens
            // can still replace it through setPageTitle.
            TitleAppBarScaffold(
                title = displayName
            ) { setPageTitle: (String?) -> Unit, setPageSubtitle: (String?) -> Unit, appBarState: AppBarState ->
                appBarState.moduleName = viewModel.moduleName

                DealerDirectoryNavigation(
                    navController = navController,
                    viewModel = viewModel,
                    setPageTitle = setPageTitle,
                    setPageSubtitle = setPageSubtitle,
                    appBarStateHolder = appBarState,
                )
            }
        }
    }
}
