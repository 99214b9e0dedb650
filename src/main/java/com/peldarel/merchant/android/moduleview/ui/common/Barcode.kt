package com.peldarel.merchant.android.moduleview.ui.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize

/**
 * Draws [value] as a barcode of [type], rendered at the size the layout gives it times
 * [resolutionFactor]. Nothing is drawn for a value the type cannot encode.
 */
@Composable
fun Barcode(modifier: Modifier = Modifier, type: BarcodeType, value: String, resolutionFactor: Int = 1) {
    val barcodeBitmap = remember { mutableStateOf<ImageBitmap?>(null) }
    val size = remember { mutableStateOf(IntSize.Zero) }
    Box(modifier.onSizeChanged { size.value = it }) {
        if (size.value.width > 0 && size.value.height > 0) {
            LaunchedEffect(type, value, size.value, resolutionFactor) {
                updateBarcodeBitmap(barcodeBitmap, type, resolutionFactor, value, size)
            }
        }
        barcodeBitmap.value?.let { Image(it, contentDescription = value) }
    }
}
