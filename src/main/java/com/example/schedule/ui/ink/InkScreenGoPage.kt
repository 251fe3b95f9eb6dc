/*
 * Renders one page off the main thread and publishes it to Compose state: inputs come from the
 * passed states, the first returned bitmap replaces the shown one, and loading is cleared at the
 * end.
 */
package com.example.schedule.ui.ink

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("LongParameterList")
internal suspend fun inkScreenGoPage(
    pageIndex: Int,
    context: Context,
    pages: List<Pair<Char, String>>,
    pathState: MutableState<String>,
    left: MutableIntState,
    top: MutableIntState,
    width: MutableIntState,
    height: MutableIntState,
    scale: MutableIntState,
    rotation: MutableIntState,
    bitmapState: MutableState<Bitmap?>,
    shownPage: MutableIntState,
    loading: MutableState<Boolean>
) {
    val result = withContext(Dispatchers.Default) {
        // left.intValue must be a valid index into pages, and only the String half of that pair is
        // passed on.
        InkRenderer.render(
            context,
            pathState.value,
            pages[left.intValue].second,
            top.intValue,
            width.intValue,
            height.intValue,
            scale.intValue,
            rotation.intValue,
            pageIndex,
        )
    }
    // With no bitmap returned, the old image and shownPage stay unchanged; otherwise the old
    // bitmap is recycled before being replaced.
    result.bitmaps.firstOrNull()?.let { bitmap ->
        bitmapState.value?.recycle()
        bitmapState.value = bitmap
        shownPage.intValue = pageIndex
    }
    loading.value = false
}
