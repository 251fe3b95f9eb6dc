/*
 * Adds a semester progress item only when semester is non-null, passing the UI state and progress
 * through unchanged; a null semester adds nothing.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.lazy.LazyListScope

import com.example.schedule.ui.home.HomeUiState

internal fun LazyListScope.dawnTimelineSemesterItem(
    uiState: HomeUiState,
    semester: StyleSemester?,
    progress: Float
) {
    semester?.let {
        item { DawnSemesterProgress(uiState, it, progress) }
    }
}
