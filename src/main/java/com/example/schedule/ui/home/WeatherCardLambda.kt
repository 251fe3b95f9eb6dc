/*
 * Draws a weather card as a composable lambda: the class implements @Composable () -> Unit, takes
 * the weather data, location text and two colors once at construction, and emits the layout on
 * every invoke. The top row holds an emoji, a temperature and description block that takes the
 * leftover width, and a right-aligned high/low column. Below it, a row of three equal-width
 * InfoTile calls shows apparent temperature, humidity and wind. contentColor marks primary values
 * and mutedColor secondary ones, and nothing beyond the constructor values is read.
 */
package com.example.schedule.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.schedule.data.weather.WeatherInfo
import com.example.schedule.ui.theme.toQuirkFreeText

/**
 * Because it implements the function type, an instance can be passed anywhere a composable content
 * lambda is expected.
 */
internal class WeatherCardLambda(
    private val weatherInfo: WeatherInfo,
    private val location: String,
    private val mutedColor: Color,
    private val contentColor: Color,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        (Column(modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // Main row: emoji + temp + desc + location | highlow
            (Row(
                modifier = Modifier.fillMaxWidth(fraction = 1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = weatherInfo.emoji, fontSize = 36.sp)
                // The next column has weight 1f, so it fills whatever width the emoji and the
                // high/low column leave, which pushes the high/low column to the right edge.
                Spacer(modifier = Modifier.width(14.dp))
                (Column(
                    modifier = Modifier.weight(1f, fill = true),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    (Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Bottom
                    ) {
                        (Text(
                            text = weatherInfo.temperature.toString(),
                            color = contentColor,
                            fontSize = 36.sp,
                            fontWeight = FontWeight.Bold
                        ))
                        (Text(
                            text = "°C",
                            modifier = Modifier.padding(bottom = 6.dp),
                            color = contentColor.copy(alpha = 0.8f),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium
                        ))
                        // The row aligns children to its bottom, so the bottom padding on the unit
                        // (6dp) and the description (7dp) lifts these 15sp texts off the bottom
                        // edge of the taller 36sp number.
                        Spacer(modifier = Modifier.width(8.dp))
                        (Text(
                            text = weatherInfo.description,
                            modifier = Modifier.padding(bottom = 7.dp),
                            color = contentColor,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium
                        ))
                    })
                    Spacer(modifier = Modifier.height(2.dp))
                    // The string is built by plain concatenation, so apparent 18 ends
                    // the line with "18°". Only this text goes through toQuirkFreeText before
                    // display.
                    Text(
                        text = toQuirkFreeText("\uD83D\uDCCD " + location + " · 体感 " + weatherInfo.apparent + "°"),
                        color = mutedColor, fontSize = 11.sp
                    )
                })
                (Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.End
                ) {
                    (Text(
                        text = "${weatherInfo.tempMax}°",
                        color = contentColor,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    ))
                    // The minimum uses mutedColor and 13sp against the maximum's 18sp bold, so the
                    // high reads as the primary value; neither shows a unit.
                    Text(text = "${weatherInfo.tempMin}°", color = mutedColor, fontSize = 13.sp)
                })
            })
            Spacer(modifier = Modifier.height(10.dp))
            (Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Each tile has weight 1f inside spacedBy(8.dp), so each gets a third of the row
                // width left after the two 8dp gaps.
                InfoTile(
                    modifier = Modifier.weight(1f, fill = true),
                    title = "\uD83C\uDF21\uFE0F",
                    caption = "体感",
                    value = "${weatherInfo.apparent}°",
                    valueColor = contentColor,
                    captionColor = mutedColor
                )
                InfoTile(
                    modifier = Modifier.weight(1f, fill = true),
                    title = "\uD83D\uDCA7",
                    caption = "湿度",
                    value = "${weatherInfo.humidity}%",
                    valueColor = contentColor,
                    captionColor = mutedColor
                )
                // toInt() truncates toward zero, so a windSpeed of 12.9 shows as "12km/h", while
                // humidity above is interpolated unchanged.
                InfoTile(
                    modifier = Modifier.weight(1f, fill = true),
                    title = "\uD83D\uDCA8",
                    caption = "风",
                    value = "${weatherInfo.windSpeed.toInt()}km/h",
                    valueColor = contentColor,
                    captionColor = mutedColor
                )
            })
        })
    }
}
