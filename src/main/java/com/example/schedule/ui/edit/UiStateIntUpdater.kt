/*
 * Returns a copy of the state with one Int field replaced, chosen by kind. Some kinds also move a
 * paired bound so that a range never ends before it starts.
 */
package com.example.schedule.ui.edit

class UiStateIntUpdater(
    private val value: Int,
    private val kind: Int
) : (CourseEditUiState) -> CourseEditUiState {
    override fun invoke(state: CourseEditUiState): CourseEditUiState = when (kind) {
        0 -> state.copy(weekType = value)
        // The end week is raised to at least the start week. Example: start 5 with end set to 3
        // gives end 5.
        1 -> state.copy(endWeek = value.coerceAtLeast(state.startWeek))
        // The end section is pushed forward when needed. Example: end 3 with start set to 6 gives
        // end 6.
        2 -> state.copy(startSection = value, endSection = value.coerceAtLeast(state.endSection))
        3 -> state.copy(dayOfWeek = value)
        4 -> state.copy(colorIndex = value)
        // Moving the start week past the end week drags the end along with it.
        5 -> state.copy(startWeek = value, endWeek = value.coerceAtLeast(state.endWeek))
        else -> state.copy(endSection = value.coerceAtLeast(state.startSection))
    }
}
