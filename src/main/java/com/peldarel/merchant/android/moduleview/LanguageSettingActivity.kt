package com.peldarel.merchant.android.moduleview

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel

import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class LanguageSettingActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The title falls back to empty when the displayName extra is missing. viewModel() keeps
        // one instance across configuration changes, and that instance is populated from the
        // intent.
        setContent {
            // Get title from intent extras
            val title = intent.getStringExtra("displayName") ?: ""

            // Create ViewModel
            val languageViewModel: LanguageViewModel = viewModel()

            // Populate ViewModel with intent data
            languageViewModel.populateIntent(intent)

            TitleAppBarScaffold(
                title = title
            ) { _, _ ->
                LanguageSettingView(viewModel = languageViewModel)
            }
        }
    }
}
