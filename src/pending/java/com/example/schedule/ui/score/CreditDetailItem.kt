/*
 * Feeds CreditDetailList the semester-filtered scores plus the full score list from uiState.
 */
package com.example.schedule.ui.score

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/** 成绩明细列表（LazyListScope item）。 */
internal class CreditDetailItem(
    private val uiState: State<ScoreUiState>,
) {
    @Composable
    fun LazyItemScope.Content() {
        // showFailed is true only when no semester is selected.
        CreditDetailList(
            scores = uiState.value.filteredScores(),
            allScores = uiState.value.scores,
            showFailed = uiState.value.selectedSemester == null,
        )
    }
}
