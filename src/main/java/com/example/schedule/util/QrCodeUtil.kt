/*
 * Encodes a string as a square QR code and paints it into a Bitmap. ZXing builds a bit matrix at
 * the requested size, each module becomes an opaque black or white pixel, and the pixels are
 * copied into an RGB_565 bitmap. Any failure during encoding or allocation returns null instead of
 * throwing.
 */
package com.example.schedule.util

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

object QrCodeUtil {

    fun generateQrCode(size: Int, content: String): Bitmap? {
        return try {
            val hints = mapOf(
                EncodeHintType.CHARACTER_SET to "UTF-8",
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.L,
                EncodeHintType.MARGIN to 2
            )
            val bitMatrix = QRCodeWriter().encode(
                content,
                BarcodeFormat.QR_CODE,
                size,
                size,
                hints
            )
            val pixels = IntArray(size * size)
            for (y in 0 until size) {
                for (x in 0 until size) {
                    // The matrix is indexed as [x, y] while the array is row-major, so with size
                    // 200 the pixel (3, 1) lands at index 203.
                    pixels[y * size + x] = if (bitMatrix[x, y]) {
                        0xFF000000.toInt()
                    } else {
                        0xFFFFFFFF.toInt()
                    }
                }
            }
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.RGB_565)
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size)
            bitmap
        } catch (_: Throwable) {
            null
        }
    }
}
