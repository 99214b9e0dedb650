package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class SaasWarrantyCheckerActivity: ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // viewModel() keeps one instance across recompositions and rotation, but
            // populateIntent below runs again on every recomposition of this content.
            val vm: SaasWarrantyCheckerViewModel = viewModel()
            vm.populateIntent(intent)

            TitleAppBarScaffold(vm.getPageTitle()) { _, _ ->
                SaasWarrantyCheckerScreen(viewModel = vm)
            }
        }
    }
}
