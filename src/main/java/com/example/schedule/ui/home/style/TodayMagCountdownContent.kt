/*
 * Draws the body of a countdown card from the Active state passed in: a dimmed title line, a large
 * teal figure with a smaller day unit aligned to its bottom, and then the target date with a hint
 * line. Its texts and spacers are emitted as siblings, so how they stack is decided by the
 * composable that invokes it, here the card content that calls it.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.ui.home.CountdownUiState
import java.time.Instant
import java.time.ZoneId

internal class TodayMagCountdownContent(
    private val active: CountdownUiState.Active
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = "🎯 ${active.entity.title}",
            color = Color.White.copy(alpha = 0.55f),
            fontSize = 10.5.sp,
            fontWeight = FontWeight.Medium
        )
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(7.dp))
        androidx.compose.foundation.layout.Row(
            verticalAlignment = Alignment.Bottom
        ) {
            // The expired check comes first, so a countdown flagged both expired and inLastDay
            // shows the expired label. The remaining-day count appears only when neither flag is
            // set; for example, remainingDays 5 shows "5". The day unit below is drawn in every
            // case.
            val days = when {
                active.expired -> "已到期"
                active.inLastDay -> "最后一天"
                else -> active.remainingDays.toString()
            }
            Text(
                text = days,
                color = Color(0xFF4ECDC4),
                fontSize = 31.sp,
                fontWeight = FontWeight.Medium
            )
            Text(
                text = " 天",
                color = Color(0xFF4ECDC4),
                fontSize = 12.sp,
                modifier = Modifier.padding(bottom = 4.dp)
            )
        }
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(6.dp))
        // targetDate is read as epoch milliseconds and converted to a calendar date in the
        // device's default time zone, so the shown day depends on the zone: a target at 23:30 UTC
        // shows the next day on a device set to UTC+8.
        val date = Instant.ofEpochMilli(active.entity.targetDate)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
        // Month and day are printed without zero padding, and the line break puts the edit and
        // swipe-to-delete hint on a second line.
        Text(
            text = "${date.monthValue}月${date.dayOfMonth}日\n点击编辑 · 左滑删除",
            color = Color.White.copy(alpha = 0.6f),
            fontSize = 10.5.sp,
            lineHeight = 17.sp
        )
    }
}
