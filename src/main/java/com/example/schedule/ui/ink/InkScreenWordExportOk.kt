/*
 * Compresses each page bitmap to JPEG and hands the byte arrays to InkRenderer.writeDocx, saving
 * the result in Downloads the same way as the PDF export. All pages are encoded into memory before
 * the output file is created, and any exception gives false.
 */
package com.example.schedule.ui.ink

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList

internal class InkScreenWordExportOk(
    private val context: Context,
    private val pageCount: Int,
    private val pageAt: (Int) -> Bitmap?,
) {

    fun export(): Boolean {
        if (pageCount <= 0) return false
        return try {
            // The capacity matches pageCount, but null pages are skipped, so the list can end up
            // shorter.
            val images = ArrayList<ByteArray>(pageCount)
            for (index in 0 until pageCount) {
                val bitmap = pageAt(index) ?: continue
                val stream = ByteArrayOutputStream()
                // Compression must come before recycle, which releases the pixels, so each bitmap
                // is consumed here and must not be reused by the caller.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 92, stream)
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
                images += stream.toByteArray()
            }
            // Unlike the PDF export, an export where every page was null fails instead of writing
            // an empty file.
            if (images.isEmpty()) return false
            val fileName = "墨迹-${System.currentTimeMillis()}.docx"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                    put(
                        MediaStore.Downloads.MIME_TYPE,
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                    )
                    put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/墨迹")
                }
                val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                    ?: return false
                // If openOutputStream returns null, the !! throws, and the catch turns that into
                // false.
                context.contentResolver.openOutputStream(uri)!!.use { out ->
                    InkRenderer.writeDocx(out, images)
                }
            } else {
                // Before Android 10 the file goes into the Downloads root, and no media scan is
                // requested.
                @Suppress("DEPRECATION")
                val dir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS,
                )
                val file = File(dir, fileName)
                Uri.fromFile(file)
                FileOutputStream(file).use { out ->
                    InkRenderer.writeDocx(out, images)
                }
            }
            true
        } catch (e: Throwable) {
            false
        }
    }

}
