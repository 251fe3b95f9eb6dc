/*
 * Picks which home layout to compose by using the integer state.homeStyle as an index into
 * HomeStyle.entries. Every branch receives the same state and actions. All branches except one
 * also receive the weather info and quote.
 */
package com.example.schedule.ui.home.style

import androidx.compose.runtime.Composable

import com.example.schedule.data.funny.FunnyQuote
import com.example.schedule.data.weather.WeatherInfo
import com.example.schedule.ui.home.HomeUiState

@Composable
fun HomeStyleHost(state: HomeUiState, info: WeatherInfo?, quote: FunnyQuote?, actions: HomeStyleActions) {
    // An index outside the known styles falls back to the classic style
    when (HomeStyle.entries.getOrElse(state.homeStyle) { HomeStyle.CLASSIC }) {
        // CLASSIC composes nothing here, so neither that style nor an out-of-range index such as
        // -1 draws content from this host.
        HomeStyle.CLASSIC -> {}
        HomeStyle.HEALTH_RING -> HealthRingContent(state, info, quote, actions)
        HomeStyle.TODAY_MAG -> TodayMagContent(state, info, quote, actions)
        HomeStyle.CLASS_MUSIC -> ClassMusicContent(state, info, quote, actions)
        HomeStyle.DAWN_GLASS -> DawnGlassContent(state, info, quote, actions)
        HomeStyle.LOCK_SCREEN -> LockScreenContent(state, info, quote, actions)
        HomeStyle.DAWN_GLASS_LIGHT -> DawnGlassLightContent(state, info, quote, actions)
        HomeStyle.DAWN_GLASS_DARK -> DawnGlassDarkContent(state, info, quote, actions)
        HomeStyle.DAWN_GLASS_COMPACT -> DawnGlassCompactContent(state, info, quote, actions)
        // TodayFlowContent is the only branch that is not given the quote.
        HomeStyle.TODAY_FLOW -> TodayFlowContent(state, info, actions)
    }
}
