/*
 * Stacks three lines that describe one active countdown: its title, a large status label, and the
 * target date with the share still left. The status label picks expired first, then last day, then
 * a day count. The percentage comes from countdownProgress applied to the same
 * CountdownUiState.Active.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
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

internal class CountdownColumnContent(
    private val activeCountdown: CountdownUiState.Active
) {
    @Composable
    operator fun invoke() {
        // 倒数日列内容：标题、剩余天数、目标日期与剩余比例。
        Column {
            Text(
                text = "🎯 ${activeCountdown.entity.title}",
                color = MidnightSlate,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 1.sp
            )
            Spacer(modifier = Modifier.height(2.dp))
            Row(
                verticalAlignment = Alignment.Bottom
            ) {
                // Order matters: expired is checked before inLastDay, so a countdown flagged as
                // both shows 已到期.
                val label = when {
                    activeCountdown.expired -> "已到期"
                    activeCountdown.inLastDay -> "最后一天"
                    else -> "${activeCountdown.remainingDays} 天"
                }
                Text(
                    text = label,
                    color = Color(0xFF4ECDC4),
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Spacer(modifier = Modifier.height(2.dp))
            // targetDate is in epoch milliseconds and becomes a local date in the device's default
            // zone, so the same stored instant can show a different month or day in another zone.
            val date = Instant.ofEpochMilli(activeCountdown.entity.targetDate)
                .atZone(ZoneId.systemDefault())
                .toLocalDate()
            // toInt truncates, so the remaining figure rounds up: a progress of 0.374 becomes 37,
            // and the text shows 剩 63%.
            val progress = (countdownProgress(activeCountdown) * 100).toInt()
            Text(
                text = "${date.monthValue}月${date.dayOfMonth}日 · 剩 ${100 - progress}%",
                color = MidnightMist,
                fontSize = 11.sp
            )
        }
    }
}
