/*
 * Lays out the home screen's top row of up to two equal-width cards, one for weather and one for
 * the countdown. HealthRingTopItem is built with the current HomeUiState, an optional WeatherInfo
 * and the HomeStyleActions callbacks. Its Content extension must run with a LazyItemScope receiver
 * inside a lazy list item. Which cards appear is decided from homeState on every recomposition,
 * and no state is kept here.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.schedule.data.weather.WeatherInfo
import com.example.schedule.ui.home.CountdownUiState
import com.example.schedule.ui.home.HomeUiState

import java.time.Instant
import java.time.ZoneId

/** 天气 + 倒计时并列的双卡片一行。 */
class HealthRingTopItem(
    private val homeState: HomeUiState,
    private val weather: WeatherInfo?,
    private val actions: HomeStyleActions,
) {
    /**
     * Every card gets weight 1f, so the visible cards split the row evenly; if only one shows, it
     * takes the full width inside the 16dp side padding.
     */
    @Composable
    fun LazyItemScope.Content() {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(11.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The weather card needs both the setting to be on and the data to be present; when
            // weather is null nothing is drawn and the countdown card spans the row.
            if (homeState.weatherEnabled) {
                weather?.let { w ->
                    StyleCard(
                        modifier = Modifier.weight(1f),
                        cornerRadius = 18.dp,
                        borderColor = Color.White.copy(alpha = 0.04f),
                    ) {
                        HealthRingWeatherContent(homeState, w)
                    }
                }
            }
            // This block and the next test opposite countdown states, so at most one countdown
            // card appears: a placeholder for any non-Active state, and both cards open the same
            // edit action.
            if (homeState.countdownEnabled && homeState.countdown !is CountdownUiState.Active) {
                StyleCard(
                    modifier = Modifier.weight(1f),
                    cornerRadius = 18.dp,
                    borderColor = Color.White.copy(alpha = 0.04f),
                    onClick = actions.onEditCountdown,
                ) {
                    CountdownEmpty()
                }
            }
            if (homeState.countdownEnabled) {
                (homeState.countdown as? CountdownUiState.Active)?.let { c ->
                    StyleCard(
                        modifier = Modifier.weight(1f),
                        cornerRadius = 18.dp,
                        borderColor = Color.White.copy(alpha = 0.04f),
                        onClick = actions.onEditCountdown,
                    ) {
                        Column(Modifier.padding(13.dp)) {
                            Text("🎯 倒计时", color = SubtextColor, fontSize = 11.sp,
                                fontWeight = FontWeight.Medium)
                            Spacer(Modifier.height(8.dp))
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(9.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // drawCountdownRing draws the ring from the whole Active state
                                // inside a fixed 44dp square.
                                Canvas(modifier = Modifier.size(44.dp)) {
                                    CountdownRingDrawer(c)
                                }
                                Row(verticalAlignment = Alignment.Bottom) {
                                    // expired is checked before inLastDay, so an expired countdown
                                    // never shows the sprint label; otherwise the number is
                                    // remainingDays, so 12 renders as "12" followed by the " 天"
                                    // suffix.
                                    val numText = when {
                                        c.expired -> "已到期"
                                        c.inLastDay -> "冲刺"
                                        else -> c.remainingDays.toString()
                                    }
                                    Text(numText, color = Color(0xFF1E9E8F),
                                        fontSize = 29.sp, fontWeight = FontWeight.ExtraBold)
                                    // The 3dp bottom padding lifts the small suffix toward the
                                    // baseline of the 29sp number in this bottom-aligned row.
                                    Text(" 天", color = SubtextColor, fontSize = 12.sp,
                                        modifier = Modifier.padding(bottom = 3.dp))
                                }
                            }
                            Spacer(Modifier.height(6.dp))
                            // targetDate is in epoch milliseconds and is read in the device's
                            // default zone, so the month and day follow the phone's time zone; a
                            // target at UTC midnight shows as the previous day west of UTC.
                            val date = Instant.ofEpochMilli(c.entity.targetDate)
                                .atZone(ZoneId.systemDefault()).toLocalDate()
                            Text("${c.entity.title} · ${date.monthValue}月${date.dayOfMonth}日",
                                color = SubtextColor, fontSize = 11.sp)
                        }
                    }
                }
            }
        }
    }
}
