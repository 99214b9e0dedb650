package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController

class ChillerEfficiencyActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val navController = rememberNavController()
            // viewModel() hands back the same retained instance, so recomposition reapplies these
            // intent values to it.
            val model = viewModel<ChillerEfficiencyViewModel>()
            // A missing extra gives an empty title rather than null.
            model.pageTitle = intent.getStringExtra("displayName") ?: ""
            model.populateIntent(intent)

            ChillerEfficiencyNavigation(navController, model)
        }
    }
}
