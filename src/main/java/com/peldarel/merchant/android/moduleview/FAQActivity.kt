package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class FAQActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navHostController = rememberNavController()
            // viewModel() returns the same instance across recompositions and configuration
            // changes, so the init request is not repeated.
            val faqViewModel: FAQViewModel = viewModel()
            faqViewModel.populateIntent(intent)
            // A missing "itemID" extra becomes an empty string, so targetItemId is never null.
            faqViewModel.targetItemId = getIntent().getStringExtra("itemID") ?: ""
            faqViewModel.linkTargetId()

            TitleAppBarScaffold { setTitle, setSubtitle ->
                FAQNavigation(navController = navHostController,
                    viewModel = faqViewModel,
                    titleChange = setTitle,
                    subtitleChange = setSubtitle)
            }
        }
    }
}
