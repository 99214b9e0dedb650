/*
 * Wraps a call to ImageContentViewer with its modifier, Coil image model, config and click
 * callback, so the call can be passed around as a composable function value.
 */
package io.elvitec.pickerkt.ui.viewer.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ImageContentViewerUpdater(
    val modifier: Modifier,
    val coilImageModel: Any,
    val config: ContentPreviewConfig,
    val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ImageContentViewer(modifier, coilImageModel, config, onClick)
    }
}
