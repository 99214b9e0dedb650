/*
 * Wraps a composable body in a new lambda that only calls it.
 */
package io.elvitec.pickerkt.ui.viewer

import androidx.compose.runtime.Composable

internal fun pageContentWrapper(
    body: @Composable () -> Unit
): @Composable () -> Unit = {
    body()
}
