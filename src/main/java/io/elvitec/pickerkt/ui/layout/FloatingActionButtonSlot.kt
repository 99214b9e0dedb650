/*
 * Hosts a floating action button by invoking the given composable directly.
 */
package io.elvitec.pickerkt.ui.layout

import androidx.compose.runtime.Composable

@Composable
internal fun FloatingActionButtonSlot(floatingActionButton: @Composable () -> Unit) {
    floatingActionButton()
}
