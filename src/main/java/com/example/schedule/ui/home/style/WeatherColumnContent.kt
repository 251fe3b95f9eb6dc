/*
 * Stacks three lines of current weather for a column on the home screen: city and description,
 * then the current temperature beside the day's range, then feels-like temperature and humidity.
 * Only the city name is read from HomeUiState; every reading comes from the separate WeatherInfo
 * passed in with it. The Column has no modifier, so it wraps to its widest line.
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.weather.WeatherInfo
import com.example.schedule.ui.home.HomeUiState

internal class WeatherColumnContent(
    private val uiState: HomeUiState,
    private val weather: WeatherInfo
) {
    @Composable
    operator fun invoke() {
        // 天气列内容：城市与天气、当前温度与温度范围、体感与湿度。
        Column {
            Text(
                text = "⛅ ${uiState.weatherCity} · ${weather.description}",
                color = MidnightSlate,
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 1.sp
            )
            Spacer(modifier = Modifier.height(2.dp))
            Row(
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    text = "${weather.temperature}°",
                    color = MidnightPaleBlue,
                    fontSize = 21.sp,
                    fontWeight = FontWeight.Bold
                )
                // The leading space and slash make the pair read like 18° / 12°~22°, with the
                // current value first.
                Text(
                    text = " / ${weather.tempMin}°~${weather.tempMax}°",
                    color = MidnightSlate,
                    fontSize = 12.sp
                )
            }
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = "体感${weather.apparent}° · 湿度${weather.humidity}%",
                color = MidnightMist,
                fontSize = 11.sp
            )
        }
    }
}
