/*
 * Renders the semester header as a lazy-list item, passing the state, semester and font size
 * straight through and wiring its reset action to the shared gotoToday callback.
 */
package com.example.schedule.ui.home.style

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.schedule.ui.home.HomeUiState

@Composable
internal fun LazyItemScope.DawnCapsuleSemesterItem(
    uiState: HomeUiState,
    semester: StyleSemester,
    fontSize: Float,
    actions: HomeStyleActions
) {
    DawnSemesterHeader(uiState, semester, fontSize, actions.onGotoToday)
}
