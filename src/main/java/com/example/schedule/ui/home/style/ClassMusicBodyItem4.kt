/*
 * Lays out a row of small info tiles for the music home style: weather, a countdown (either a
 * prompt to set one or the active target) and semester progress, each shown only when its flag in
 * HomeUiState is on. Every tile uses weight(1f), so the visible tiles split the row width equally
 * and fewer tiles means wider ones. Both countdown tiles call actions.onEditCountdown when tapped;
 * the weather and semester tiles take no click.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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

@Composable
internal fun LazyItemScope.ClassMusicBodyItem4(state: HomeUiState,
                                               weather: WeatherInfo?,
                                               actions: HomeStyleActions,
                                               semester: StyleSemester,
) {
        Row(horizontalArrangement = Arrangement.spacedBy(10.dp), verticalAlignment = Alignment.Top) {
            // The weather tile needs both the flag and a non-null weather; if the flag is on but
            // weather is null, the tile is skipped and the other tiles share its width.
            if (state.weatherEnabled) {
                weather?.let { w ->
                    MusicMiniTile(modifier = Modifier.weight(1f)) {
                        Text("⛅ 天气 · ${state.weatherCity}", color = bandMuted, fontSize = 10.sp, fontWeight = FontWeight.ExtraBold)
                        Spacer(Modifier.height(6.dp))
                        Row(verticalAlignment = Alignment.Bottom) {
                            Text("${w.temperature}°", color = bandLime, fontSize = 19.sp, fontWeight = FontWeight.ExtraBold)
                            Text(" ${w.description}", modifier = Modifier.padding(bottom = 1.dp), color = bandMuted, fontSize = 10.5.sp)
                        }
                        Spacer(Modifier.height(4.dp))
                        // Max, min, apparent temperature and humidity are printed exactly as
                        // WeatherInfo holds them, with no rounding here.
                        Text(
                            "${w.tempMax}°/${w.tempMin}° · 体感${w.apparent}° · 湿度${w.humidity}%",
                            color = bandMuted,
                            fontSize = 9.5.sp,
                        )
                    }
                }
            }
            if (state.countdownEnabled) {
                val countdown = state.countdown
                // Any countdown state other than Active shows a placeholder tile asking the user
                // to pick a target day. The next block handles only Active, so at most one
                // countdown tile appears.
                if (countdown !is CountdownUiState.Active) {
                    MusicMiniTile(modifier = Modifier.weight(1f), onClick = actions.onEditCountdown) {
                        Text("🎯 倒数日", color = bandMuted, fontSize = 10.sp, fontWeight = FontWeight.ExtraBold)
                        Spacer(Modifier.height(6.dp))
                        Text("+", color = bandIvory, fontSize = 19.sp, fontWeight = FontWeight.ExtraBold)
                        Spacer(Modifier.height(4.dp))
                        Text("点击设置一个目标日", color = bandMuted, fontSize = 9.5.sp)
                    }
                }
            }
            if (state.countdownEnabled) {
                (state.countdown as? CountdownUiState.Active)?.let { active ->
                    val days = active.remainingDays
                    // Expired is checked before inLastDay: with remainingDays 12 and neither flag
                    // set the tile shows "12", while an expired target shows the expired label
                    // even if inLastDay is also true. The day suffix is shown in every case.
                    val num = when {
                        active.expired -> "已到期"
                        active.inLastDay -> "冲刺"
                        else -> "$days"
                    }
                    MusicMiniTile(modifier = Modifier.weight(1f), onClick = actions.onEditCountdown) {
                        Text("🎯 ${active.entity.title}", color = bandMuted, fontSize = 10.sp, fontWeight = FontWeight.ExtraBold)
                        Spacer(Modifier.height(6.dp))
                        Row(verticalAlignment = Alignment.Bottom) {
                            Text(num, color = Color(0xFF0E8F84), fontSize = 19.sp, fontWeight = FontWeight.ExtraBold)
                            Text(" 天", modifier = Modifier.padding(bottom = 1.dp), color = bandMuted, fontSize = 10.5.sp)
                        }
                        Spacer(Modifier.height(4.dp))
                        // targetDate is in epoch milliseconds; converting it in the device's
                        // default zone gives the local calendar day, so the month and day shown
                        // follow the phone's time zone.
                        val d = Instant.ofEpochMilli(active.entity.targetDate).atZone(ZoneId.systemDefault()).toLocalDate()
                        Text("${d.monthValue}月${d.dayOfMonth}日", color = bandMuted, fontSize = 9.5.sp)
                    }
                }
            }
            if (state.semesterProgressEnabled) {
                // Only the part before the first dot is kept, so "42.7" becomes "42": this
                // truncates rather than rounds, and text without a dot passes through unchanged.
                val pct = formatPercentage(semester).substringBefore(".")
                MusicMiniTile(modifier = Modifier.weight(1f)) {
                    // The term label is fixed text and does not change with semester.
                    Text("📅 秋季学期", color = bandMuted, fontSize = 10.sp, fontWeight = FontWeight.ExtraBold)
                    Spacer(Modifier.height(6.dp))
                    Row(verticalAlignment = Alignment.Bottom) {
                        Text(pct, color = bandProgress, fontSize = 19.sp, fontWeight = FontWeight.ExtraBold)
                        Text(" %", modifier = Modifier.padding(bottom = 1.dp), color = bandMuted, fontSize = 10.5.sp)
                    }
                    Spacer(Modifier.height(4.dp))
                    // The week number is read from state, while the remaining days come from
                    // semester.
                    Text("第 ${state.week} 周 · 剩 ${semester.daysRemaining} 天", color = bandMuted, fontSize = 9.5.sp)
                }
            }
        }
}
