/*
 * Returns a copy of the state with one text field replaced, chosen by kind: 0 teacher, 1 location,
 * 2 remark, and any other kind the name.
 */
package com.example.schedule.ui.edit

class UiStateStringUpdater(
    private val value: String,
    private val kind: Int
) : (CourseEditUiState) -> CourseEditUiState {
    override fun invoke(state: CourseEditUiState): CourseEditUiState = when (kind) {
        0 -> state.copy(teacher = value)
        1 -> state.copy(location = value)
        2 -> state.copy(remark = value)
        else -> state.copy(name = value)
    }
}
