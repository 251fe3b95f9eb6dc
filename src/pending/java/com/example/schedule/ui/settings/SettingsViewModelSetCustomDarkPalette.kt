/*
 * Stores seed, sat and light, then calls onPaletteChanged after the save returns.
 */
package com.example.schedule.ui.settings

suspend fun SettingsViewModel.setCustomDarkPalette(seed: Int, sat: Float, light: Int) {
    repository.setCustomDarkPalette(seed, sat, light)
    onPaletteChanged()
}
