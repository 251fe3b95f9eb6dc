/*
 * Saves the quote on/off setting through the view model's repository.
 */
package com.example.schedule.ui.settings

internal suspend fun SettingsViewModel.setQuoteEnabledBody(enabled: Boolean) {
    repository.setQuoteEnabled(enabled)
}
