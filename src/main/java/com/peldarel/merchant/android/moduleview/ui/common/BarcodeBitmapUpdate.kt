package com.peldarel.merchant.android.moduleview.ui.common

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Renders [value] as a barcode of the given [type] off the main thread, scaled by
 * [resolutionFactor], and sets [barcodeBitmap] back in the caller's context, so a caller cancelled
 * meanwhile sets nothing. An invalid value leaves [barcodeBitmap] set to null.
 */
internal suspend fun updateBarcodeBitmap(
    barcodeBitmap: MutableState<ImageBitmap?>,
    type: BarcodeType,
    resolutionFactor: Int,
    value: String,
    sizeDelegate: MutableState<IntSize>
) {
    barcodeBitmap.value =
        withContext(Dispatchers.Default) {
            try {
                // Pixel size is the measured size times resolutionFactor. For example, 200x80 at
                // factor 3 renders 600x240.
                type.getImageBitmap(
                    sizeDelegate.value.width * resolutionFactor,
                    sizeDelegate.value.height * resolutionFactor,
                    value
                )
            } catch (exception: Exception) {
                // Any exception thrown while encoding is logged here and clears the bitmap to
                // null.
                Log.e("ComposeBarcodes", "Invalid Barcode Format", exception)
                null
            }
    }
}
