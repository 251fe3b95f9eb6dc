/*
 * Builds the per-index content of a Gazette notice list: each index reads items[index] and draws a
 * clickable column followed by a divider. The column holds a row (an accent bar on index 0, then
 * the title), an optional summary, and a meta line built from the date and an external suffix.
 * Unlike DawnNoticeItemContent, the meta line has no source prefix, and every entry gets the
 * divider.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.NoticeListItem

fun GazetteNoticeItemContent(
    items: List<NoticeListItem>,
    onItemClick: (NoticeListItem) -> Unit,
    chrome: NoticeChrome,
): @Composable LazyItemScope.(Int) -> Unit = { itemIndex ->
    val nl = items[itemIndex]
    // The click object is kept while onItemClick and the notice stay the same.
    val onClick = remember(onItemClick, nl) { GazetteNoticeClick(onItemClick, nl) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(top = 13.dp, bottom = 12.dp),
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            // Accent bar in front of the first item's title
            if (itemIndex == 0) {
                Box(Modifier.padding(top = 6.dp, end = 8.dp).size(5.dp, 15.dp).background(chrome.accent))
            }
            Text(
                nl.title,
                modifier = Modifier.weight(1f),
                color = chrome.ink,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Serif,
                lineHeight = 23.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // Both the 5dp spacer and the summary text are skipped when nl.summary is null, so such
        // entries go straight to the spacer before the meta line.
        nl.summary?.let { summary ->
            Spacer(Modifier.height(5.dp))
            Text(summary, color = chrome.sub, fontSize = 12.sp, lineHeight = 18.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
        Spacer(Modifier.height(5.dp))
        // The suffix is non-empty only for external notices.
        val external = if (nl.external) " \u00b7 \u5916\u94fe" else ""
        Text(
            nl.dateText + external,
            modifier = Modifier.fillMaxWidth(),
            color = chrome.sub,
            fontSize = 10.5.sp,
            fontFamily = FontFamily.Monospace,
            textAlign = TextAlign.End,
        )
    }
    // The divider is drawn for every index, including the last, in chrome.line.
    Box(Modifier.fillMaxWidth().height(1.dp).background(chrome.line))
}
