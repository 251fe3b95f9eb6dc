/*
 * Shows the course cards from uiState.courses as a lazy-list item, with the isToday flag and a
 * remembered click handler built from actions.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.schedule.ui.home.HomeUiState

@Composable
internal fun LazyItemScope.DawnMagazineBodyItem4(uiState: HomeUiState, actions: HomeStyleActions) {
    val courses = uiState.courses
    // Rebuilt only when the actions instance changes.
    val onCardClick = remember(actions) { actions.onOpenCourse }
    DawnMagazineList(courses, uiState.isToday, onCardClick)
}
