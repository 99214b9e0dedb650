package io.elvitec.pickerkt.ui.viewer.content

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Float steps smaller than this count as equal.
 */
private const val FloatingErrorMargin = 0.01f

/**
 * An image that pinches to zoom (within the config's levels), pans while zoomed and rotates; a
 * double tap zooms in, a second one resets, a tap calls [onClick]. Gestures set the state
 * directly; the animations of the double tap and the resets run on the animatables, and each
 * side follows the other.
 */
@Composable
internal fun ImageContentViewer(
    modifier: Modifier,
    coilImageModel: Any,
    config: ContentPreviewConfig,
    onClick: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val zoomLevel = remember { mutableStateOf(config.initialZoomLevel) }
    val rotation = remember { mutableStateOf(config.initialRotationDegree) }
    val panOffset = remember { mutableStateOf(config.initialPanOffset) }
    val width = remember { mutableStateOf(0) }
    val height = remember { mutableStateOf(0) }
    val doubleTapZoomOnce = remember { mutableStateOf(false) }
    val animatableScale = remember { Animatable(config.initialZoomLevel) }
    val animatableRotation = remember { Animatable(config.initialRotationDegree) }
    val animatablePanOffset = remember { Animatable(config.initialPanOffset, Offset.VectorConverter) }

    LaunchedEffect(zoomLevel.getZoomLevel()) { ScaleSnapCoroutine(animatableScale, zoomLevel)() }
    LaunchedEffect(rotation.getRotation()) { RotationSnapCoroutine(animatableRotation, rotation)() }
    LaunchedEffect(panOffset.getPanOffset()) { PanOffsetSnapCoroutine(animatablePanOffset, panOffset)() }
    LaunchedEffect(animatableScale.value) { ScaleSyncCoroutine(animatableScale, zoomLevel)() }
    LaunchedEffect(animatableRotation.value) { RotationSyncCoroutine(animatableRotation, rotation)() }
    LaunchedEffect(animatablePanOffset.value) { PanOffsetSyncCoroutine(animatablePanOffset, panOffset)() }

    val transformableState = rememberTransformableState(
        TransformGestureLambda(zoomLevel, config, rotation, panOffset, width, height)
    )

    AsyncImage(
        model = coilImageModel,
        contentDescription = null,
        contentScale = ContentScale.Fit,
        modifier = modifier
            .fillMaxSize()
            .onGloballyPositioned(SizeChangedLambda(height, width))
            .pointerInput(Unit) {
                TapGestureBlock(
                    coroutineScope, doubleTapZoomOnce, animatableScale, config, zoomLevel,
                    animatableRotation, animatablePanOffset, onClick
                )(this)
            }
            .pointerInput(zoomLevel.getZoomLevel()) {
                DragGestureBlock(config, zoomLevel, panOffset, width, height)(this)
            }
            .transformable(transformableState)
            .graphicsLayer(GraphicsLayerLambda(zoomLevel, rotation, panOffset)),
    )
}

internal fun MutableState<Float>.getZoomLevel(): Float = value

internal fun MutableState<Float>.setZoomLevel(zoomLevel: Float) {
    value = zoomLevel
}

/**
 * Sets the zoom level, kept within the config's levels.
 */
internal fun MutableState<Float>.setScale(config: ContentPreviewConfig, scale: Float) =
    setZoomLevel(scale.coerceIn(config.minZoomLevel, config.maxZoomLevel))

internal fun MutableState<Float>.getRotation(): Float = value

internal fun MutableState<Float>.setRotation(rotation: Float) {
    value = rotation
}

internal fun MutableState<Offset>.getPanOffset(): Offset = value

internal fun MutableState<Offset>.setPanOffset(offset: Offset) {
    value = offset
}

/**
 * Sets the pan, kept within what the zoomed image overhangs its bounds on each side (nothing at
 * 1x).
 */
internal fun MutableState<Offset>.setOffset(
    zoomLevel: MutableState<Float>,
    width: MutableState<Int>,
    height: MutableState<Int>,
    newOffset: Offset,
) {
    val overhang = (zoomLevel.getZoomLevel() - 1f).coerceAtLeast(0f) / 2
    val maxX = width.value * overhang
    val maxY = height.value * overhang
    setPanOffset(Offset(newOffset.x.coerceIn(-maxX, maxX), newOffset.y.coerceIn(-maxY, maxY)))
}

internal fun MutableState<Int>.setWidth(width: Int) {
    value = width
}

internal fun MutableState<Int>.setHeight(height: Int) {
    value = height
}

internal fun MutableState<Boolean>.getDoubleTapZoomOnce(): Boolean = value

internal fun MutableState<Boolean>.setDoubleTapZoomOnce(zoomedOnce: Boolean) {
    value = zoomedOnce
}

/**
 * This value plus the margin within which floats count as equal.
 */
internal fun Float.getFloatingErrorMargin(): Float = this + FloatingErrorMargin

/**
 * Animates scale, rotation and pan back to the config's initial values, each on its own.
 */
internal fun CoroutineScope.resetState(
    animatableScale: Animatable<Float, AnimationVector1D>,
    config: ContentPreviewConfig,
    animatableRotation: Animatable<Float, AnimationVector1D>,
    animatablePanOffset: Animatable<Offset, AnimationVector2D>,
) {
    launch { ResetScaleCoroutine(animatableScale, config)() }
    launch { ResetRotationCoroutine(animatableRotation, config)() }
    launch { ResetPanCoroutine(animatablePanOffset, config)() }
}
