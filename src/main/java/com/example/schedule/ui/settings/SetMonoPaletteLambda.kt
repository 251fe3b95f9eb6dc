/*
 * Saves the red, green and blue components, index and dark flag as a mono palette through the
 * repository, then, once that call returns, refreshes the today-courses widget.
 */
package com.example.schedule.ui.settings

class SetMonoPaletteLambda(
    private val monoRed: Float,
    private val monoGreen: Float,
    private val monoBlue: Float,
    private val monoIndex: Int,
    private val viewModel: SettingsViewModel,
    private val monoDark: Boolean
) {
    suspend operator fun invoke() {
        viewModel.repository.setMonoPalette(monoRed, monoGreen, monoBlue, monoIndex, monoDark)
        viewModel.refreshTodayCoursesWidget()
    }
}
