/*
 * Renders one row of the keyword search results in a lazy list. The term and count at the given
 * index come from pairs, and the term's place in hotKeywords becomes a two-digit rank. Tapping the
 * row passes a KeywordSearchClick for that term to clickableNoIndication. The skin field chosen by
 * style colors the first three ranks, and the rest use skin.faint.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private class SearchResultItemContent(
    private val pairs: List<Pair<String, Int>>,
    private val viewModel: NoticeViewModel,
    private val style: NoticeStyle,
    private val skin: RedesignSkin,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, idx: Int) {
        val (term, count) = pairs[idx]
        // This is remembered per viewModel and term, so recomposition reuses the same click object
        // instead of building a new one each pass.
        val click = remember(viewModel, term) { KeywordSearchClick(viewModel, term) }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickableNoIndication(click)
                .padding(vertical = 9.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Rank is the term's place in the hot keyword list, -1 when absent
            val rankIndex = hotKeywords.indexOfFirst { it.first == term }
            // Ranks are one-based and padded to two digits: index 0 gives "01", and index 11 gives
            // "12".
            val rank = (rankIndex + 1).toString().padStart(2, '0')

            // Color based on style and rank
            val rankInk = when (style) {
                NoticeStyle.REDESIGN_DEV -> skin.gold
                NoticeStyle.REDESIGN_CAMPUS -> skin.accent
                NoticeStyle.REDESIGN_PAPER -> skin.rose
                else -> skin.ink
            }
            // Indexes 0 to 2 keep the style color, and every later index falls back to skin.faint.
            val rankColor = if (rankIndex in 0..2) rankInk else skin.faint
            Text(
                rank,
                modifier = Modifier.width(20.dp),
                color = rankColor,
                fontSize = 9.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                term,
                modifier = Modifier.weight(1f),
                color = skin.inkSoft,
                fontSize = 11.sp
            )
            Text(
                count.toString(),
                color = skin.faint,
                fontSize = 7.5.sp
            )
        }
    }
}
