/*
 * Renders one selectable capsule in a horizontal rail of notice sources, built inside a lazy list
 * item. The class holds the source list, the current selection, the skin and the per-source
 * counts. Its invoke operator takes an item index, looks up that source and compares it with the
 * selection. That result switches every colour between a filled active style and a translucent
 * inactive one. A tap only reports the source through the callback, so the caller must pass a new
 * selected value for the highlight to move.
 */
package com.example.schedule.ui.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.NoticeSource

private class PrismSourceRailItem(
    private val sources: List<NoticeSource>,
    private val selected: NoticeSource,
    private val skin: RedesignSkin,
    private val onSourceSelected: (NoticeSource) -> Unit,
    private val counts: Map<NoticeSource, Int>
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The index must lie within sources, or the lookup throws IndexOutOfBoundsException.
        val source = sources[index]
        // Equality with selected drives every colour below, so if selected is not in sources, no
        // capsule looks active.
        val sourceActive = source == selected
        val sourceColor = NoticeStyle.PRISM.sourceColor(source)

        // A 999.dp corner radius is more than half the 30.dp height, so both ends are fully
        // rounded; the border reuses that shape so it follows the clipped outline.
        Row(
            modifier = Modifier
                .height(30.dp)
                .clip(RoundedCornerShape(999.dp))
                .background(if (sourceActive) sourceColor else Color.White.copy(alpha = if (skin.dark) 0.08f else 0.7f))
                .border(
                    width = 0.8.dp,
                    color = if (sourceActive) sourceColor else Color.White.copy(alpha = if (skin.dark) 0.14f else 0.95f),
                    shape = RoundedCornerShape(999.dp)
                )
                .clickableNoIndication { onSourceSelected(source) }
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 5.dp dot swaps colours with the background, white on the active fill and the
            // source colour otherwise, so it stays visible in both states.
            Box(
                modifier = Modifier
                    .size(5.dp)
                    .clip(CircleShape)
                    .background(if (sourceActive) Color.White else sourceColor)
            )
            Text(
                text = source.label,
                color = if (sourceActive) Color.White else skin.inkSoft,
                fontSize = 9.5.sp,
                fontWeight = FontWeight.Bold
            )
            // A source missing from counts shows "0" instead of failing; with an empty map, every
            // capsule reads 0.
            Text(
                text = (counts[source] ?: 0).toString(),
                color = if (sourceActive) Color.White.copy(alpha = 0.7f) else skin.faint,
                fontSize = 7.sp
            )
        }
    }
}
