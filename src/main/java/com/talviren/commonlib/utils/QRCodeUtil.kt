/*
 * Draws QR codes with ZXing: the bit matrix is copied pixel by pixel into a bitmap, and the logo
 * variant paints over that bitmap's centre.
 */
package com.talviren.commonlib.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

object QRCodeUtil {

    /** A black-on-white QR code of the text; null for empty text or when it cannot be encoded. */
    @JvmStatic
    fun createQRCodeBitmap(content: String?, width: Int, height: Int): Bitmap? {
        if (content.isNullOrEmpty() || width <= 0 || height <= 0) return null
        return try {
            // Margin 1 keeps a one-module quiet zone; level H lets about 30% of the codewords be
            // restored.
            val hints = mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1,
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H)
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            // The array is row-major: index i is column i % width and row i / width, so width 200
            // and i 401 give (1, 2).
            val pixels = IntArray(width * height) { if (matrix.get(it % width, it / width)) Color.BLACK else Color.WHITE }
            Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
        } catch (e: WriterException) {
            null
        }
    }

    /** A square QR code with the logo drawn over its middle fifth. */
    @JvmStatic
    fun createQRCodeWithLogo(content: String?, size: Int, logo: Bitmap): Bitmap? {
        val qr = createQRCodeBitmap(content, size, size) ?: return null
        // A bitmap built from a pixel array is immutable, and Canvas needs a mutable one.
        val out = qr.copy(Bitmap.Config.ARGB_8888, true)
        // half is a tenth of the side, so the logo square is a fifth wide: size 500 gives 200 to
        // 300.
        val half = size / 10f
        Canvas(out).drawBitmap(logo, null, RectF(size / 2f - half, size / 2f - half, size / 2f + half, size / 2f + half), null)
        return out
    }
}
