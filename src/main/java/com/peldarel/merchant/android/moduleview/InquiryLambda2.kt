/*
 * Composable lambda that emits no UI when invoked.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable

internal val InquiryLambda2: @Composable () -> Unit = {
}
