/*
 * Saves the palette, then calls onPaletteChanged only after the save completes.
 */
package com.example.schedule.ui.settings

suspend fun SettingsViewModel.setAdjectivePalette(palette: List<Int>) {
    repository.setAdjectivePalette(palette)
    onPaletteChanged()
}
