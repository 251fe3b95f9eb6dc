/*
 * Builds the body of the semester card: a 118dp canvas ring with a percentage and a daily counter
 * centred over it, and beside it a column with the semester title, the week counter and date
 * range, days passed and remaining, and a closing cheer line. All data comes from the three
 * constructor values. today drives the ring fraction and the counter. semester supplies the
 * drawing input, percentage, dates and day counts. state supplies the title and week numbers. The
 * class keeps nothing between compositions, so every call re-reads these values.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.home.HomeUiState

internal class HealthRingItemCardContent(
    private val today: StyleToday,
    private val semester: StyleSemester,
    private val state: HomeUiState
) {
    /**
     * The fraction is not clamped. For example, finishedSections 3 with sectionCount 4 gives 0.75, and
     * finishedSections 6 with sectionCount 4 gives 1.5, which is passed on as is. A negative
     * sectionCount also yields 0 because the test is > 0.
     */
    @Composable
    operator fun invoke() {
        // Ring fraction; 0 when there is nothing to divide by
        val progress = if (today.sectionCount > 0) today.finishedSections.toFloat() / today.sectionCount else 0f
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(contentAlignment = Alignment.Center) {
                // The Box centres the Column below on top of this canvas, so the labels sit inside
                // the ring.
                Canvas(modifier = Modifier.size(118.dp)) { HealthRingDrawer(semester, progress) }
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // The percentage comes from semester, while the ring fill comes from today, so
                    // the two numbers are computed independently.
                    Text(
                        text = "${formatPercentage(semester)}%", color = AccentColor,
                        fontSize = 20.sp, fontWeight = FontWeight.ExtraBold
                    )
                    // This shows the raw counts even when sectionCount is 0, the case where the
                    // ring falls back to 0.
                    Text(
                        text = "学期 · 今日 ${today.finishedSections}/${today.sectionCount}",
                        color = SubtextColor, fontSize = 9.sp
                    )
                }
            }
            Column(horizontalAlignment = Alignment.Start) {
                Text(
                    text = "📅 ${state.semesterTitle}", color = AccentColor,
                    fontSize = 17.sp, fontWeight = FontWeight.ExtraBold
                )
                Spacer(Modifier.height(3.dp))
                // monthValue and dayOfMonth are plain Ints, so a start on September 1 renders as
                // 9-1, with no zero padding.
                val s = semester.startDate
                val e = semester.endDate ?: s
                Text(
                    text = "第 ${state.week} / ${state.totalWeeks} 周 · ${s.monthValue}-${s.dayOfMonth} ~ ${e.monthValue}-${e.dayOfMonth}",
                    color = SubtextColor, fontSize = 12.sp
                )
                Spacer(Modifier.height(9.dp))
                // Bottom alignment sets the 11sp unit labels on the same bottom edge as the 14sp
                // numbers, and their 1dp bottom padding lifts them slightly. The 10dp end padding
                // on the first label separates the passed pair from the remaining pair.
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Bottom
                ) {
                    Text(
                        semester.daysPassed.toString(), color = AccentColor,
                        fontSize = 14.sp, fontWeight = FontWeight.Bold
                    )
                    Text(
                        "天已过",
                        Modifier.padding(start = 2.dp, bottom = 1.dp, end = 10.dp),
                        SubtextColor, fontSize = 11.sp
                    )
                    Text(
                        semester.daysRemaining.toString(), color = AccentColor,
                        fontSize = 14.sp, fontWeight = FontWeight.Bold
                    )
                    Text("天剩余", Modifier.padding(start = 2.dp, bottom = 1.dp), SubtextColor, fontSize = 11.sp)
                }
                Spacer(Modifier.height(9.dp))
                // The cheer text always gets the same fixed suffix appended after a space.
                Text(
                    text = "${semester.cheer} 精确到秒更新", color = TrackColor,
                    fontSize = 11.5.sp, fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
