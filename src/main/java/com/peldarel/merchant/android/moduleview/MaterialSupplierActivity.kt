package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class MaterialSupplierActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val navController = rememberNavController()
            // viewModel() keeps this instance across recompositions and configuration changes.
            val viewModel = viewModel<MaterialSupplierViewModel>()
            val intent = this.intent
            // Called during composition, so it can run again whenever this content recomposes.
            viewModel.populateIntent(intent)
            // The setters let navigation destinations change the app bar title and subtitle.
            TitleAppBarScaffold(viewModel.pageTitle) { setTitle, setSubtitle ->
                MaterialSupplierNavigation(navController, viewModel, setTitle, setSubtitle)
            }
        }
    }
}
