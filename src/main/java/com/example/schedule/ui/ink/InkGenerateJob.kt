/*
 * Runs one handwriting render as a suspend function. It renders the sample text with the selected
 * font and chaos settings on a background dispatcher. It then publishes the result into
 * caller-owned Compose states: bitmap, page count, preview index, busy flag and status text.
 */
package com.example.schedule.ui.ink

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private class InkGenerateJob(
    private val context: Context,
    private val items: List<Pair<String, String>>,
    private val text: MutableState<String>,
    private val index: MutableIntState,
    private val positionChaos: MutableIntState,
    private val strokeChaos: MutableIntState,
    private val alterChance: MutableIntState,
    private val typoChance: MutableIntState,
    private val variantSeed: MutableIntState,
    private val bitmapState: MutableState<Bitmap?>,
    private val pageCount: MutableIntState,
    private val previewIndex: MutableIntState,
    private val busy: MutableState<Boolean>,
    private val status: MutableState<String>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The arguments are read inside the Default-dispatcher block, so they reflect the state
        // values at the moment that block starts. index.intValue must be a valid position in
        // items, or the lookup throws.
        val r = withContext(Dispatchers.Default) {
            InkRenderer.render(
                context,
                text.value,
                items[index.intValue].second,
                positionChaos.intValue,
                strokeChaos.intValue,
                alterChance.intValue,
                typoChance.intValue,
                variantSeed.intValue,
                0,
            )
        }
        // The previous bitmap is recycled before it is replaced, which releases its pixel memory.
        // Nothing may draw the old bitmap after this point.
        bitmapState.value?.recycle()
        bitmapState.value = r.bitmaps.firstOrNull()
        pageCount.intValue = r.pageCount
        // The preview returns to the first page whenever a new result arrives. Busy is cleared
        // only after every result state has been written.
        previewIndex.intValue = 0
        busy.value = false
        // Example: a pageCount of 3 produces the message that includes the page count, while a
        // pageCount of 1 or 0 produces the plain message.
        status.value = if (r.pageCount > 1) "生成好了，共 ${r.pageCount} 页" else "生成好了"
    }
}
