/*
 * Shows a horizontal row of lock-style cards that split the width equally. There is a weather card
 * when weather is enabled and data is present, and a countdown card when the countdown is enabled.
 * The countdown card's content depends on whether the countdown state is Active.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.schedule.data.weather.WeatherInfo
import com.example.schedule.ui.home.CountdownUiState
import com.example.schedule.ui.home.HomeUiState

/**
 * 锁屏天气 + 倒计时横向并排卡片，每张卡片等分宽度。
 * 天气与倒计时的开关读自 HomeUiState，天气数据由调用方传入。
 */
@Composable
internal fun LazyItemScope.WeatherLockItem(uiState: HomeUiState, weather: WeatherInfo?) {
    // Every card gets weight(1f), so one visible card fills the row and two cards each take half
    // the width, with 11dp between them.
    Row(
        horizontalArrangement = Arrangement.spacedBy(11.dp),
    ) {
        if (uiState.weatherEnabled) {
            // When weather is null, the weather card is left out even if it is enabled, and any
            // countdown card takes the full width.
            weather?.let { w ->
                LockWidget(
                    Modifier.weight(1f),
                    0xFF5E5CE6 to 0xFF3064EB,
                ) { WeatherColumnContent(uiState, w)() }
            }
        }
        // Copying the state into a local val lets the is-check smart-cast it, so
        // CountdownLockContent can receive it directly.
        val cd = uiState.countdown
        // This condition and the next are mutually exclusive on cd, so at most one countdown card
        // appears. Any non-Active state falls back to the stateless
        // MidnightCountdownWidgetContent.
        if (uiState.countdownEnabled && cd !is CountdownUiState.Active) {
            LockWidget(Modifier.weight(1f), 0xFF0AA5C2 to 0xFF30D158) {
                MidnightCountdownWidgetContent()
            }
        }
        if (uiState.countdownEnabled && cd is CountdownUiState.Active) {
            LockWidget(Modifier.weight(1f), 0xFF0AA5C2 to 0xFF30D158) {
                CountdownColumnContent(cd)()
            }
        }
    }
}
