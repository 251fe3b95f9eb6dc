/*
 * Saves the palette, then calls refreshTodayCoursesWidget only after the save completes.
 */
package com.example.schedule.ui.settings

suspend fun SettingsViewModel.setAdjectivePaletteBody(palette: List<Int>) {
    repository.setAdjectivePalette(palette)
    refreshTodayCoursesWidget()
}
