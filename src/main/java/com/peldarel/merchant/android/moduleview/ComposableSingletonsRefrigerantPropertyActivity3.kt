/*
 * Holds a composable block that emits nothing when invoked.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.runtime.Composable

internal object ComposableSingletonsRefrigerantPropertyActivity3 {
    val content: @Composable () -> Unit = {
    }
}
