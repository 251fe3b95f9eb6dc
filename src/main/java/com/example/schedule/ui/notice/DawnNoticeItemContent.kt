/*
 * Builds the per-index content of a Dawn notice list: each index reads items[index] and draws a
 * row of a marker column (a dot and, except on the last row, a connector) and a clickable text
 * column holding the title and a meta line. That meta line joins sourceState's current value with
 * the notice's date.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.NoticeListItem
import com.example.schedule.data.notice.NoticeSource

/**
 * items supplies the notice for each index, while listItems is read only for its lastIndex in the
 * connector test. So which row lacks a connector follows listItems, not items. chrome provides
 * every color drawn below.
 */
fun DawnNoticeItemContent(
    items: List<NoticeListItem>,
    onItemClick: (NoticeListItem) -> Unit,
    chrome: NoticeChrome,
    listItems: List<NoticeListItem>,
    sourceState: State<NoticeSource>,
): @Composable LazyItemScope.(Int) -> Unit = { itemIndex ->
    val nl = items[itemIndex]
    Row {
        // Marker column: a bordered dot, followed by a connector line unless this is the last item
        Column(modifier = Modifier.width(14.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // lineWidth (2dp) feeds both the dot's border and the connector's width.
            val lineWidth = 2.dp
            Box(
                Modifier.padding(top = 7.dp).size(8.dp).clip(CircleShape).background(chrome.accent)
                    .border(lineWidth, chrome.line, CircleShape),
            )
            // Example: with five listItems, lastIndex is 4, so indices 0 to 3 get a connector and
            // index 4 does not.
            if (itemIndex < listItems.lastIndex) {
                Box(Modifier.width(lineWidth).height(58.dp).background(chrome.line))
            }
        }
        val onClick = remember(onItemClick, nl) { GazetteNoticeClick(onItemClick, nl) }
        Column(modifier = Modifier.weight(1f).clickable(onClick = onClick).padding(start = 10.dp, bottom = 13.dp)) {
            Text(
                nl.title,
                color = chrome.ink,
                fontSize = 14.5.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Serif,
                lineHeight = 21.sp,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // sourceState.value is read on each pass, so the meta text always uses the source
            // current at that pass. The suffix is added only for external notices.
            val source: NoticeSource = sourceState.value
            val external = if (nl.external) " \u00b7 \u5916\u94fe" else ""
            Text(
                "${source.label} \u00b7 ${nl.dateText}$external",
                modifier = Modifier.padding(top = 4.dp),
                color = chrome.sub,
                fontSize = 10.5.sp,
                letterSpacing = 0.5.sp,
            )
        }
    }
}
