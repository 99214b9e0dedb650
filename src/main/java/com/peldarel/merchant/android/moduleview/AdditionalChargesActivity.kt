package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

/**
 * Hosts the additional-charges screens. The view model is scoped to this activity, so it survives
 * configuration changes, while navController lives only in composition.
 */
class AdditionalChargesActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController: NavHostController = rememberNavController()
            val viewModel = viewModel<AdditionalChargesViewModel>()

            viewModel.populateIntent(intent)

            // Passes applicationContext because the asset read runs in a view-model coroutine that
            // can outlive this activity.
            viewModel.loadData(applicationContext)

            TitleAppBarScaffold{ setTitle, setSubtitle, appBarState ->
                viewModel.getModuleName().also { appBarState.setModuleName(it) }

                AdditionalChargesNavigation(
                    navController, viewModel,
                    setTitle, setSubtitle, appBarState
                )
            }
        }
    }
}
