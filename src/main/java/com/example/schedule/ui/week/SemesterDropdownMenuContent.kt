/*
 * Fills a column-scoped dropdown with semester choices read from the given WeekUiState: an
 * optional return-to-current entry, a disabled placeholder when the list is empty, then one entry
 * per semester. Every enabled entry calls the view model first and onDismiss second, so the menu
 * closes only after the switch has been requested. TermPickerMenu is the dropdown that the toolbar
 * styles open with it.
 */
package com.example.schedule.ui.week

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.schedule.ui.theme.skinAltAccent

private class SemesterDropdownMenuContent(
    private val uiState: WeekUiState, private val viewModel: WeekScheduleViewModel,
    private val onDismiss: () -> Unit,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // Offered only while a semester other than the current one is selected
        if (uiState.currentSemesterId.isNotBlank() && uiState.semesterId != uiState.currentSemesterId) {
            DropdownMenuItem(
                text = { Text("回到当前学期") },
                onClick = {
                    viewModel.selectSemester(null)
                    onDismiss()
                },
            )
        }
        if (uiState.semesters.isEmpty())
            DropdownMenuItem(text = { Text("无数据") }, onClick = {}, enabled = false)
        // Only the first 12 semesters in list order are shown; with an empty list this loop draws
        // nothing, leaving just the placeholder above.
        uiState.semesters.take(12).forEach { s ->
            DropdownMenuItem(
                text = {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // A blank name falls back to the semester id.
                        Text(s.semesterName.ifBlank { s.semesterId })
                        // The badge marks the current semester, which may differ from the selected
                        // one.
                        if (s.semesterId == uiState.currentSemesterId) {
                            Spacer(Modifier.width(6.dp))
                            CurrentBadge("当前", skinAltAccent())
                        }
                    }
                },
                onClick = {
                    viewModel.selectSemester(s.semesterId)
                    onDismiss()
                })
        }
    }
}

/** The semester menu of the toolbar styles' term selectors, shown while [expanded]. */
@Composable
internal fun TermPickerMenu(
    state: WeekUiState,
    model: WeekScheduleViewModel,
    expanded: Boolean,
    onDismiss: () -> Unit,
) {
    DropdownMenu(expanded, onDismiss) { SemesterDropdownMenuContent(state, model, onDismiss)(this) }
}
