/*
 * Keeps a Compose state holding the current local time fresh; the loop never exits, so only
 * cancelling its coroutine stops it.
 */
package com.example.schedule.ui.home

import androidx.compose.runtime.MutableState
import java.time.LocalDateTime

// Refreshes the stored time once a minute, starting one minute after launch.
internal suspend fun rememberNowLoop(state: MutableState<LocalDateTime>) {
    kotlinx.coroutines.delay(60_000L)
    while (true) {
        state.value = LocalDateTime.now()
        kotlinx.coroutines.delay(60_000L)
    }
}
