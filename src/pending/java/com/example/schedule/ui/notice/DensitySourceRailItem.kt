/*
 * Draws one source chip in a lazy list: it picks the source at the row index, looks up its count
 * and whether it is selected, then passes these to DensityChip.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.schedule.data.notice.NoticeSource

private class DensitySourceRailItem(
    private val items: List<NoticeSource>,
    private val style: NoticeStyle,
    private val skin: RedesignSkin,
    private val sourceCounts: Map<NoticeSource, Int>,
    private val selectedSource: NoticeSource,
    private val onSourceClick: (NoticeSource) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val source = items[index]
        // A source missing from sourceCounts shows a count of 0 instead of null; index must lie
        // within items.
        val selectedSourceCount = sourceCounts[source] ?: 0
        val sourceSelected = source == selectedSource
DensityChip(
    style = style,
    skin = skin,
    source = source,
    selectedSourceCount = selectedSourceCount,
    selected = sourceSelected,
    onClick = { onSourceClick(source) }
)
    }
}
