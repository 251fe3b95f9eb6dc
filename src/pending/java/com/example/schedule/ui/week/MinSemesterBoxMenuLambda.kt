/*
 * Builds the items of a semester dropdown inside a ColumnScope: an optional item that returns to
 * the current semester, a disabled placeholder when the list is empty, and one item per semester.
 * Each click handler is remembered, keyed on what it captures, and receives the view model and the
 * shared dialogState flag.
 */
package com.example.schedule.ui.week

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class MinSemesterBoxMenuLambda(
    private val uiState: WeekUiState,
    private val viewModel: WeekScheduleViewModel,
    private val dialogState: MutableState<Boolean>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        // Offer a way back to the current semester while another one is shown
        if (uiState.currentSemesterId.isNotBlank() &&
            uiState.semesterId != uiState.currentSemesterId
        ) {
            // Shown only when a current id is known and differs from the shown semester, so a
            // blank current id hides it.
            DropdownMenuItem(
                text = { followSemesterText() },
                onClick = remember(viewModel) { WeekDismissAction(viewModel, dialogState, 0) },
            )
        }
        if (uiState.semesters.isEmpty()) {
            // Disabled, so it ignores clicks; its unkeyed handler is created once.
            DropdownMenuItem(
                text = { noSemesterText() },
                onClick = remember { ItemsIndexedContent(1) },
                enabled = false,
            )
        }
        // At most twelve semesters are listed
        uiState.semesters.take(12).forEach { entity ->
            DropdownMenuItem(
                text = { MinSemesterEntryLambda(entity, uiState)() },
                onClick = remember(viewModel, entity) {
                    // Keyed on viewModel and entity, so a handler is rebuilt only when one of them
                    // changes.
                    SemesterSelectAction(viewModel, entity, dialogState, 0)
                },
            )
        }
    }
}
