package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable

/**
 * Creates the view model right here, so callers pass no arguments to show this screen.
 */
@Composable
fun WarrantyCheckerScreenContent() {
    WarrantyCheckerScreen(WarrantyCheckerViewModel())
}
