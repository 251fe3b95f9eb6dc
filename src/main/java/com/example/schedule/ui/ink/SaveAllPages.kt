/*
 * Runs InkRenderer.render for each page index on the Default dispatcher and hands the first bitmap of
 * each result to InkRenderer.saveJpeg on the IO dispatcher. Settings are read again from Compose state on
 * every iteration, so edits made during the loop reach later pages. Afterwards the saving flag is
 * cleared and the status message is set.
 */
package com.example.schedule.ui.ink

import android.content.Context

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun saveAllPages(
    context: Context,
    pageCount: MutableIntState,
    items: List<Pair<*, String>>,
    title: MutableState<String>,
    selectedIndex: MutableIntState,
    fontSize: MutableIntState,
    lineSpacing: MutableIntState,
    leftMarginPx: MutableIntState,
    topMarginPx: MutableIntState,
    strokeWidth: MutableIntState,
    isSaving: MutableState<Boolean>,
    statusMessage: MutableState<String>
) {
    var allSuccess = true
    // The page count is read once, before rendering starts.
    val count = pageCount.intValue
    for (i in 0 until count) {
        // selectedIndex must be a valid index into items, and only the second value of the chosen
        // pair is used.
        val result = withContext(Dispatchers.Default) {
            InkRenderer.render(
                context,
                title.value,
                items[selectedIndex.intValue].second,
                fontSize.intValue,
                lineSpacing.intValue,
                leftMarginPx.intValue,
                topMarginPx.intValue,
                strokeWidth.intValue,
                i
            )
        }
        val bitmap = result.bitmaps.firstOrNull()
        // A result with no bitmap skips page i silently and does not clear allSuccess.
        if (bitmap != null) {
            val ok = withContext(Dispatchers.IO) {
                InkRenderer.saveJpeg(context, bitmap)
            }
            if (!ok) allSuccess = false
            if (!bitmap.isRecycled) bitmap.recycle()
        }
    }
    isSaving.value = false
    statusMessage.value = if (allSuccess) "已保存 $count 页到相册 Pictures/墨迹" else "部分保存失败，检查相册权限"
}
