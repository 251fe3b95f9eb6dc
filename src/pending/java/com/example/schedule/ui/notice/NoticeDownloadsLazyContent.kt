/*
 * Adds the current downloads list to a lazy list, choosing one of two item families by mode: mode
 * 0 uses the Gazette key, content type and item builders with key selector 3, and any other mode
 * uses the Dawn ones with selector 5.
 */
package com.example.schedule.ui.notice

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

class NoticeDownloadsLazyContent(
    val state: MutableState<out List<*>>,
    val model: NoticeDownloadsViewModel,
    val chrome: NoticeChrome,
    val context: Context,
    val mode: Int
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (mode) {
            0 -> {
                // The list is read from state once here, so count, keys and item content all see
                // the same snapshot.
                val downloads = state.value
                scope.items(
                    count = downloads.size,
                    key = GazetteDownloadsKey(IndexedKeySelector(3), downloads),
                    contentType = GazetteDownloadsContentType(downloads)
                ) { index ->
                    GazetteDownloadsItem(downloads, model, chrome, context)(index)
                }
            }

            else -> {
                val downloads = state.value
                // Unlike mode 0, each Dawn item also receives the state itself, not only the list
                // snapshot.
                scope.items(
                    count = downloads.size,
                    key = DawnDownloadsKey(IndexedKeySelector(5), downloads),
                    contentType = DawnDownloadsContentType(downloads)
                ) { index ->
                    DawnDownloadsItem(downloads, model, chrome, state, context)(index)
                }
            }
        }
    }
}
