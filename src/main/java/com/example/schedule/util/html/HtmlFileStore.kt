/*
 * Writes finished HTML bytes out of the app in two ways: inserting a row into MediaStore Downloads
 * and streaming the bytes into it, or writing a cache file and offering it through the system
 * share chooser. Both methods catch every exception and report failure as null or false, so
 * callers only need to check the return value.
 */
package com.example.schedule.util.html

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.example.schedule.util.ics.IcsBuilder
import java.io.File

/**
 * HTML 文件落地：保存到公共 Downloads（MediaStore）与分享。
 * 仅 Android 10+ 使用 RELATIVE_PATH 保存；更低版本直接返回 null。
 */
object HtmlFileStore {

    private const val MIME_HTML = "text/html"

    /**
     * 保存到公共 Downloads。
     * @param bytes 完整 HTML 字节。返回最终 content Uri，失败返回 null。
     */
    fun saveToDownloads(context: Context, baseName: String, bytes: ByteArray): Uri? = runCatching {
        // Below Android 10, RELATIVE_PATH and IS_PENDING are unavailable, so the method returns
        // null without touching storage.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return null

        val fileName = IcsBuilder.sanitizeFileName(baseName) + ".html"
        val values = ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, fileName)
            put(MediaStore.Downloads.MIME_TYPE, MIME_HTML)
            put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            // IS_PENDING 1 keeps the new entry hidden until its bytes are written; it is cleared
            // only after a successful write.
            put(MediaStore.Downloads.IS_PENDING, 1)
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return null
        runCatching {
            resolver.openOutputStream(uri)?.use { it.write(bytes) }
                ?: error("openOutputStream 返回 null")
        }.onFailure {
            // A failed write deletes the placeholder row so no empty file stays in Downloads; a
            // failing delete is ignored.
            runCatching { resolver.delete(uri, null, null) }
            return null
        }
        val done = ContentValues().apply { put(MediaStore.Downloads.IS_PENDING, 0) }
        resolver.update(uri, done, null, null)
        uri
    }.getOrNull()

    /** 直接走系统分享：先落到 cache 再用 FileProvider 提供 Uri 并 ACTION_SEND。 */
    fun shareHtml(context: Context, baseName: String, bytes: ByteArray): Boolean = runCatching {
        val dir = File(context.cacheDir, "html").apply { mkdirs() }
        // The cache file name is fixed, so each share overwrites the last one, and baseName only
        // becomes the subject.
        val file = File(dir, "schedule.html").apply { writeBytes(bytes) }
        val uri = FileProvider.getUriForFile(
            context,
            context.packageName + ".fileprovider",
            file,
        )
        val share = Intent(Intent.ACTION_SEND).apply {
            type = MIME_HTML
            putExtra(Intent.EXTRA_STREAM, uri)
            putExtra(Intent.EXTRA_SUBJECT, baseName)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(Intent.createChooser(share, "课表网页"))
        true
    }.getOrDefault(false)
}
