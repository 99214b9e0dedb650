package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class PeldarelDirectoryActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val navController = rememberNavController()
            val viewModel: DirectoryViewModel = viewModel()

            // If the "displayName" extra is missing, the title falls back to an empty string
            // instead of null.
            val displayName = intent.getStringExtra("displayName") ?: ""
            // This block runs again on recomposition. viewModel() returns the same activity-scoped
            // instance, so the title and intent data are reapplied to the existing model rather
            // than a new one.
            viewModel.pageTitle = displayName
            viewModel.populateIntent(intent)

            // The scaffold passes its title and subtitle setters and app bar state to the
            // navigation, so each screen can change the bar.
            TitleAppBarScaffold {
                    setPageTitle: (String?) -> Unit,
                    setPageSubtitle: (String?) -> Unit,
                    appBarState: AppBarState,
                ->

                appBarState.moduleName = viewModel.moduleName

                DirectoryNavigation(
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
