/*
 * Compresses a picked image and stores the resulting file path as the week background, telling the
 * user by toast whether it worked.
 */
package com.example.schedule.ui.settings

import android.content.Context
import android.net.Uri

internal suspend fun pickWeekBackground(context: Context, uri: Uri, viewModel: SettingsViewModel) {
    // The image is capped at 1600 px on its longest edge at quality 85. Any failure becomes null
    // through getOrNull, which leads to the error toast.
    val file = com.example.schedule.util.ImageCompressor.compress(
        context, uri, maxDim = 1600, quality = 85,
    ).getOrNull()
    if (file != null) {
        viewModel.setWeekBackground(file.absolutePath)
        android.widget.Toast.makeText(
            context, "背景图已设置，去课表页查看", android.widget.Toast.LENGTH_SHORT,
        ).show()
    } else {
        android.widget.Toast.makeText(
            context, "图片处理失败，请换一张试试", android.widget.Toast.LENGTH_SHORT,
        ).show()
    }
}
