/*
 * Calls InkRenderer.saveJpeg on the IO dispatcher, then, if InkRenderer.lastSavedUri holds a URI, opens a system
 * chooser that offers it as a JPEG stream.
 */
package com.example.schedule.ui.ink

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun shareBitmap(context: Context, bitmap: Bitmap) {
    withContext(Dispatchers.IO) {
        InkRenderer.saveJpeg(context, bitmap)
    }
    // Shares the URI of the last saved image, if any.
    val uri = InkRenderer.lastSavedUri
    if (uri != null) {
        // Any exception from building or starting the chooser is discarded, so a failed share
        // reports no error to the caller.
        runCatching {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/jpeg"
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            context.startActivity(Intent.createChooser(shareIntent, "分享手写稿"))
        }
    }
}
