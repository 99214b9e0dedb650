/*
 * Supplies an empty composable lambda, so invoking it draws nothing.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable

internal val ServiceRequisitionActivityLambda10: @Composable () -> Unit
    get() = {
      // Empty content
    }
