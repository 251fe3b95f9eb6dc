/*
 * Holds refresh status as Compose state, so composables that read phase or progress recompose when
 * either changes.
 */
package com.example.schedule.ui.notice

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf

class NoticeRefreshState {
    val phaseState = mutableStateOf(NoticeRefreshPhase.IDLE)
    /**
     * Float-specialised state avoids boxing, and progress starts at zero.
     */
    val progressState = mutableFloatStateOf(0f)
    val refreshingState = mutableStateOf(false)

    val progress: Float
        get() = progressState.floatValue

    val phase: NoticeRefreshPhase
        get() = phaseState.value
}
