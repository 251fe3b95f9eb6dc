/*
 * Passes the chosen quote style value unchanged to the repository.
 */
package com.example.schedule.ui.settings

internal suspend fun SettingsViewModel.setQuoteStyleBody(style: Int) {
    repository.setQuoteStyle(style)
}
