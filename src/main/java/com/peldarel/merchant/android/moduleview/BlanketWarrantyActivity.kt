package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class BlanketWarrantyActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val navController = rememberNavController()
            // viewModel() returns the same instance across recompositions and configuration
            // changes, so its fetched data is kept.
            val viewModel: BlanketWarrantyViewModel = viewModel()

            viewModel.apply {
                // A missing "displayName" extra gives an empty title rather than null.
                pageTitle = intent.getStringExtra("displayName") ?: ""
                populateIntent(intent)
            }

            TitleAppBarScaffold { title, subtitle, state ->
                state.moduleName = viewModel.moduleName
                BlanketWarrantyNavigation(
                    navController, viewModel,
                    title, subtitle, state
                )
            }
        }
    }

}
