/*
 * Holds the starting zoom, rotation and pan, plus the zoom bounds, for a content preview; defaults
 * give 1x to 3x zoom with no rotation or pan.
 */
package io.elvitec.pickerkt.ui.viewer.content

import androidx.compose.ui.geometry.Offset

internal data class ContentPreviewConfig(
    val initialZoomLevel: Float = 1f,
    val minZoomLevel: Float = 1f,
    val maxZoomLevel: Float = 3f,
    val initialRotationDegree: Float = 0f,
    val initialPanOffset: Offset = Offset.Zero,
)
