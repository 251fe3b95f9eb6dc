/*
 * Loops forever, writing LocalDateTime.now() into state after each 30-second delay. The first
 * write comes only after the first delay, and the loop ends only when its coroutine is cancelled
 * during delay.
 */
package com.example.schedule.ui.week

import androidx.compose.runtime.MutableState
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 每 30 秒把当前时间写回 [state]。
 */
internal class TimeAxisClockTicker(val state: MutableState<LocalDateTime>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (true) {
            delay(30000L)
            state.value = LocalDateTime.now()
        }
    }
}
