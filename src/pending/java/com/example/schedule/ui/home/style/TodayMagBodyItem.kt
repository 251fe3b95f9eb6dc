/*
 * Renders one lazy-list item as a horizontally scrolling row whose items come from
 * TodayMagInfoRow, built from the home state, weather, compact flag and semester. The class is
 * itself a composable function value with a LazyItemScope receiver, so an instance can be passed
 * wherever such an item lambda is expected.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import com.example.schedule.data.weather.WeatherInfo
import com.example.schedule.ui.home.HomeUiState

internal class TodayMagBodyItem(
    private val uiState: HomeUiState,
    private val weather: WeatherInfo?,
    private val compact: Boolean,
    private val semester: StyleSemester
) : @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope) {
        val contentPadding = androidx.compose.foundation.layout.PaddingValues(horizontal = 16.dp)
        val horizontalArrangement = Arrangement.spacedBy(12.dp)
        // The row content is rebuilt only when one of the four inputs changes by equality;
        // otherwise the same content object is reused across recompositions, so LazyRow keeps
        // receiving an identical lambda.
        val content = remember(
            uiState,
            weather,
            compact,
            semester
        ) {
            TodayMagInfoRow(
                uiState = uiState,
                weather = weather,
                compact = compact,
                semester = semester
            )
        }
        androidx.compose.foundation.lazy.LazyRow(
            contentPadding = contentPadding,
            horizontalArrangement = horizontalArrangement,
            content = content
        )
    }
}
