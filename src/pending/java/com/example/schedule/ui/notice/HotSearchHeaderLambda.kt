/*
 * Shows the weekly hot-search section heading through RedesignSectionHead, tagged RANKING.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** 热搜段头：章节名 + 英文标记。*/
@Composable
private fun LazyItemScope.HotSearchHeader(style: NoticeStyle, skin: RedesignSkin) {
    RedesignSectionHead(style, skin, "本周热搜", "RANKING")
}
