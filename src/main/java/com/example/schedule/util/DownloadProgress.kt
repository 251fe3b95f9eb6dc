/*
 * One progress report of an update download: bytes done, the total when the server named it, and
 * which source the bytes come from.
 */
package com.example.schedule.util

/** 下载进度：已下载字节、总字节（未知为 0）与来源。 */
data class DownloadProgress(
    @JvmField val doneBytes: Long,
    @JvmField val totalBytes: Long,
    @JvmField val source: String,
) {
    /** Whether the server sent a length, so that a fraction can be shown. */
    fun hasKnownTotal(): Boolean = totalBytes > 0
}
