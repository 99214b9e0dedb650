package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class FeedbackActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // viewModel() returns the same instance across recompositions and configuration
            // changes, so form state is kept.
            val model = viewModel<FeedbackViewModel>()

            // This runs on every recomposition of this content, not once.
            model.populateIntent(intent)

            TitleAppBarScaffold(model.pageTitle) { _, _ ->
                FeedbackForm(model)
            }
        }
    }
}
