package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController

import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class InquiryActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val navController = rememberNavController()
            val viewModel = viewModel<InquiryViewModel>()
            // This runs on every recomposition of this content and again after recreation, while
            // viewModel() keeps returning the same instance.
            viewModel.populateIntent(intent)

            TitleAppBarScaffold { setTitle, setSubtitle ->
                InquiryNavigation(navController, viewModel, setTitle, setSubtitle)
            }
        }
    }
}
