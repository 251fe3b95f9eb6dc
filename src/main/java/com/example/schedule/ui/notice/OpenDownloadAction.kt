/*
 * Builds a click handler that opens a downloaded file in another app via ACTION_VIEW; rows without
 * a uri do nothing.
 */
package com.example.schedule.ui.notice

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.lazy.LazyItemScope

internal fun LazyItemScope.openDownloadAction(
    row: NoticeDownloadsViewModel.Row,
    context: Context
): () -> Unit = {
    row.uri?.let { uri ->
        runCatching {
            // runCatching drops any launch failure, such as no app handling the type.
            context.startActivity(
                Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(uri, context.contentResolver.getType(uri) ?: "*/*")
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            )
        }
    }
}
