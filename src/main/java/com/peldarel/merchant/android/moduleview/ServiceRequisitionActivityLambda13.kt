/*
 * Empty composable lambda, so calling it adds nothing to the composition.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable

internal val ServiceRequisitionActivityLambda13: @Composable () -> Unit
    get() = {
      // Empty content
    }
