/*
 * Registers the top header items in order: the quote when it is enabled, then the clock and date
 * items, which always appear.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.lazy.LazyListScope
import com.example.schedule.ui.home.HomeUiState
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import androidx.compose.runtime.produceState
import kotlinx.coroutines.delay

/**
 * 「今日杂志」风格顶部区：每日一言、钟表、日期；天气/倒计时/学期进度由 [TodayMagInfoRow] 再注册。
 *
 * @param uiState 首页聚合 UI 状态
 * @param actions 首页动作
 */
class TodayMagHeaderRow(
    private val uiState: HomeUiState,
    private val actions: HomeStyleActions,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        val scope = p1
        if (uiState.quoteEnabled) {
            scope.item(key = "c-q") { TodayMagBodyLambda4(uiState, actions)(this) }
        }
        // The clock item takes a stored content lambda and gets no state from this class.
        scope.item(key = "c-clock") {
            val now = produceState(LocalTime.now()) {
                while (true) {
                    val t = LocalTime.now()
                    delay(60_000L - t.second * 1_000L - t.nano / 1_000_000L)
                    value = LocalTime.now()
                }
            }
            MagChip(now.value.format(DateTimeFormatter.ofPattern("⏰ HH:mm")))
        }
        scope.item(key = "c-date") { TodayMagBodyLambda5(uiState, actions)(this) }
    }
}
