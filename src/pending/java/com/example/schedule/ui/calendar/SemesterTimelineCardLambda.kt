/*
 * Renders a vertical timeline of dated entries in the order given, without sorting. Each entry is
 * classed against today as past, current or upcoming, and that class picks its dot, connector and
 * text colors from the SkinSpec. Each row pairs a fixed 24 dp marker column with a weighted text
 * column.
 */
package com.example.schedule.ui.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.theme.SkinSpec
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Content of the semester timeline card: one row per entry with a dot,
 * a connecting line to the next entry, the entry's label and its date.
 */
@Composable
internal fun SemesterTimelineCardContent(
    entries: List<Pair<String, LocalDate>>,
    today: LocalDate,
    skinSpec: SkinSpec,
    dateFormatter: DateTimeFormatter,
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(0.dp), horizontalAlignment = Alignment.Start) {
        for ((index, entry) in entries.withIndex()) {
            val label = entry.component1()
            val date = entry.component2()
            // Only a date equal to today is current, so past and current never overlap. An entry
            // one day before today is past and gets a half-alpha accent dot. A same-day entry gets
            // the full accent, and a later one gets faint tertiary.
            val isPast = date.isBefore(today)
            val isCurrent = date == today
            // The last entry draws neither a connector line nor a trailing spacer, so the timeline
            // ends at its dot; an empty list draws an empty column.
            val isLast = index == entries.lastIndex

            // Dot color
            val dotColor = if (isCurrent) skinSpec.accent else if (isPast) skinSpec.accent.copy(alpha = 0.5f) else skinSpec.textTertiary.copy(alpha = 0.3f)
            // Line color
            val lineColor = if (isPast) skinSpec.accent.copy(alpha = 0.3f) else skinSpec.textTertiary.copy(alpha = 0.15f)

            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                Column(modifier = Modifier.width(24.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                    // The preceding clip already rounds the dot, so the RectangleShape background
                    // still shows as a circle. Only the current entry gets the 2 dp translucent
                    // accent ring.
                    Box(modifier = Modifier.size(12.dp).clip(CircleShape).background(dotColor, RectangleShape).then(if (isCurrent) Modifier.border(2.dp, skinSpec.accent.copy(alpha = 0.3f), CircleShape) else Modifier))
                    if (!isLast) {
                        // The row is as tall as its taller column, so this 28 dp connector and the
                        // 20 dp spacer in the text column together set the gap to the next dot.
                        Box(modifier = Modifier.width(2.dp).height(28.dp).background(lineColor, RectangleShape))
                    }
                }
                Spacer(Modifier.width(12.dp))
                // weight(1f, true) gives this column all width left after the 24 dp marker and 12
                // dp spacer, so SpaceBetween pushes the date to the right edge.
                Column(Modifier.weight(1f, true), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Row(modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                        // Past and current labels use weight V and upcoming ones N. Color steps
                        // from accent for current, to primary for past, to tertiary for upcoming.
                        Text(text = label, color = if (isCurrent) skinSpec.accent else if (isPast) skinSpec.textPrimary else skinSpec.textTertiary, fontWeight = if (isCurrent || isPast) FontWeight.SemiBold else FontWeight.Normal, style = MaterialTheme.typography.bodyMedium)
                        Text(text = date.format(dateFormatter), color = if (isCurrent) skinSpec.accent else skinSpec.textSecondary, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyMedium)
                    }
                    if (!isLast) {
                        Spacer(Modifier.height(20.dp))
                    }
                }
            }
        }
    }
}
