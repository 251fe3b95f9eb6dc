/*
 * Turns a run of page bitmaps into a PDF and saves it to the shared Downloads folder, returning
 * whether that worked. export pulls each page from pageAt, draws it onto a fresh page and frees
 * the bitmap. It then writes the document through MediaStore on Android 10 and later, or straight
 * to a public file before that. Any exception along the way yields false.
 */
package com.example.schedule.ui.ink

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.pdf.PdfDocument
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream

internal class InkScreenPdfExportOk(
    private val context: Context,
    private val pageCount: Int,
    private val pageAt: (Int) -> Bitmap?,
) {

    fun export(): Boolean {
        if (pageCount <= 0) return false
        return try {
            val pdf = PdfDocument()
            try {
            val pageWidth = 595
            val pageHeight = 842
            val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            for (index in 0 until pageCount) {
                // Null pages are skipped, but page numbers still come from index + 1, so a skipped
                // index leaves a gap; if every page is null, the empty document is still saved.
                val bitmap = pageAt(index) ?: continue
                val info = PdfDocument.PageInfo.Builder(pageWidth, pageHeight, index + 1).create()
                val page = pdf.startPage(info)
                val canvas = page.canvas
                canvas.drawColor(Color.WHITE)
                // A null source rect takes the whole bitmap, which is stretched to the fixed page
                // size whatever its own aspect ratio.
                canvas.drawBitmap(bitmap, null, Rect(0, 0, pageWidth, pageHeight), bitmapPaint)
                pdf.finishPage(page)
                // Recycling waits until finishPage, so export owns every bitmap pageAt returns and
                // callers must not reuse one.
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
            }
            // The millisecond timestamp keeps names from repeated exports apart.
            val fileName = "墨迹-${System.currentTimeMillis()}.pdf"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val values = ContentValues().apply {
                    put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                    put(MediaStore.Downloads.MIME_TYPE, "application/pdf")
                    put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/墨迹")
                }
                // A failed insert closes the document before returning false.
                val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                    ?: return false.also { pdf.close() }
                context.contentResolver.openOutputStream(uri)!!.use { out -> pdf.writeTo(out) }
            } else {
                // Older versions write into the Downloads root without the 墨迹 subfolder, then ask
                // the media scanner to index the file without waiting for it.
                @Suppress("DEPRECATION")
                val dir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS,
                )
                val file = File(dir, fileName)
                FileOutputStream(file).use { out -> pdf.writeTo(out) }
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(file.absolutePath),
                    arrayOf("application/pdf"),
                    null,
                )
                Uri.fromFile(file)
            }
            } finally {
                pdf.close()
            }
            true
        } catch (e: Throwable) {
            false
        }
    }

}
