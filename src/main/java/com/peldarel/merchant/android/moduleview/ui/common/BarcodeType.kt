/*
 * Maps each supported barcode kind to its ZXing format, renders a value as a black-and-white
 * Compose image, and checks whether a value can be encoded at all. Both paths call
 * MultiFormatWriter.encode with this entry's format. Rendering converts the resulting BitMatrix
 * pixel by pixel through toBitmap. Checking discards the matrix and only reports whether encoding
 * succeeded.
 */
package com.peldarel.merchant.android.moduleview.ui.common

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix

enum class BarcodeType(private val barcodeFormat: BarcodeFormat) {
    EAN_8(BarcodeFormat.EAN_8),
    UPC_E(BarcodeFormat.UPC_E),
    EAN_13(BarcodeFormat.EAN_13),
    UPC_A(BarcodeFormat.UPC_A),
    QR_CODE(BarcodeFormat.QR_CODE),
    CODE_39(BarcodeFormat.CODE_39),
    CODE_93(BarcodeFormat.CODE_93),
    CODE_128(BarcodeFormat.CODE_128),
    ITF(BarcodeFormat.ITF),
    PDF_417(BarcodeFormat.PDF_417),
    CODABAR(BarcodeFormat.CODABAR),
    DATA_MATRIX(BarcodeFormat.DATA_MATRIX),
    AZTEC(BarcodeFormat.AZTEC),
    ;

    /**
     * Set modules become opaque black and clear ones opaque white. For example, 0xFF000000 + 0
     * gives black, while 0xFF000000 + 0xFFFFFF gives 0xFFFFFFFF, which toInt turns into white.
     */
    private fun toBitmap(matrix: BitMatrix): Bitmap {
        val wWidth: Int = matrix.width
        val wHeight: Int = matrix.height
        val bitmap = Bitmap.createBitmap(wWidth, wHeight, Bitmap.Config.ARGB_8888)
        for (x in 0 until bitmap.width) {
            for (y in 0 until bitmap.height) {
                val rgb = 0xFF000000 + if (matrix.get(x, y)) 0 else 0xFFFFFF
                bitmap.setPixel(x, y, rgb.toInt())
            }
        }
        return bitmap
    }

    /**
     * Encoding failures are not caught here and reach the caller. The width and height go to the
     * writer as the requested matrix size.
     */
    @Throws(WriterException::class)
    fun getImageBitmap(width: Int, height: Int, value: String): ImageBitmap {
        val result = MultiFormatWriter().encode(
            value,
            barcodeFormat,
            width, height
        )
        return toBitmap(result).asImageBitmap()
    }

    fun isValueValid(valueToCheck: String): Boolean {
        var result: BitMatrix? = null
        try {
            // A fixed 25 by 25 size is enough because only success or failure matters, and any
            // exception counts as invalid.
            result = MultiFormatWriter().encode(
                valueToCheck,
                barcodeFormat,
                25, 25
            )
        } catch (e: Exception) {
            // a value this format can't encode is reported as invalid
        }
        return result != null
    }
}
