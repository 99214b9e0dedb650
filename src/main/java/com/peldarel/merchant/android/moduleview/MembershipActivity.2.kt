package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class MembershipActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            // viewModel() returns the same instance across recompositions and configuration
            // changes, so its state survives rotation.
            val viewModel: MembershipViewModel = viewModel()

            // Runs on every recomposition of this content, so populateIntent must tolerate
            // repeated calls with the same intent.
            viewModel.populateIntent(intent)

            TitleAppBarScaffold(
                viewModel.pageTitle,
            ) { titleState, subtitleState ->
                MembershipNavigation(navController, viewModel, titleState, subtitleState)
            }
        }
    }
}
