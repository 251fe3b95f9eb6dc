/*
 * Stores a two-color solid palette through the view model's repository, then refreshes the
 * today-courses widget once the save finishes.
 */
package com.example.schedule.ui.settings

internal class SettingsViewModelSetSolidPalette(
    private val viewModel: SettingsViewModel,
    private val firstColor: Int,
    private val secondColor: Int,
) {
    suspend operator fun invoke() {
        viewModel.repository.setSolidPalette(firstColor, secondColor)
        viewModel.refreshTodayCoursesWidget()
    }
}
