/*
 * Registers the middle info items into a LazyListScope in order: weather, countdown, then semester
 * progress. Each appears only when its uiState flag is set, and the night flag is passed to every
 * item.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.lazy.LazyListScope
import com.example.schedule.data.weather.WeatherInfo
import com.example.schedule.ui.home.CountdownUiState
import com.example.schedule.ui.home.HomeUiState
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * 「今日杂志」风格中部信息区：天气、倒计时、学期进度。
 *
 * @param uiState 首页聚合 UI 状态
 * @param weather 天气信息；对应 [uiState.weatherEnabled]
 * @param night 是否深色主题
 * @param semester 学期进度数据
 */
internal class TodayMagInfoRow(
    private val uiState: HomeUiState,
    private val weather: WeatherInfo?,
    private val night: Boolean,
    private val semester: StyleSemester,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        val scope = p1
        val w = weather
        // Weather needs both the flag and a non-null value, and the local copy keeps the smart
        // cast valid inside the lambda.
        if (uiState.weatherEnabled && w != null) {
            scope.item(key = "h-w") { MagHCard(false, hCardSize(night)) { HealthRingWeatherContent(uiState, w)() } }
        }
        val countdown = uiState.countdown
        val showCountdown = uiState.countdownEnabled
        // When countdown is enabled, exactly one of the two countdown items appears, depending on
        // whether the state is Active.
        if (showCountdown && countdown !is CountdownUiState.Active) {
            scope.item(key = "h-c0") { MagHCard(false, hCardSize(night)) { CountdownEmpty() } }
        }
        if (showCountdown && countdown is CountdownUiState.Active) {
            scope.item(key = "h-c") { TodayMagCountdownItem(uiState, night)(this) }
        }
        if (uiState.semesterProgressEnabled) {
            scope.item(key = "h-p") { TodaySemesterItem(night, uiState, semester)(this) }
        }
    }
}

/** Size of a horizontal card: the row's whole width when it is the only card, else 172 dp; at least 170 dp tall. */
private fun LazyItemScope.hCardSize(fillWidth: Boolean): Modifier =
    (if (fillWidth) Modifier.fillParentMaxWidth() else Modifier.width(172.dp)).heightIn(min = 170.dp)
