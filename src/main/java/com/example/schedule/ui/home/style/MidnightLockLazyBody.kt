/*
 * Builds the midnight lock-screen style home list as a function over LazyListScope, adding a
 * clock, a date island, optional quote and widget rows, a group label and an optional funny quote,
 * then either the course list or an empty placeholder.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.lazy.LazyListScope
import com.example.schedule.data.funny.FunnyQuote
import com.example.schedule.data.weather.WeatherInfo
import com.example.schedule.ui.home.HomeUiState

internal class MidnightLockLazyBody(
    private val state: HomeUiState,
    private val weather: WeatherInfo?,
    private val quote: FunnyQuote?,
    private val actions: HomeStyleActions,
    private val today: StyleToday,
    private val index: Int,
    private val semester: StyleSemester,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item(key = "d2-time") { LockClockBlock() }
        scope.item(key = "d2-date") { with(DateRowItem(state)) { invoke() } }
        if (state.quoteEnabled) scope.item(key = "d2-quote") { with(QuoteRowItem(state, actions)) { invoke() } }
        // The widget row shows when weather is enabled and loaded, or when the countdown is
        // enabled on its own, regardless of weather.
        if ((state.weatherEnabled && weather != null) || state.countdownEnabled) scope.item(key = "d2-widgets") { WeatherLockItem(state, weather) }
        scope.item(key = "d2-grp") { LockGroupLabel() }
        if (state.hitokotoEnabled && quote != null) scope.item(key = "d2-funny") { QuoteLockItem(quote, actions) }
        if (state.courses.isNotEmpty()) scope.MidnightLockItem(state, today, index, actions, semester)
        if (state.courses.isEmpty()) scope.item(key = "d2-empty") { EmptyCourses() }
    }
}
