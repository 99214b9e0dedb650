package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel

class SettingActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // viewModel() returns the activity-scoped instance, so populateIntent reapplies the
            // intent to it on every recomposition.
            val model: HomeModuleViewModel = viewModel()
            model.populateIntent(intent)

            SettingScreen(model)
        }
    }
}
