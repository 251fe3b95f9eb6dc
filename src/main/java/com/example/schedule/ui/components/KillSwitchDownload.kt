/*
 * Runs one APK download for the blocked screen and reports back through the caller's Compose
 * state. Progress is streamed as the download proceeds, and at the end either the failure flag or
 * the file is set.
 */
package com.example.schedule.ui.components

import android.content.Context
import androidx.compose.runtime.MutableState
import com.example.schedule.util.AppUpdater
import com.example.schedule.util.UpdateInfo
import java.io.File

internal suspend fun downloadKillSwitchUpdate(
    context: Context,
    updateInfo: UpdateInfo,
    downloadProgress: MutableState<Float>,
    downloadFailed: MutableState<Boolean>,
    setDownloading: (Boolean) -> Unit,
    downloadedFile: MutableState<File?>
) {
    val file = AppUpdater.downloadApk(context, updateInfo, 1) { p ->
        // The fraction of a known total, clamped to 0..1; 0 while the server sends no length.
        downloadProgress.value = if (p.hasKnownTotal()) (p.doneBytes.toFloat() / p.totalBytes).coerceIn(0f, 1f) else 0f
    }
    // A null file counts as a failure. In both branches the downloading flag is cleared only after
    // the result is stored, so the screen moves to the error or install view.
    if (file == null) {
        downloadFailed.value = true
        setDownloading(false)
    } else {
        downloadedFile.value = file
        setDownloading(false)
    }
}
