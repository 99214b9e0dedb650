/*
 * Hosts the warranty check screen: it gets a WarrantyCheckerViewModel, passes it the launching
 * intent and shows WarrantyCheckerScreen inside a scaffold titled with the model's pageTitle.
 */
package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class WarrantyCheckerActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val model = viewModel<WarrantyCheckerViewModel>()
            // This runs on every recomposition of this content, not just once, though viewModel()
            // keeps returning the same instance.
            model.populateIntent(intent)
            TitleAppBarScaffold(model.pageTitle) { _, _ ->
                WarrantyCheckerScreen(viewModel = model)
            }
        }
    }
}
