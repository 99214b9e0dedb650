/*
 * Fetches a WarrantyCheckerViewModel and passes it to WarrantyCheckerScreen for drawing.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
fun WarrantyCheckerScreenContent() {
    // viewModel() reuses the instance held by the current ViewModelStoreOwner, so it survives
    // recomposition.
    val viewModel = viewModel<WarrantyCheckerViewModel>()
    WarrantyCheckerScreen(viewModel)
}
