package com.peldarel.merchant.android.moduleview

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.rememberNavController
import com.peldarel.merchant.android.moduleview.ui.common.TitleAppBarScaffold

class ServiceRequisitionActivity: ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // Remembered, so recomposition keeps the current back stack rather than starting a new
            // controller.
            val navController = rememberNavController()

            val vm: ServiceRequisitionViewModel = viewModel()
            vm.populateIntent(intent)

            // The scaffold passes down title and subtitle setters so each navigation destination
            // can change the app bar text.
            TitleAppBarScaffold(vm.getPageTitle()) { setTitle, setSubTitle ->
                ServiceRequisitionNavigation(navController = navController, viewModel = vm, setPageTitle = setTitle, setSubTitle = setSubTitle)
            }
        }
    }
}
