/*
 * Passes the chosen quote style value unchanged to the repository.
 */
package com.example.schedule.ui.settings

internal suspend fun SettingsViewModel.setQuoteStyle(style: Int) {
    repository.setQuoteStyle(style)
}
