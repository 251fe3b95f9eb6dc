/*
 * Draws a table of class times that can be called like a composable lambda. The constructor list
 * is grouped by period, and each group becomes a bold heading in the skin's primary color followed
 * by one row per entry. Groups sit 12dp apart and rows within a group 4dp apart. The grouping is
 * not remembered, so it runs again on every recomposition.
 */
package com.example.schedule.ui.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.schedule.data.SchoolCalendarData
import com.example.schedule.ui.theme.SkinSpec

class ClassTimeTableLambda(
    private val skin: SkinSpec,
    private val classTimes: List<SchoolCalendarData.ClassTime>
) {
    @Composable
    operator fun invoke() {
        // Class times grouped by period, keeping the order of first appearance
        val periodGroups = classTimes.groupBy { it.period }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Entries within a group keep their list order. An empty classTimes list gives an
            // empty column.
            periodGroups.forEach { (period, times) ->
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Text(
                        text = period,
                        style = MaterialTheme.typography.titleSmall,
                        fontWeight = FontWeight.Bold,
                        color = skin.primary
                    )
                    // SpaceBetween pushes the section label to the left edge and the time span to
                    // the right edge of each full-width row.
                    times.forEach { ct ->
                        Row(
                            modifier = Modifier.fillMaxSize(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The section number goes into the label template, so section 3 shows
                            // as 第3节.
                            Text(
                                text = "第${ct.section}节",
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                            // Start and end use their string forms around an em dash, so a start
                            // of 08:00 and an end of 08:45 show as 08:00 — 08:45.
                            Text(
                                text = "${ct.start} — ${ct.end}",
                                style = MaterialTheme.typography.bodyLarge,
                                fontWeight = FontWeight.Medium,
                                color = skin.textPrimary
                            )
                        }
                    }
                }
            }
        }
    }
}
