/*
 * Lays out three pills side by side for today's lesson count and hours, the current subtitle, and
 * a minutes value. Every pill gets weight(1f) from the Row scope, so each takes an equal third of
 * the width regardless of text length. invoke extends LazyItemScope, so it is meant for a lazy
 * list item block.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class HealthRingCourseRow(private val today: StyleToday) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, top = 14.dp),
            horizontalArrangement = Arrangement.spacedBy(9.dp),
            verticalAlignment = Alignment.Top
        ) {
            HealthPill(
                "今日课程",
                "${today.sectionCount} 节 · ${today.hoursText}",
                Modifier.weight(1f)
            )
            // If subtitle is null, the pill shows a dash instead of empty text.
            HealthPill("进行中", today.subtitle ?: "—", Modifier.weight(1f), Color(0xFFFF3B30))
            // Minutes are shown only when both conditions hold. For example, minutesToNext 5 with a
            // non-null nextCourse shows "5 分钟", while minutesToNext 0 or a null course shows a
            // dash.
            HealthPill(
                "下一节",
                if (today.nextCourse != null && today.minutesToNext > 0) {
                    "${today.minutesToNext} 分钟"
                } else {
                    "—"
                },
                Modifier.weight(1f),
                Color(0xFFC77700)
            )
        }
    }
}
