/*
 * Draws the body of the semester card: a header with the semester title and current week, a large
 * percentage figure, a thin progress bar and a summary of days passed and remaining. The header
 * reads the home UI state, while the percentage, bar and summary all come from the same
 * StyleSemester, so they stay consistent with one another.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.home.HomeUiState

internal class TodaySemesterContent(
    private val uiState: HomeUiState,
    private val semester: StyleSemester
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = "📅 ${uiState.semesterTitle} · 第 ${uiState.week} 周",
            color = mutedTextColor,
            fontSize = 10.5.sp,
            fontWeight = FontWeight.Medium
        )
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(7.dp))
        androidx.compose.foundation.layout.Row(
            verticalAlignment = Alignment.Bottom
        ) {
            // formatPercentage supplies only the number; the percent sign is a separate, smaller
            // Text aligned to its bottom edge.
            Text(
                text = formatPercentage(semester),
                color = borderColor,
                fontSize = 31.sp,
                fontWeight = FontWeight.Medium
            )
            Text(
                text = " %",
                color = borderColor,
                fontSize = 12.sp,
                modifier = Modifier.padding(bottom = 4.dp)
            )
        }
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(10.dp))
        // The outer box is the grey track at full width. Clipping it to a 3 dp radius also trims
        // the fill drawn inside, since the inner box has no shape of its own.
        Box(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .height(6.dp)
                .clip(RoundedCornerShape(3.dp))
                .background(Color(0xFF787880).copy(alpha = 0.16f))
        ) {
            // progress is used as a fraction of the track and clamped to 0.01..1. For example,
            // 0.37 fills 37 % of the width, while 0 or a negative value still shows a 1 % sliver,
            // and anything above 1 stops at the full track.
            Box(
                modifier = Modifier
                    .fillMaxWidth(semester.progress.coerceIn(0.01f, 1.0f))
                    .height(6.dp)
                    .background(Brush.horizontalGradient(listOf(borderColor, sectionLabelColor)))
            )
        }
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(6.dp))
        // Each day count is printed as given, and the cheer text follows the remaining days on the
        // second line.
        Text(
            text = "已过 ${semester.daysPassed} / ${semester.totalDays} 天\n剩 ${semester.daysRemaining} 天 · ${semester.cheer}",
            color = mutedTextColor,
            fontSize = 10.5.sp,
            lineHeight = 17.sp
        )
    }
}
