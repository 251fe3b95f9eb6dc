/*
 * Coroutine block that refreshes the model's search metadata and only then requests focus through
 * the given FocusRequester.
 */
package com.example.schedule.ui.notice

import androidx.compose.ui.focus.FocusRequester

private class SearchFocusEffect(
    private val model: NoticeViewModel,
    private val requester: FocusRequester
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        scope.run {
            model.refreshSearchMeta()
            requester.requestFocus()
        }
    }
}
