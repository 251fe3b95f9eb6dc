/*
 * Saves three palette weights, the variant and the dark flag, then refreshes the today-courses
 * widget.
 */
package com.example.schedule.ui.settings

internal suspend fun SettingsViewModel.setPhotoPaletteBody(
    weightA: Float,
    weightB: Float,
    weightC: Float,
    variant: Int,
    useDark: Boolean
) {
    repository.setPhotoPalette(weightA, weightB, weightC, variant, useDark)
    refreshTodayCoursesWidget()
}
