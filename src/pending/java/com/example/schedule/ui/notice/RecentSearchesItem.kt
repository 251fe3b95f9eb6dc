/*
 * Renders the recent-searches section header, choosing its heading text by notice style.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class RecentSearchesItem(
    private val style: NoticeStyle,
    private val skin: RedesignSkin,
) {
    @Composable
    fun LazyItemScope.Content() {
        NoticeHeaderRow(
            style,
            skin,
            if (style == NoticeStyle.ARCHIVE) "最近检索" else "最近搜索",
            "RECENT"
        )
    }
}
