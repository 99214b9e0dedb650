/*
 * Renders nothing, so invoking it adds no UI to the composition.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable

internal object ProfileActivityComposable1 {

    @Composable
    operator fun invoke() {
        // Intentionally renders nothing
    }
}
