package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.ExperimentalMaterialApi
import androidx.lifecycle.viewmodel.compose.viewModel
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class PressureTransducerActivity : ComponentActivity() {
    @ExperimentalAnimationApi
    @ExperimentalFoundationApi
    @ExperimentalMaterialApi
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // viewModel() returns the same instance on every recomposition and after configuration
            // changes, so populateIntent can run more than once on it.
            val viewModel: PressureTransducerViewModel = viewModel()
            viewModel.populateIntent(intent)

            // The app bar title is read from the view model, after populateIntent has run.
            TitleAppBarScaffold(
                title = viewModel.pageTitle,
            ) { _, _ ->
                PressureTransducerScreen(viewModel)
            }
        }
    }
}
