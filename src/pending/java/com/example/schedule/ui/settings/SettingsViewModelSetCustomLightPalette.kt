/*
 * Here enabled is an Int; all four values are saved before onPaletteChanged runs.
 */
package com.example.schedule.ui.settings

suspend fun SettingsViewModel.setCustomLightPalette(enabled: Int, seed: Int, sat: Float, light: Float) {
    repository.setCustomLightPalette(enabled, seed, sat, light)
    onPaletteChanged()
}
