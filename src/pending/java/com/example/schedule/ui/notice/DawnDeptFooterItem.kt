/*
 * Renders the load-more footer for the current feed state, taking its accent and muted colors from
 * the notice chrome instead of a skin.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class DawnDeptFooterItem(
    private val state: DeptNoticeViewModel.FeedState,
    private val chrome: NoticeChrome,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        LoadMoreFooter(state, accent = chrome.accent, muted = chrome.sub)
    }
}
