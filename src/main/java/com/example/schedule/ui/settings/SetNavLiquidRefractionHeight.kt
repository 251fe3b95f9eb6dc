/*
 * Saves the liquid refraction height by handing the integer straight to the repository.
 */
package com.example.schedule.ui.settings

internal suspend fun SettingsViewModel.setNavLiquidRefractionHeightBody(value: Int) {
    repository.setNavLiquidRefractionHeight(value)
}
