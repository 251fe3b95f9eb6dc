/*
 * Wraps the daily quote in a dark, tappable StyleCard inside a Box that plays the staggered entry
 * animation. Tapping anywhere on the card calls actions.onRefreshQuote, and the card body is drawn
 * by QuoteCardContent.
 */
package com.example.schedule.ui.home.style

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.example.schedule.data.funny.FunnyQuote
import com.example.schedule.ui.components.staggeredAppear

/** 每日一句 — 深色卡片，点击换一句 */
@Composable
internal fun LazyItemScope.QuoteLockItem(
    quote: FunnyQuote,
    actions: HomeStyleActions,
) {
    Box(Modifier.staggeredAppear(index = 1, key = "d2funny")) {
        StyleCard(
            fillColor = MidnightDeep.copy(alpha = 0.95f),
            cornerRadius = 24.dp,
            borderColor = Color.White.copy(alpha = 0.07f),
            elevation = 8.dp,
            onClick = actions.onRefreshQuote,
        ) {
            // The "换一句 ↻" label inside the content is text only, so refreshing depends on this
            // card's onClick.
            QuoteCardContent(quote)
        }
    }
}
