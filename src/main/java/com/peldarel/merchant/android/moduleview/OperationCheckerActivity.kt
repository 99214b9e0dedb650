package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class OperationCheckerActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // Remembered, so the back stack survives recomposition.
            val navController = rememberNavController()
            // Scoped to the activity, so the same instance survives recomposition and
            // configuration changes.
            val operationCheckerViewModel: OperationCheckerViewModel = viewModel()

            // This runs during composition, so it may repeat whenever this block recomposes.
            operationCheckerViewModel.populateIntent(intent = intent)

            TitleAppBarScaffold(
                title = operationCheckerViewModel.pageTitle
            ) { setTitle, setSubtitle, appBarState ->
                OperationCheckerNavigation(
                    navController = navController,
                    viewModel = operationCheckerViewModel,
                    setTitle = setTitle,
                    setSubtitle = setSubtitle,
                    appBarState = appBarState,
                )
            }
        }
    }
}
