/*
 * Holds two empty composables with a RowScope receiver, so either one can fill a row content slot
 * while drawing nothing.
 */
package com.peldarel.merchant.android.moduleview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ErrorCodeActivityComposables {
    val lambda1: @Composable RowScope.() -> Unit =
        @Composable {

        }

    val lambda2: @Composable RowScope.() -> Unit =
        @Composable {

        }
}
