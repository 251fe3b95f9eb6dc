/*
 * Wraps the statistics tiles as a lazy-list item body. It forwards the state, today, semester and
 * optional weather unchanged to flowTiles, and it ignores the item scope.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.example.schedule.data.weather.WeatherInfo
import com.example.schedule.ui.components.staggeredAppear
import com.example.schedule.ui.home.HomeUiState

private class TodayFlowStatsItem(
    private val state: HomeUiState,
    private val today: StyleToday,
    private val semester: StyleSemester,
    private val weather: WeatherInfo?,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The stagger index is the course count plus one; for example, with 3 courses it is 4,
        // which comes after the header's index 0.
        TodayFlowTiles(
            state,
            today,
            semester,
            weather,
            Modifier.staggeredAppear(state.courses.size + 1, null),
        )
    }
}
