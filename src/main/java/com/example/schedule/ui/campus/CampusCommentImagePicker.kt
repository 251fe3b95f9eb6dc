/*
 * Compresses a picked image to a file and appends it to the sheet's attachment list, keeping
 * uploading true meanwhile so the picker and send controls stay disabled.
 */
package com.example.schedule.ui.campus

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.example.schedule.util.ImageCompressor
import java.io.File

// ═══════════════ 评论区图片 ═══════════════

internal suspend fun pickCampusCommentImage(context: Context, uri: Uri,
    uploading: MutableState<Boolean>, selectedImages: SnapshotStateList<File>) {
    uploading.value = true
    val result = ImageCompressor.compress(context, uri, 1280, 82)
    result.onSuccess { file -> selectedImages.add(file) }
    // Only a failed result reaches this toast, with an empty message when the exception has none.
    result.exceptionOrNull()?.let { e ->
        Toast.makeText(context, "图片处理失败：" + (e.message ?: ""), Toast.LENGTH_SHORT).show()
    }
    uploading.value = false
}
