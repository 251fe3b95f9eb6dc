/*
 * Wraps the today-flow header as a lazy-list item body. It forwards the state, the optional
 * weather and the actions to todayFlowHeader, and it gives the item stagger index 0, so it appears
 * first. The item scope goes unused.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.example.schedule.data.weather.WeatherInfo
import com.example.schedule.ui.components.staggeredAppear
import com.example.schedule.ui.home.HomeUiState

private class TodayFlowHeaderItem(
    private val state: HomeUiState,
    private val weather: WeatherInfo?,
    private val actions: HomeStyleActions,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        TodayFlowHeader(state, weather, actions, Modifier.staggeredAppear(0, null))
    }
}
