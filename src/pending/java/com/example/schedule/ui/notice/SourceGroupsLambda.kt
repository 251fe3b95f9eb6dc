/*
 * Renders every NoticeSource as a grid two cells wide, each cell showing that source's count and
 * passing taps to onSourceClick. Cells split each row's width equally through weight(1f), and an
 * odd last source is paired with an empty spacer so it keeps half width.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.schedule.data.notice.NoticeSource

/** 来源分组列表：每行两个来源，点任一来源走浏览回调。*/
@Composable
private fun LazyItemScope.SourceGroupsLambda(
    style: NoticeStyle,
    skin: RedesignSkin,
    counts: Map<NoticeSource, Int>,
    onSourceClick: (NoticeSource) -> Unit,
) {
    Column(modifier = Modifier.padding(top = 9.dp)) {
        val pairs = NoticeSource.entries
        // chunked(2) keeps declaration order; with five sources the rows are [0,1], [2,3], [4],
        // and the last row takes the spacer branch below.
        pairs.chunked(2).forEach { rowItems ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(bottom = 7.dp),
                horizontalArrangement = Arrangement.spacedBy(7.dp),
            ) {
                rowItems.forEach { src ->
                    val c = counts[src] ?: 0
                    sourceRow(
                        style, skin, src, c,
                        Modifier.weight(1f, fill = true),
                        onClick = { onSourceClick(src) },
                    )
                }
                // 单个来源的末行用空位补齐宽度
                if (rowItems.size == 1) Spacer(Modifier.weight(1f, fill = true))
            }
        }
    }
}
