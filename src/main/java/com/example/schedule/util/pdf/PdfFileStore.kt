/*
 * Writes finished PDF bytes to one of two places: the shared Downloads collection through
 * MediaStore, or a fixed cache file that FileProvider exposes to an ACTION_SEND chooser. Both
 * entry points wrap all their work in runCatching, so any exception becomes null or false for the
 * caller and is not thrown. Saving inserts a pending entry, writes the bytes and then clears the
 * pending flag. Sharing overwrites the same cache file on every call.
 */
package com.example.schedule.util.pdf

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
 * 将生成好的 PDF 字节写入下载目录，或经分享交给外部应用。
 * 下载走 MediaStore Downloads，仅支持 Android 10 及以上。
 */
object PdfFileStore {

    /** 保存到「下载」目录；成功返回对应 Uri，失败 null。 */
    fun saveToDownloads(context: Context, baseName: String, bytes: ByteArray): Uri? {
        // MediaStore.Downloads and RELATIVE_PATH only exist from API 29, so older devices get null
        // without any storage access.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return null
        return runCatching {
            val fileName = IcsBuilder.sanitizeFileName(baseName) + ".pdf"
            val values = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                put(MediaStore.Downloads.MIME_TYPE, "application/pdf")
                put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                // While IS_PENDING is 1 the entry stays hidden from other apps; it is cleared to 0
                // only after the write below succeeds.
                put(MediaStore.Downloads.IS_PENDING, 1)
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                ?: return null
            runCatching {
                resolver.openOutputStream(uri)?.use { it.write(bytes) }
                    ?: error("openOutputStream 返回 null")
            }.getOrElse {
                // 写入失败时删除未完成的条目
                runCatching { resolver.delete(uri, null, null) }
                // The failure is rethrown so the outer runCatching turns it into null; a failing
                // delete is swallowed and cannot replace the original error.
                throw it
            }
            ContentValues().apply { put(MediaStore.Downloads.IS_PENDING, 0) }
                .let { resolver.update(uri, it, null, null) }
            uri
        }.getOrNull()
    }

    /** 写入 cache/pdf 后把它交给系统分享面板。返回是否成功拉起。 */
    fun shareAsPdf(context: Context, baseName: String, bytes: ByteArray): Boolean =
        runCatching {
            val dir = File(context.cacheDir, "pdf").apply { mkdirs() }
            // The file name is always schedule.pdf, so each share replaces the last one; baseName
            // only becomes the subject extra.
            val file = File(dir, "schedule.pdf").apply { writeBytes(bytes) }
            val authority = context.packageName + ".fileprovider"
            // getUriForFile throws when no provider with this authority covers the cache path, and
            // that exception makes the method return false.
            val uri = FileProvider.getUriForFile(context, authority, file)
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "application/pdf"
                putExtra(Intent.EXTRA_STREAM, uri)
                putExtra(Intent.EXTRA_SUBJECT, baseName)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // True means only that the chooser was started, not that the user finished sharing.
            context.startActivity(Intent.createChooser(intent, "课表 PDF"))
            true
        }.getOrDefault(false)
}
