/*
 * Shrinks picked images to JPEG files in the cache before they are uploaded or used as
 * backgrounds, downloads remote images into the cache, and decodes cached files at a sampled size
 * so large pictures do not exhaust memory. compress and compressThumbnail scale the longest edge
 * down to maxDim and never up.
 */
package com.example.schedule.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 图片压缩与缓存。
 */
object ImageCompressor {

    /** Built on first use with a 10 s connect and 30 s read timeout. */
    private val client: OkHttpClient by lazy { HttpClientProvider(1).invoke() as OkHttpClient }

    /** Compresses the image at [uri] so its longest edge is at most [maxDim], as JPEG of [quality]. */
    suspend fun compress(context: Context, uri: Uri, maxDim: Int = 1280, quality: Int = 82): Result<File> =
        withContext(Dispatchers.IO) { runCatching { encode(context, uri, maxDim, quality, "img") } }

    /** Like [compress], for the small preview that goes with an uploaded image. */
    suspend fun compressThumbnail(context: Context, uri: Uri, maxDim: Int = 360, quality: Int = 70): Result<File> =
        withContext(Dispatchers.IO) { runCatching { encode(context, uri, maxDim, quality, "thumb") } }

    private fun encode(context: Context, uri: Uri, maxDim: Int, quality: Int, prefix: String): File {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        require(bounds.outWidth > 0 && bounds.outHeight > 0) { "无法识别的图片" }
        val options = BitmapFactory.Options().apply { inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, maxDim) }
        val decoded = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            ?: error("图片解码失败")
        val longest = maxOf(decoded.width, decoded.height)
        val bitmap = if (longest > maxDim) {
            val scale = maxDim.toFloat() / longest
            Bitmap.createScaledBitmap(
                decoded,
                (decoded.width * scale).toInt().coerceAtLeast(1),
                (decoded.height * scale).toInt().coerceAtLeast(1),
                true,
            )
        } else decoded
        val dir = File(context.cacheDir, "compressed").apply { mkdirs() }
        val out = File(dir, "${prefix}_${System.nanoTime()}.jpg")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality.coerceIn(1, 100), it) }
        if (bitmap !== decoded) bitmap.recycle()
        decoded.recycle()
        return out
    }

    /** The largest power of two that keeps both sides at least [target] (so the final scale only shrinks). */
    private fun sampleSize(width: Int, height: Int, target: Int): Int {
        var sample = 1
        while (width / (sample * 2) >= target && height / (sample * 2) >= target) sample *= 2
        return sample
    }

    /** Downloads [url] into the cache once and gives the file's path; null when the download fails. */
    fun downloadToCache(context: Context, url: String): String? = runCatching {
        val name = MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
        val file = File(File(context.cacheDir, "img_cache").apply { mkdirs() }, name)
        if (!file.exists() || file.length() == 0L) {
            client.newCall(Request.Builder().url(url).build()).execute().use { resp ->
                check(resp.isSuccessful) { "HTTP ${resp.code}" }
                val tmp = File(file.parentFile, "$name.part")
                resp.body!!.byteStream().use { input -> tmp.outputStream().use { input.copyTo(it) } }
                tmp.renameTo(file)
            }
        }
        file.absolutePath
    }.getOrNull()

    /** Decodes the file at [path] sampled down towards [reqSize] pixels on its shorter side; null when it cannot be read. */
    fun decodeSampledFile(reqSize: Int, path: String): Bitmap? = runCatching {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return@runCatching null
        BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, reqSize) })
    }.getOrNull()
}
