/*
 * Here enabled is an Int; all four values are saved before refreshTodayCoursesWidget runs.
 */
package com.example.schedule.ui.settings

suspend fun SettingsViewModel.setCustomLightPaletteBody(enabled: Int, seed: Int, sat: Float, light: Float) {
    repository.setCustomLightPalette(enabled, seed, sat, light)
    refreshTodayCoursesWidget()
}
