/*
 * Shared notice-screen pieces: a Monday-first weekday name table, a composition local carrying the
 * current RedesignSkin, the NoticeSidebar index strip and a private SortToggle chip. Both
 * composables are stateless. The selected source, the per-source counts, the total and the sort
 * flag all arrive as parameters. Taps are only reported through onSelect, onSort or onClick, so
 * the caller must change its own state and recompose before a highlight or label changes. Colours
 * come from the skin argument, not from the composition local.
 */
@file:JvmMultifileClass
@file:JvmName("NoticeRedesignCommonKt")

package com.example.schedule.ui.notice

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.notice.NoticeSource

@Composable
fun NoticeSidebar(
    skin: RedesignSkin,
    current: NoticeSource,
    counts: Map<NoticeSource, Int>,
    total: Int,
    sortNewestFirst: Boolean,
    onSelect: (NoticeSource) -> Unit,
    onSort: () -> Unit,
    modifier: Modifier = Modifier
) {
    val fullWidth = modifier.fillMaxWidth()
    // applyRedesignSkin gives the modifier back unchanged; the padding below is chained onto its
    // result
    val skinned = fullWidth.applyRedesignSkin(skin)
    Column(modifier = skinned.padding(top = 5.dp, bottom = 6.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("栏目目录 / INDEX", color = skin.muted, fontSize = 7.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.6.sp)
            // The weighted spacer takes all leftover width, which pushes the total to the right
            // edge.
            Spacer(Modifier.weight(1f))
            // The total is shown exactly as passed and is not summed from counts, so the two can
            // disagree.
            Text("共 $total 件本栏来文", color = skin.inkSoft, fontSize = 8.sp, fontFamily = FontFamily.Serif, letterSpacing = 0.8.sp)
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 4.dp)
                .background(if (!skin.dark) Color.Black.copy(alpha = 0.04f) else Color.Black.copy(alpha = 0.18f), RectangleShape)
        ) {
            // Enum declaration order fixes both the column order and the numbering.
            NoticeSource.entries.forEachIndexed { index, item ->
                val active = item == current
                // Each column has weight 1, so the columns split equally whatever width is left
                // after the fixed 0.8dp dividers.
                Column(
                    modifier = Modifier.weight(1f)
                        .background(if (active) skin.accent.copy(alpha = 0.055f) else Color.Transparent, RectangleShape)
                        .clickableNoIndication { onSelect(item) }
                        .padding(top = 6.dp, bottom = 5.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The number is built as a literal "0" plus the position: the first entry
                    // shows 01, and a tenth entry would show 010.
                    Text("0${index + 1}", color = if (active) skin.accent else skin.muted, fontSize = 7.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.6.sp)
                    Spacer(Modifier.height(2.dp))
                    Text(item.label, color = if (active) skin.ink else skin.inkSoft, fontSize = 8.5.sp, fontWeight = FontWeight.Medium, maxLines = 1)
                    Spacer(Modifier.height(1.dp))
                    // A source missing from counts shows 0 instead of failing.
                    Text("${counts[item] ?: 0} 件", color = skin.muted, fontSize = 6.5.sp)
                    Spacer(Modifier.height(3.dp))
                    // Every column draws this 2dp bar, transparent when inactive, so all columns
                    // keep the same height and nothing shifts when the selection moves.
                    Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp).height(2.dp).background(if (active) skin.accent else Color.Transparent, RectangleShape))
                }
                // With n entries this adds n−1 dividers: none before the first entry and none
                // after the last.
                if (index < NoticeSource.entries.lastIndex) {
                    // Thin vertical divider between neighbouring entries
                    Box(modifier = Modifier.width(0.8.dp).height(38.dp).background(skin.line, RectangleShape))
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 15.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("按公文归档时间排列", color = skin.muted, fontSize = 7.5.sp)
            Spacer(Modifier.weight(1f))
            // The label reflects only the flag passed in. onSort takes no argument, so the caller
            // decides what the new order is.
            Text(
                text = if (sortNewestFirst) "最新优先 ↓" else "最早优先 ↑",
                color = skin.faint,
                fontSize = 7.5.sp,
                modifier = Modifier.clickableNoIndication(onSort)
            )
        }
    }
}

@Composable
private fun SortToggle(
    skin: RedesignSkin,
    title: String,
    hint: String,
    active: Boolean,
    onClick: () -> Unit
) {
    // A fixed 26dp height with Arrangement.Center vertically centres the single row inside the
    // chip.
    Column(
        modifier = Modifier
            .height(26.dp)
            .clip(RoundedCornerShape(3.dp))
            .background(if (active) skin.surface else skin.ink.copy(alpha = 0.035f), RectangleShape)
            .border(0.8.dp, if (active) skin.line else skin.line.copy(alpha = 0.8f), RoundedCornerShape(3.dp))
            .drawWithContent {
                // Content is drawn first, so the accent line sits on top of the text.
                drawContent()
                // The line runs from x=4dp to x=20dp at y=3.5dp with a 0.6dp stroke, using accent
                // alpha 0.10 when active and 0.04 otherwise.
                drawLine(skin.accent.copy(alpha = if (active) 0.10f else 0.04f), Offset(4.dp.toPx(), 3.5.dp.toPx()), Offset(20.dp.toPx(), 3.5.dp.toPx()), 0.6.dp.toPx())
            }
            .clickableNoIndication(onClick),
        verticalArrangement = Arrangement.Center
    ) {
        // Bottom alignment lines up the bottoms of the 11sp title and the 7.5sp hint.
        Row(modifier = Modifier.padding(horizontal = 12.dp, vertical = 3.dp), verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.spacedBy(5.dp)) {
            Text(title, color = if (active) skin.ink else skin.faint, fontSize = 11.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Serif, letterSpacing = 0.3.sp)
            Text(hint, color = if (active) skin.faint else skin.muted, fontSize = 7.5.sp, letterSpacing = 0.2.sp)
        }
    }
}
