/*
 * Renders the home screen's today-flow header row from values captured at construction, so a new
 * instance is needed whenever the date, weather, countdown or clock changes. The left column shows
 * the displayed date, the week number and the current time. Optional chips follow on the right.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.weather.WeatherInfo
import com.example.schedule.ui.home.CountdownUiState
import com.example.schedule.ui.home.HomeUiState
import com.example.schedule.util.WheelLogic.weekdayLabels
import java.time.LocalTime

internal class TodayFlowHeaderContent(
    private val weather: WeatherInfo?,
    private val uiState: HomeUiState,
    private val actions: HomeStyleActions,
    private val time: LocalTime
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Children go left to right: the date column first, then the weather chip, then the
        // countdown chip.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            val date = uiState.displayDate
            // Weight 1f gives the column all width left over after the chips, which pushes the
            // chips to the row's end.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The label list is indexed by the ISO day value, 1 for Monday through 7 for
                // Sunday, so it must have an entry at index 7.
                Text("${date.monthValue}月${date.dayOfMonth}日 ${weekdayLabels[date.dayOfWeek.value - 1]}", color = MaterialTheme.colorScheme.onSurface, fontSize = 20.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold)
                // The today label appears only when isToday is set; any other date gets the
                // viewing label. Example: hour 9 and minute 5 format as 09:05.
                Text("第 ${uiState.week} 周 · ${if (uiState.isToday) "今天" else "查看中"}" + " · 现在 %02d:%02d".format(time.hour, time.minute), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp, lineHeight = 16.sp)
            }
            // With null weather, both the chip and its 6dp spacer are skipped. The countdown chip
            // appears only for an Active countdown, and it passes actions.onEditCountdown to
            // flowChip.
            weather?.let { flowChip("${it.emoji} ${it.temperature}°"); Spacer(Modifier.width(6.dp)) }
            (uiState.countdown as? CountdownUiState.Active)?.let { flowChip("距${it.entity.title} ${it.remainingDays} 天", actions.onEditCountdown) }
        }
    }
}
