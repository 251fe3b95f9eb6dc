/*
 * Saves the liquid refraction amount by handing the integer straight to the repository.
 */
package com.example.schedule.ui.settings

internal suspend fun SettingsViewModel.setNavLiquidRefractionAmountBody(value: Int) {
    repository.setNavLiquidRefractionAmount(value)
}
