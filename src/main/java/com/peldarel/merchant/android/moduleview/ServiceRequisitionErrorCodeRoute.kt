package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController

internal class ServiceRequisitionErrorCodeRoute(
    private val viewModel: ServiceRequisitionViewModel,
    private val navController: NavHostController,
) {

    @Composable
    operator fun invoke() {
        // The code list comes from its own view model, while the selection writes into the
        // requisition view model.
        val errorCodeViewModel = viewModel<ErrorCodeViewModel>()
        ErrorCodeListScreen(
            errorCodeViewModel.codes,
            ServiceRequisitionErrorCodeSelected(viewModel, navController),
        )
    }
}
