/*
 * Renders the weather card body. The top row has a header with the city from state, and below it
 * sit the weather emoji, a large temperature with the description, and two detail lines. All
 * values except wind speed are inserted into the strings unchanged. invoke is expression-bodied
 * and simply returns the result of the Column call. The 13dp padding applies to the whole column.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.weather.WeatherInfo
import com.example.schedule.ui.home.HomeUiState

internal class HealthRingWeatherContent(
    private val state: HomeUiState,
    private val weather: WeatherInfo
) {
    @Composable
    operator fun invoke() = Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(13.dp)
    ) {
        Text(
            "⛅ 天气 · ${state.weatherCity}", color = SubtextColor,
            fontSize = 11.sp, fontWeight = FontWeight.ExtraBold
        )
        Spacer(Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(9.dp)) {
            Text(weather.emoji, fontSize = 26.sp)
            // Bottom alignment keeps the smaller description on the same bottom edge as the 29sp
            // temperature, and the 3dp bottom padding lifts it a little.
            Row(verticalAlignment = Alignment.Bottom, horizontalArrangement = Arrangement.Start) {
                Text(
                    "${weather.temperature}°", color = AccentColor,
                    fontSize = 29.sp, fontWeight = FontWeight.Bold
                )
                Text(
                    " ${weather.description}", Modifier.padding(bottom = 3.dp),
                    SubtextColor, fontSize = 12.sp
                )
            }
        }
        Spacer(Modifier.height(6.dp))
        // A single Text holds both lines, split by the embedded newline, and lineHeight 17sp
        // spaces the two lines. windSpeed.toInt() truncates toward zero, so 12.9 shows as 12km/h.
        Text(
            "${weather.tempMax}° / ${weather.tempMin}° · 体感 ${weather.apparent}°\n" +
                    "湿度 ${weather.humidity}% · 风 ${weather.windSpeed.toInt()}km/h",
            color = SubtextColor, fontSize = 11.sp, lineHeight = 17.sp
        )
    }
}
