/*
 * Adds a single lazy-list item containing the date header, and passes it the gotoToday callback
 * from actions.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.lazy.LazyListScope

import com.example.schedule.ui.home.HomeUiState

internal fun LazyListScope.dawnTimelineHeaderItem(
    uiState: HomeUiState,
    actions: HomeStyleActions
) {
    item {
        DateHeader(uiState, actions.onGotoToday)
    }
}
