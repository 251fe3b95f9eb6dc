/*
 * Writes encoded .ics bytes to storage and hands them to other apps. saveToDownloads inserts a
 * pending MediaStore Downloads row, streams the bytes into it and then publishes it, returning
 * null on any failure. shareCalendar writes the bytes to a fixed file under the cache directory
 * via writeCacheFile, exposes it through a FileProvider URI and launches a chooser, reporting
 * success as a Boolean.
 */
package com.example.schedule.util.ics

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

/**
 * .ics 文件落地工具。
 *
 *  - [saveToDownloads]：Q+ 走 MediaStore.Downloads；失败返回 null。
 *  - [writeCacheFile]：写到 cacheDir/ics/，供分享 Intent 通过 FileProvider 暴露。
 *  - [shareCalendar]：发起 ACTION_SEND+text/calendar 系统分享 Chooser。
 */
object IcsFileStore {

    /**
     * 把 .ics 字节写入 Downloads，返回 Uri；失败返回 null
     * （SDK < 29、MediaStore insert 返回 null、以及任何异常都被折叠为 null）。
     * 打开或写入输出流失败时会 delete 半成品行，避免残留 IS_PENDING=1 的空记录。
     */
    fun saveToDownloads(context: Context, baseName: String, content: ByteArray): Uri? =
        runCatching {
            // MediaStore.Downloads and RELATIVE_PATH exist only from Android Q, so older versions
            // return null without writing anything.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return@runCatching null
            val filename = IcsBuilder.sanitizeFileName(baseName) + ".ics"
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                put(MediaStore.MediaColumns.MIME_TYPE, "text/calendar")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                // IS_PENDING = 1 keeps the new file hidden from other apps until the bytes are
                // fully written.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                ?: return@runCatching null
            try {
                val stream = resolver.openOutputStream(uri)
                    ?: error("openOutputStream 返回 null")
                stream.use { it.write(content) }
            } catch (e: Throwable) {
                // The delete is wrapped so its own failure cannot replace the original error,
                // which is rethrown so the outer runCatching yields null.
                runCatching { resolver.delete(uri, null, null) }
                throw e
            }
            val done = ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }
            // Clearing IS_PENDING publishes the finished file to other apps.
            resolver.update(uri, done, null, null)
            uri
        }.getOrNull()

    /**
     * 写临时 .ics 到 cacheDir/ics/schedule.ics，并通过 FileProvider 暴露
     * URI 走 ACTION_SEND 让用户选择导入目标。返回是否成功。
     *
     * 任何异常（写文件、FileProvider、启动 Chooser）都折叠为 false。
     */
    fun shareCalendar(context: Context, baseName: String, content: ByteArray): Boolean =
        runCatching {
            val file = writeCacheFile(context, baseName, content)
            val authority = "${context.packageName}.fileprovider"
            // getUriForFile throws if no provider with this authority covers the cache file; that
            // exception becomes a false result.
            val uri = FileProvider.getUriForFile(context, authority, file)
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/calendar"
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_SUBJECT, baseName)
                // The read grant lets whichever app the user picks open the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(Intent.createChooser(intent, "导入到日历"))
            true
        }.getOrDefault(false)

    /**
     * 把 ics 内容写到 cacheDir/ics/schedule.ics，返回写入的 [File]。供
     * [shareCalendar] 复用。
     */
    fun writeCacheFile(context: Context, baseName: String, content: ByteArray): File {
        val dir = File(context.cacheDir, "ics").apply { mkdirs() }
        // The fixed name means each share overwrites the previously cached file.
        val file = File(dir, "schedule.ics")
        file.writeBytes(content)
        return file
    }
}
