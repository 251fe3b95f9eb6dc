/*
 * Stores the navigation bar liquid pill value through the settings repository, unchanged.
 */
package com.example.schedule.ui.settings

internal suspend fun SettingsViewModel.setNavLiquidPillBody(value: Int) {
    repository.setNavLiquidPill(value)
}
