package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.AppBarState
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class PressureSensorActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val navController = rememberNavController()
            // viewModel() returns the same instance across recompositions and configuration
            // changes, so the list request in its init runs once.
            val viewModel: PressureSensorViewModel = viewModel()
            // This sits inside setContent, so it runs again each time this block recomposes.
            viewModel.populateIntent(intent)

            TitleAppBarScaffold {
                    setTitle: (String) -> Unit,
                    setSubtitle: (String) -> Unit,
                    appBarState: AppBarState ->
                    PressureSensorNavigation(
                        navController = navController,
                        viewModel = viewModel,
                        titleChange = { title ->
                            setTitle(title)
                        },
                        subtitleChange = {subtitle ->
                            setSubtitle(subtitle)
                        },
                        appBarState = appBarState
                    )
            }
        }
    }
}
