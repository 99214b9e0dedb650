/*
 * Holds a single composable lambda that shows TncScreen with a fixed description text.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable

internal object ComposableSingletons_TermsAndConditionsActivityKt {
    internal val `lambda_1`: @Composable() (() -> Unit) = {
        TncScreen(
        description = "ABC D E")
    }
}
