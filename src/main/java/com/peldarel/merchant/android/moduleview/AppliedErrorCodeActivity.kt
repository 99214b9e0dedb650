package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

/**
 * Hosts the applied-error-code screens with an activity-scoped view model. Unlike the
 * additional-charges activity, it loads no data here.
 */
class AppliedErrorCodeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController: NavHostController = rememberNavController()
            val viewModel = viewModel<AppliedErrorCodeViewModel>()

            val displayName = intent.getStringExtra("displayName")
            // A missing "displayName" extra gives an empty page title instead of null.
            viewModel.setPageTitle(displayName ?: "")
            viewModel.populateIntent(intent)

            TitleAppBarScaffold{ setTitle, setSubtitle, appBarState ->
                AppliedErrorCodeNavigation(
                    navController,
                    viewModel,
                    setTitle,
                    setSubtitle,
                    appBarState
                )
            }
        }
    }
}
