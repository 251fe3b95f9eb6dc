/*
 * Sets a user-picked image as the background of the schedule widgets. It compresses the image,
 * copies the result over the renderer's cache file on the IO dispatcher, and then refreshes every
 * widget. widgetBgState records whether the copy succeeded. Each failure ends with a toast and
 * returns before the refresh.
 */
package com.example.schedule.ui.settings

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.example.schedule.util.ImageCompressor
import com.example.schedule.widget.WidgetGlassRenderer
import com.example.schedule.widget.refreshAllScheduleWidgets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun pickWidgetBackground(context: Context, imageUri: Uri, widgetBgState: MutableState<Boolean>) {
    val compressed = ImageCompressor.compress(context, imageUri, maxDim = 1600, quality = 90)
    val file = compressed.getOrNull()
    if (file == null) {
        Toast.makeText(context, "图片解码失败，请换一张", Toast.LENGTH_SHORT).show()
        return
    }
    // A failed copy is caught and becomes false instead of throwing, and clearCache runs only
    // after a successful copy.
    val saved = withContext(Dispatchers.IO) {
        val ok = runCatching { file.copyTo(WidgetGlassRenderer.getCacheFile(context), overwrite = true) }.isSuccess
        if (ok) WidgetGlassRenderer.clearCache()
        ok
    }
    // The compressed file is deleted whether or not the copy worked.
    file.delete()
    widgetBgState.value = saved
    if (!saved) {
        Toast.makeText(context, "保存失败，请重试", Toast.LENGTH_SHORT).show()
        return
    }
    refreshAllScheduleWidgets(context.applicationContext)
    Toast.makeText(context, "已设置小组件背景图", Toast.LENGTH_SHORT).show()
}
