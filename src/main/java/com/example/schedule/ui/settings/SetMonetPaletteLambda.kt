/*
 * Saves color, index and dark flag as a Monet palette through the repository, then refreshes the
 * today-courses widget.
 */
package com.example.schedule.ui.settings

class SetMonetPaletteLambda(
    private val viewModel: SettingsViewModel,
    private val monetColor: Int,
    private val monetIndex: Int,
    private val monetDark: Boolean
) {
    suspend operator fun invoke() {
        viewModel.repository.setMonetPalette(monetColor, monetIndex, monetDark)
        viewModel.refreshTodayCoursesWidget()
    }
}
