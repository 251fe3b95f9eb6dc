/*
 * Holds refresh status as Compose state, so composables that read phase or progress recompose when
 * either changes. The gesture modifier and the sync effect write phase, progress and refreshing.
 */
package com.example.schedule.ui.notice

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

class NoticeRefreshState {
    val phaseState = mutableStateOf(NoticeRefreshPhase.IDLE)
    /**
     * Float-specialised state avoids boxing, and progress starts at zero.
     */
    val progress = mutableFloatStateOf(0f)
    val refreshing = mutableStateOf(false)

    var phase: NoticeRefreshPhase
        get() = phaseState.value
        set(value) { phaseState.value = value }
}
