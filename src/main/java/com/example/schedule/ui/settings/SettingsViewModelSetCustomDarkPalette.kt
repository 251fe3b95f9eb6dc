/*
 * Stores seed, sat and light, then calls refreshTodayCoursesWidget after the save returns.
 */
package com.example.schedule.ui.settings

suspend fun SettingsViewModel.setCustomDarkPaletteBody(seed: Int, sat: Float, light: Int) {
    repository.setCustomDarkPalette(seed, sat, light)
    refreshTodayCoursesWidget()
}
