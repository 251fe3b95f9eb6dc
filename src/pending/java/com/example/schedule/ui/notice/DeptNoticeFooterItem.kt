/*
 * Fills a lazy list item with LoadMoreFooter, passing it the feed state plus the chrome accent and
 * sub colours unchanged.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.DeptNoticeFooterItem(
    feedState: DeptNoticeViewModel.FeedState,
    chrome: NoticeChrome,
) {
    LoadMoreFooter(
        state = feedState,
        accent = chrome.accent,
        sub = chrome.sub
    )
}
