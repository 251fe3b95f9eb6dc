/*
 * Saves the liquid saturation level by passing the integer directly to the repository.
 */
package com.example.schedule.ui.settings

internal suspend fun SettingsViewModel.setNavLiquidSaturationBody(value: Int) {
    repository.setNavLiquidSaturation(value)
}
