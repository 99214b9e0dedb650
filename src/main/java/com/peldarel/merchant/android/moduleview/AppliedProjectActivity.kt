package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel

import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class AppliedProjectActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // viewModel() returns the same instance on recomposition, so the title and intent data
            // are reapplied to it each time this content recomposes.
            val viewModel: AppliedProjectViewModel = viewModel()
            val title = intent.getStringExtra("displayName") ?: ""
            viewModel.pageTitle = title
            viewModel.populateIntent(intent)

            TitleAppBarScaffold(
                title
            ) { _, _ ->
                AppliedProjectMainScreen(viewModel)
            }
        }
    }
}
