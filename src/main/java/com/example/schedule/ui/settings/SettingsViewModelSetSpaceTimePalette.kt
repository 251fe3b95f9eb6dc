/*
 * Stores a two-color space-time palette with its start and end scales, then refreshes the
 * today-courses widget once the suspend save returns.
 */
package com.example.schedule.ui.settings

internal class SettingsViewModelSetSpaceTimePalette(
    private val viewModel: SettingsViewModel,
    private val firstColor: Int,
    private val secondColor: Int,
    private val startScale: Float,
    private val endScale: Float,
) {
    suspend operator fun invoke() {
        viewModel.repository.setSpaceTimePalette(firstColor, secondColor, startScale, endScale)
        viewModel.refreshTodayCoursesWidget()
    }
}
