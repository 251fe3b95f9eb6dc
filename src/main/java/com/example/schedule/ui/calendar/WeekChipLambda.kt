/*
 * Draws one chip of a lazy week row: the chip at a given index shows the week number, that week's
 * Monday-to-Sunday date span, and a dot when the week has a note. The class captures the list, the
 * selected week number, the skin colours, the date formatter and the click callback once, and is
 * then invoked for each lazy item with an index. It keeps no state of its own, so the highlight
 * changes only when a new instance is built with a different selectedWeek.
 */
package com.example.schedule.ui.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.SchoolCalendarData
import com.example.schedule.ui.components.pressScale
import com.example.schedule.ui.theme.SkinSpec
import java.time.format.DateTimeFormatter

// Content of one week chip in the week row.
class WeekChipLambda(
    val items: List<SchoolCalendarData.WeekInfo>,
    val selectedWeek: Int?,
    val spec: SkinSpec,
    val onWeekClick: (SchoolCalendarData.WeekInfo) -> Unit,
    val formatter: DateTimeFormatter,
) {
    /**
     * The index must be within the bounds of items; an index outside them throws from the list
     * lookup.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val info = items[index]
        // A null selectedWeek never equals a week number, so in that case no chip is highlighted.
        val isCurrent = info.weekNum == selectedWeek
        val hasNote = info.note.isNotEmpty()
        // Clip comes first so the gradient fill is cut to the 16dp rounded shape; clickable and
        // pressScale come before padding, so the whole chip, padding included, takes the tap.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .then(
                    if (isCurrent) Modifier
                        .background(
                            Brush.horizontalGradient(
                                listOf(spec.primary.copy(alpha = 0.25f), spec.primary.copy(alpha = 0.15f)),
                            ),
                        )
                        .border(1.5.dp, spec.primary.copy(alpha = 0.5f), RoundedCornerShape(16.dp))
                    else Modifier,
                )
                .clickable { onWeekClick(info) }
                .pressScale()
                .padding(horizontal = 14.dp, vertical = 10.dp),
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    text = "第${info.weekNum}周",
                    style = MaterialTheme.typography.titleSmall,
                    color = if (isCurrent) spec.primary else spec.textPrimary,
                    fontWeight = if (isCurrent) FontWeight.Bold else FontWeight.Normal,
                )
                // Spans the Monday through the Sunday six days later, with both dates rendered by
                // the shared formatter.
                Text(
                    text = "${info.monday.format(formatter)}-${info.monday.plusDays(6).format(formatter)}",
                    color = spec.textNote,
                    fontSize = 10.sp,
                )
                // Small dot for weeks that carry a note
                if (hasNote) {
                    Spacer(Modifier.height(2.dp))
                    Box(
                        Modifier
                            .size(4.dp)
                            .clip(CircleShape)
                            .background(spec.primary),
                    )
                }
            }
        }
    }
}
