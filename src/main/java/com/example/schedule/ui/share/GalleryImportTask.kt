/*
 * Reads an image chosen from the gallery, finds a QR code in it and adds the decoded text as a
 * friend. run must be called from a coroutine. Decoding runs on the IO dispatcher. The failure
 * toast and the addFriend call happen back on the caller's context.
 */
package com.example.schedule.ui.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.widget.Toast

import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GalleryImportTask(
    private val context: Context,
    private val uri: Uri,
    private val viewModel: ShareViewModel,
    private val myName: String,
) {
    suspend fun run() {
        // Any exception while opening, decoding or scaling becomes null through getOrNull. That
        // null then leads to the not-recognised toast.
        val payload = withContext(Dispatchers.IO) {
            runCatching {
                // A missing stream or an undecodable image ends the attempt with null.
                val original = context.contentResolver.openInputStream(uri)?.use { input ->
                    BitmapFactory.decodeStream(input)
                } ?: return@runCatching null

                // 长边超过 1600 时按比例缩小到长边 1600 再识别。
                val maxSide = 1600
                val largest = maxOf(original.width, original.height)
                val bitmap = if (largest > maxSide) {
                    // For example, a 4000x3000 image gives a scale of 0.4 and becomes 1600x1200.
                    val scale = maxSide.toFloat() / largest
                    val scaled = Bitmap.createScaledBitmap(original, (original.width * scale).toInt(), (original.height * scale).toInt(), false)
                    scaled
                } else original
                // 同一张图旋转 0/90/180/270 各试一次，任意一个方向识别成功即止。
                val width = bitmap.width
                val height = bitmap.height
                // The sequence is lazy, so a rotated copy is only built after the earlier angles
                // have failed.
                sequenceOf(0, 90, 180, 270).firstNotNullOfOrNull { degrees ->
                    val rotated = if (degrees == 0) bitmap else {
                        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
                        Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false)
                    }
                    val w = rotated.width
                    val h = rotated.height
                    val pixels = IntArray(w * h)
                    rotated.getPixels(pixels, 0, w, 0, 0, w, h)
                    val source = RGBLuminanceSource(w, h, pixels)
                    // A decode failure at one angle is swallowed so the next angle is tried, and
                    // blank text also counts as a miss.
                    val text = runCatching { QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))) }.getOrNull()?.text
                    if (text.isNullOrBlank()) null else text
                }
            }.getOrNull()
        }
        if (payload.isNullOrBlank()) {
            Toast.makeText(context, "未能识别出二维码，请确认是课表二维码截图", Toast.LENGTH_SHORT).show()
            return
        }
        val toaster = ToastMessageHandler(context)
        viewModel.addFriend(payload, myName, toaster)
    }
}
