/*
 * Lays out one full-width row of keyword chips, one per entry of KeywordChips. The notice style
 * and skin pick each chip's fill, border and font size, and tapping a chip calls vm.searchKeyword
 * with that chip's own text.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 热搜关键词标签行：点触标签即按该关键词搜索。*/
@Composable
private fun LazyItemScope.KeywordChips(
    vm: NoticeViewModel,
    style: NoticeStyle,
    skin: RedesignSkin,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 9.dp, bottom = 21.dp),
        horizontalArrangement = Arrangement.spacedBy(7.dp),
    ) {
        // Chips follow list order, 7.dp apart, in a plain Row that neither wraps nor scrolls;
        // clickable comes before the inner padding, so the padding is part of the tap area.
        KeywordChips.forEach { k ->
            val fs = if (style == NoticeStyle.GALLERY) 10.sp else 9.5.sp
            val kc = skin.inkSoft
            Text(
                k,
                modifier = Modifier
                    .clip(chipShape(style))
                    .background(
                        when (style) {
                            // The fill is drawn as a plain rectangle, and the earlier clip to
                            // chipShape trims it to the chip outline, so clip must stay before
                            // background.
                            NoticeStyle.CALENDAR -> Color.White.copy(alpha = .3f)
                            NoticeStyle.GALLERY -> if (skin.dark) skin.surface else Color.White
                            else -> Color.White.copy(alpha = .6f)
                        },
                        RectangleShape,
                    )
                    .border(
                        0.8.dp,
                        when (style) {
                            // CALENDAR and GALLERY draw a 0.8.dp outline in the skin's line colour
                            // along the same chipShape, while other styles use 85% white.
                            NoticeStyle.CALENDAR, NoticeStyle.GALLERY -> skin.line
                            else -> Color.White.copy(alpha = .85f)
                        },
                        chipShape(style),
                    )
                    .redesignClickable { vm.searchKeyword(k) }
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                color = kc, fontSize = fs,
            )
        }
    }
}
